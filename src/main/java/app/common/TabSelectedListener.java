/*
 * Builds the wallpaper tab listener from the pager's resources and leaves all behaviour to
 * WidgetTabSelectedListener.
 */
package app.common;

import com.dl.topw.small.widget.ui.frag.WallPaperFrag;

/** Styles a wallpaper tab's title as selected or not. */
public class TabSelectedListener extends WidgetTabSelectedListener {
    public TabSelectedListener(WallPaperFrag.TabPager pager) {
        super(pager.getContext().getResources());
    }
}
