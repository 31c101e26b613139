/*
 * Remembers the touch-down point and, on each move, compares horizontal with vertical travel from
 * it; mostly sideways moves are never intercepted, and all others follow SwipeRefreshLayout's own
 * rules.
 */
package com.dl.topw.small.widget.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A pull-to-refresh layout that takes only up/down drags, leaving sideways ones to the pager inside. */
public class UpDownSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downX;
    private float downY;

    public UpDownSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // For example, down at (100,100) then a move to (130,110): 30 > 10, so the child keeps
            // the drag; equal travel falls through to the parent's check.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
