/*
 * Looks up the drawable for a widget background colour type in a fixed table of six entries.
 */
package app.common;

import com.dl.topw.small.R;

/** Widget background colour type (R.array.widget_bg_color_types) -> its drawable. */
public final class BgColorResources {
    public static final BgColorResources INSTANCE = new BgColorResources();

    private static final int[] BACKGROUNDS = {
            R.drawable.widget_bg_color_0, R.drawable.widget_bg_color_1, R.drawable.widget_bg_color_2,
            R.drawable.widget_bg_color_3, R.drawable.widget_bg_color_4, R.drawable.widget_bg_color_5};

    public int getBackgroundRes(int colorType) {
        // colorType must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
        return BACKGROUNDS[colorType];
    }
}
