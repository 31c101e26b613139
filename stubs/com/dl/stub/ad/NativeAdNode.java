// Stands in for the ad SDK's native ad: show(container) puts a plain grey placeholder where the ad would be.
package com.dl.stub.ad;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdNode {
    public void show(ViewGroup container) {
        container.removeAllViews();
        View placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(Color.LTGRAY);
        int height = (int) (72 * container.getResources().getDisplayMetrics().density);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
