/*
 * Forwards a tap on a background colour item to the adapter's colour listener, together with the
 * item it was built for.
 */
package app.common;

import android.view.View;

import com.dl.topw.small.widget.adapter.WidgetBgColorListAdapter;
import com.dl.topw.small.widget.bean.WidgetBgColorDetailBean;

public class BgColorItemClickListener implements View.OnClickListener {
    private final WidgetBgColorListAdapter adapter;
    private final WidgetBgColorDetailBean bean;

    public BgColorItemClickListener(WidgetBgColorListAdapter adapter, WidgetBgColorDetailBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read at tap time, so it must be set on the adapter before any tap.
        adapter.colorClickListener.onColorClick(bean);
    }
}
