/*
 * Sets 6dp, turned into pixels by AppUtils.dp2px, on all four sides of every item, so neighbours
 * end up 12dp apart and the edges 6dp in.
 */
package com.dl.topw.small.widget.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;

public class WidgetHistoryListDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = AppUtils.dp2px(view.getContext(), 6f);
        outRect.set(space, space, space, space);
    }
}
