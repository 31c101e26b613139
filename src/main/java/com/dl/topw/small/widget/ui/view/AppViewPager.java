/*
 * A plain ViewPager offering only the two-argument constructor that layout inflation calls.
 */
package com.dl.topw.small.widget.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AppViewPager extends ViewPager {
    public AppViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
