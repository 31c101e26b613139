/*
 * Forwards a tap on a text colour item to the adapter's colour listener, together with the item it
 * was built for.
 */
package app.common;

import android.view.View;

import com.dl.topw.small.widget.adapter.WidgetTextColorListAdapter;
import com.dl.topw.small.widget.bean.WidgetTextColorDetailBean;

public class TextColorItemClickListener implements View.OnClickListener {
    private final WidgetTextColorListAdapter adapter;
    private final WidgetTextColorDetailBean bean;

    public TextColorItemClickListener(WidgetTextColorListAdapter adapter, WidgetTextColorDetailBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so it must be set on the adapter by then.
        adapter.colorClickListener.onColorClick(bean);
    }
}
