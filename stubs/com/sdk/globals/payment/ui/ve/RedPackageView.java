// Stands in for the payment SDK's red-package view: a plain red placeholder holding its countdown text; it buys nothing.
package com.sdk.globals.payment.ui.ve;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.globals.payment.bean.RedPackageConfig;

public class RedPackageView extends LinearLayout {
    public static final String TAG = "RedPackageView";
    public final TextView countDownText;
    public boolean isCounting;

    public RedPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(229, 57, 53));
        countDownText = new TextView(context);
        countDownText.setTextColor(Color.WHITE);
        addView(countDownText);
    }

    public boolean shouldShow(RedPackageConfig config) {
        return config != null && config.enabled;
    }

    /** Shows the count while counting, hides it otherwise. */
    public void refreshState(boolean counting) {
        isCounting = counting;
        countDownText.setVisibility(counting ? VISIBLE : GONE);
    }
}
