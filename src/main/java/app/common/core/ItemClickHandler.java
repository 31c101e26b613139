/*
 * Closes the picking screen with the chosen app; callers read the result extras using the two key
 * constants defined here.
 */
package app.common.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dl.topw.small.widget.bean.IconDetailItemBean;

/** Returns the tapped app's name and package as the activity's result and finishes it. */
public class ItemClickHandler implements OnItemClickListener {
    public static final String EXTRA_NAME = "app_name";
    public static final String EXTRA_PACKAGE = "package_name";
    private final Activity act;

    public ItemClickHandler(Activity act) {
        this.act = act;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast requires the adapter to hold only app items, as SelectLocalAppListAdapter does
        // in SearchTextWatcher.
        IconDetailItemBean.IconImgDetailBean app = (IconDetailItemBean.IconImgDetailBean) adapter.getItem(position);
        // setResult comes before finish so the result is delivered to the calling activity.
        act.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_NAME, app.getName()).putExtra(EXTRA_PACKAGE, app.getPackageName()));
        act.finish();
    }
}
