/*
 * Adds no behaviour to AppCompatTextView; its only constructor is the two-argument one that
 * inflating from XML uses.
 */
package com.dl.topw.small.widget.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The button that leads to the VIP offer. */
public class VipGuideBtnView extends AppCompatTextView {
    public VipGuideBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
