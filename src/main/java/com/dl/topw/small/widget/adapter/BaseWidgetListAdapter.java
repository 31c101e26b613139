/*
 * Binds each saved config to the history item layout: a background chosen by its colour type, the
 * title text and colour, and an image loaded through AppUtils. Every item must be a BaseConfig,
 * because convert casts each one. The raw List parameter accepts a list of BaseConfig directly.
 */
package com.dl.topw.small.widget.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.common.BgColorResources;
import app.common.AppUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dl.topw.small.R;
import com.dl.topw.small.widget.bean.BaseItemBean;
import com.dl.topw.small.widget.widget.config.BaseConfig;

import java.util.List;

/** Shows saved widgets (BaseConfig) as they were saved; each size's subclass scales them. */
public class BaseWidgetListAdapter extends BaseQuickAdapter<BaseItemBean, BaseViewHolder> {

    public BaseWidgetListAdapter(List data) {
        super(R.layout.item_widget_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseItemBean item) {
        BaseConfig config = (BaseConfig) item;
        helper.getView(R.id.item_widget_history_root).setBackgroundResource(BgColorResources.INSTANCE.getBackgroundRes(config.bgColorType));
        TextView title = helper.getView(R.id.item_widget_history_title);
        title.setText(config.title);
        // Color.parseColor throws IllegalArgumentException for text it cannot read as a colour, so
        // textColor must hold a value such as "#FF0000".
        title.setTextColor(Color.parseColor(config.textColor));
        AppUtils.loadImage(getContext(), config.image, helper.getView(R.id.item_widget_history_iv), new RequestOptions());
    }

    public void applyScale(BaseViewHolder helper, float scale) {
        View root = helper.getView(R.id.item_widget_history_root);
        // Scaling changes only how the root is drawn; its layout size stays the same, so
        // neighbouring items keep their spacing. For example, 0.5 draws the item at half size
        // around its pivot.
        root.setScaleX(scale);
        root.setScaleY(scale);
    }
}
