/*
 * Takes the gap from the select_local_app_item_space dimension in whole pixels and sets it on all
 * four sides, so neighbouring items are twice the gap apart and the grid's edges once.
 */
package com.dl.topw.small.widget.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dl.topw.small.R;

/** Even spacing around the items of the app grid. */
public class SelectLocalAppDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = view.getResources().getDimensionPixelSize(R.dimen.select_local_app_item_space);
        outRect.set(space, space, space, space);
    }
}
