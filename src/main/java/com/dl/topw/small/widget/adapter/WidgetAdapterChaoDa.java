/*
 * Binds each widget item through BaseWidgetListAdapter's convert first, then calls applyScale on
 * the holder with 0.7, so the call works on views that are already bound.
 */
package com.dl.topw.small.widget.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dl.topw.small.widget.bean.BaseItemBean;

import java.util.List;

public class WidgetAdapterChaoDa extends BaseWidgetListAdapter {

    public WidgetAdapterChaoDa(List data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseItemBean item) {
        super.convert(helper, item);
        applyScale(helper, 0.7f);
    }
}
