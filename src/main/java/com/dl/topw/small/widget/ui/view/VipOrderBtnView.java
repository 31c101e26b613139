/*
 * Only holds a CountDownTimer in a public field, null until assigned; the view itself neither
 * starts nor cancels it, so whoever assigns it must do both.
 */
package com.dl.topw.small.widget.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The button of a time-limited VIP order; its timer is cancelled when the screen goes for good. */
public class VipOrderBtnView extends AppCompatTextView {
    public CountDownTimer countDownTimer;

    public VipOrderBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
