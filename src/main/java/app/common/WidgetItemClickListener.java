/*
 * Handles a tap on one widget in the list. An item with state 2 goes to the VIP offer when the
 * adapter's isVip is false. Every other tap opens WidgetEditAct and passes the item serialized to
 * JSON under EXTRA_ITEM.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dl.topw.small.widget.adapter.WidgetListAdapter;
import com.dl.topw.small.widget.bean.WidgetTabListBean;
import com.dl.topw.small.widget.ui.act.WidgetEditAct;

/** A widget tapped in the widget list: VIP widgets open the VIP offer for non-VIPs, others the edit screen. */
public class WidgetItemClickListener implements View.OnClickListener {
    private final WidgetListAdapter adapter;
    private final WidgetTabListBean.WidgetTabItemBean bean;

    public WidgetItemClickListener(WidgetListAdapter adapter, WidgetTabListBean.WidgetTabItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (bean.getState() == 2 && !adapter.isVip) {
            VipManager.open("widget_item");
            return;
        }
        Context context = v.getContext();
        // The bean travels as a JSON string, so the edit screen receives its own data and not this
        // object.
        context.startActivity(new Intent(context, WidgetEditAct.class)
                .putExtra(WidgetEditAct.EXTRA_ITEM, AppUtils.toJson(bean)));
    }
}
