/*
 * Binds a list of background color choices. Each item's root gets a drawable that BgColorResources
 * picks from the bean's color type, and a BgColorItemClickListener that receives the adapter and
 * the bean.
 */
package com.dl.topw.small.widget.adapter;

import app.common.BgColorItemClickListener;
import app.common.BgColorResources;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dl.topw.small.R;
import com.dl.topw.small.widget.bean.BaseItemBean;
import com.dl.topw.small.widget.bean.WidgetBgColorDetailBean;

import java.util.List;

public class WidgetBgColorListAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    /**
     * Callback for the chosen background color, assigned by the owner; it is null until set.
     */
    public ColorClickListener colorClickListener;

    public interface ColorClickListener {

        void onColorClick(WidgetBgColorDetailBean widgetBgColorDetailBean);
    }


    public WidgetBgColorListAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_widget_bg_color);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseItemBean item) {

        // Every item is cast to WidgetBgColorDetailBean, matching the single item type registered
        // in the constructor.
        WidgetBgColorDetailBean colorDetailBean = (WidgetBgColorDetailBean) item;
        View itemView = helper.getView(R.id.item_widget_bg_color_root);
        itemView.setOnClickListener(new BgColorItemClickListener(this, colorDetailBean));


        itemView.setBackgroundResource(BgColorResources.INSTANCE.getBackgroundRes(colorDetailBean.getColorType()));
    }
}
