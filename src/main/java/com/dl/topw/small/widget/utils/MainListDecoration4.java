/*
 * Converts 2dp to whole pixels by screen density and sets that on every side; at density 3 each
 * item gets 6px, so neighbours sit 12px apart.
 */
package com.dl.topw.small.widget.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An even gap of 2dp around each item of the widget list. */
public class MainListDecoration4 extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Math.round(2 * view.getResources().getDisplayMetrics().density);
        outRect.set(gap, gap, gap, gap);
    }
}
