/*
 * Binds a sectioned widget gallery of native ads, section titles and preview tiles in four size
 * classes. Item types 1 to 4 share one tile layout and differ only in the sizes convert computes
 * from itemWidth, which is one third of the screen width after a 10dp margin. Each tile loads its
 * preview image with 14dp rounded corners, shows its title, gets a WidgetItemClickListener, and
 * shows or hides a badge based on isVip and the item's state.
 */
package com.dl.topw.small.widget.adapter;

import app.common.AppUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.common.AppEnvironment;
import app.common.WidgetItemClickListener;
import com.bumptech.glide.request.RequestOptions;
import app.common.Strings;
import app.common.StatsTracker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dl.topw.small.R;
import com.dl.topw.small.widget.bean.AdItemBean;
import com.dl.topw.small.widget.bean.BaseItemBean;
import com.dl.topw.small.widget.bean.ListTitleBean;
import com.dl.topw.small.widget.bean.WidgetTabListBean;

import java.util.List;

public class WidgetListAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    public final float itemWidth;
    public boolean isVip;

    public WidgetListAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_module_tab_list_rectangle);
        addItemType(2, R.layout.item_module_tab_list_rectangle);
        addItemType(3, R.layout.item_module_tab_list_rectangle);
        addItemType(4, R.layout.item_module_tab_list_rectangle);
        addItemType(ListTitleBean.TITLE_ITEM_TYPE, R.layout.item_module_tab_list_title);
        addItemType(AdItemBean.AD_ITEM_TYPE, R.layout.item_native_ad);

        // Worked example: on a 1080px screen at density 3, dp2px(10) is 30, so itemWidth = (1080 -
        // 30) / 3 = 350.
        itemWidth = (AppUtils.getScreenWidth(AppEnvironment.Holder.INSTANCE.application) - AppUtils.dp2px(AppEnvironment.Holder.INSTANCE.application, 10f)) / 3f;
        StatsTracker.update();
        isVip =true;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseItemBean item) {
        switch (item.getItemType()) {
            case AdItemBean.AD_ITEM_TYPE:
                FrameLayout container = helper.getView(R.id.item_native_ad_container);
                ((AdItemBean) item).getAdNode()
                        .show(container);
                break;
            case ListTitleBean.TITLE_ITEM_TYPE:
                ListTitleBean titleBean = (ListTitleBean) item;
                helper.setText(R.id.list_title, titleBean.getTitle());
                break;
            // Every type other than ad and title is treated as a tile and cast to
            // WidgetTabItemBean.
            default:
                WidgetTabListBean.WidgetTabItemBean tabItemBean = (WidgetTabListBean.WidgetTabItemBean) item;
                ImageView iv = helper.getView(R.id.item_main_tab_list_iv);
                View main = helper.getView(R.id.item_main_list_root);
                ViewGroup.LayoutParams mainParam = main.getLayoutParams();
                ViewGroup.LayoutParams lpParam = iv.getLayoutParams();
                // With itemWidth 350, type 1 gets a 350-wide root with a 332 square image, type 2
                // a 700-wide root with a 665 by 332 image, type 3 a 350 by 805 root with a 332 by
                // 665 image, and type 4 an 805 square root with a 665 square image. Types 1 and 2
                // keep the root height the layout defines; since each item type is its own view
                // type, a holder resized for type 3 or 4 is not reused for 1 or 2.
                switch (item.getItemType()) {
                    case 1:
                        mainParam.width = (int) itemWidth;
                        lpParam.width = (int) (itemWidth * 0.95);
                        lpParam.height = (int) (itemWidth * 0.95);
                        break;
                    case 2:
                        mainParam.width = (int) (itemWidth * 2);
                        lpParam.width = (int) (itemWidth * 2 * 0.95);
                        lpParam.height = (int) (itemWidth * 0.95);
                        break;
                    case 3:
                        mainParam.width = (int) itemWidth;
                        mainParam.height = (int) (itemWidth * 2.3);
                        lpParam.width = (int) (itemWidth * 0.95);
                        lpParam.height = (int) (itemWidth * 2 * 0.95);
                        break;
                    case 4:
                        mainParam.height = mainParam.width = (int) (itemWidth * 2.3);
                        lpParam.width = (int) (itemWidth * 2 * 0.95);
                        lpParam.height = (int) (itemWidth * 2 * 0.95);
                        break;
                }
                main.setLayoutParams(mainParam);
                iv.setLayoutParams(lpParam);
                // Only rounding is applied here, with no crop step; the 14dp radius is converted
                // to pixels for the current density.
                RequestOptions option = RequestOptions.bitmapTransform(
                        new RoundedCorners(AppUtils.dp2px(getContext(), 14f))
                );
                AppUtils.loadImage(getContext(), tabItemBean.getPreImg(), iv, option);

                helper.setText(R.id.item_main_tab_list_tv, tabItemBean.getTitle());
                main.setOnClickListener(new WidgetItemClickListener(this, tabItemBean));
                TextView freeTv = helper.getView(R.id.item_list_type_free);
                // isVip is set true in the constructor, so the badge is hidden for every tile
                // until a caller sets it false; state 1 also hides it. GONE removes the badge from
                // layout. State 2 shows it with the VIP background and state 0 with the free
                // background.
                if (isVip || tabItemBean.getState() == 1) {
                    freeTv.setVisibility(View.GONE);
                } else if (tabItemBean.getState() == 2) {
                    freeTv.setVisibility(View.VISIBLE);
                    freeTv.setText(Strings.decrypt(""));

                    freeTv.setBackgroundResource(R.drawable.shape_theme_vip_bg_oval);
                } else {
                    freeTv.setVisibility(View.VISIBLE);
                    if (tabItemBean.getState() == 0) {
                        freeTv.setText(Strings.decrypt(""));

                        freeTv.setBackgroundResource(R.drawable.shape_theme_free_bg_oval);
                    }
                }
                break;

        }

    }
}
