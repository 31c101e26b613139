/*
 * Restyles a tab's custom view whenever TabLayout reports a change in selection. The chosen tab
 * gets a bold title, the selected colour, a background shape and a visible scroll indicator. The
 * other tabs get a plain title, the unselected colour, no background and a hidden indicator.
 * Reselecting a tab does nothing, because it already has the selected look.
 */
package app.common;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dl.topw.small.R;
import com.google.android.material.tabs.TabLayout;

/** Styles a tab's title as selected or not, as WidgetFrag.showModuleList and TabPager.bindData first draw them. */
public class WidgetTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final Resources resources;

    public WidgetTabSelectedListener(Fragment fragment) {
        this(fragment.getResources());
    }

    /**
     * This constructor is package-private, so code in app.common can pass Resources directly
     * without a Fragment.
     */
    WidgetTabSelectedListener(Resources resources) {
        this.resources = resources;
    }

    private void style(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs without a custom view are left as TabLayout draws them.
        if (view == null) {
            return;
        }
        TextView title = view.findViewById(R.id.voice_view_layout_voice_list_tv_title);
        title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // INVISIBLE, not GONE, keeps the indicator's space, so the title does not move when the
        // tab switches state.
        view.findViewById(R.id.voice_view_layout_voice_list_view_scroll).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        title.setTextColor(resources.getColor(selected
                ? R.color.app_func_tab_text_color_select : R.color.app_func_tab_text_color_unselect));
        if (selected) {
            title.setBackgroundResource(R.drawable.voice_shape_voice_list_title_main_list_bg);
        } else {
            title.setBackground(null);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        style(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        style(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
