/*
 * Binds a list of text color swatches. The first time a bean is bound, its color string becomes a
 * tinted copy of a shared shape drawable, which is cached on the bean through setBitmap. That
 * drawable then serves as the item background, and a TextColorItemClickListener is attached.
 */
package com.dl.topw.small.widget.adapter;

import app.common.TextColorItemClickListener;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dl.topw.small.R;
import com.dl.topw.small.widget.bean.BaseItemBean;
import com.dl.topw.small.widget.bean.WidgetTextColorDetailBean;

import java.util.List;

public class WidgetTextColorListAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    /**
     * Callback for the chosen text color, assigned by the owner; it is null until set.
     */
    public TextColorClickListener colorClickListener;

    public interface TextColorClickListener {

        void onColorClick(WidgetTextColorDetailBean colorDetailBean);
    }


    public WidgetTextColorListAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_widget_text_color);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseItemBean item) {

        WidgetTextColorDetailBean colorDetailBean = (WidgetTextColorDetailBean) item;
        // The drawable is built only once per bean, and later binds reuse the cached one. The
        // resource must be a GradientDrawable for the cast to succeed, and Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, such as one not in #RRGGBB form.
        if (colorDetailBean.getBitmap() == null) {
            // mutate so each item gets its own color instead of sharing the resource's state
            GradientDrawable drawable = (GradientDrawable) getContext().getResources()
                    .getDrawable(R.drawable.shape_item_widget_bg_color).mutate();
            String colorStr = colorDetailBean.getColor();
            drawable.setColor(Color.parseColor(colorStr));
            colorDetailBean.setBitmap(drawable);
        }
        View itemView = helper.getView(R.id.item_widget_bg_color_root);
        itemView.setOnClickListener(new TextColorItemClickListener(this, colorDetailBean));

        itemView.setBackground(colorDetailBean.getBitmap());
    }
}
