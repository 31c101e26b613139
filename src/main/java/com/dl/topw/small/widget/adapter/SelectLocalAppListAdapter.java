/*
 * Binds app items to grid cells and decodes each stored icon from Base64 into a bitmap on every
 * bind. Taps pass through the adapter's own listener to the public onItemClick field. That field
 * can be replaced after construction, but it must be set before the first tap.
 */
package com.dl.topw.small.widget.adapter;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dl.topw.small.R;
import com.dl.topw.small.widget.bean.BaseItemBean;
import com.dl.topw.small.widget.bean.IconDetailItemBean;

import java.util.List;

/** A grid of apps: icon (Base64 PNG) and name; the icon is half a column wide. */
public class SelectLocalAppListAdapter extends BaseQuickAdapter<BaseItemBean, BaseViewHolder> {
    public OnItemClickListener onItemClick;
    private final int columns;

    public SelectLocalAppListAdapter(List<BaseItemBean> list, int columns) {
        super(R.layout.item_select_local_app, list);
        this.columns = columns;
        setOnItemClickListener((adapter, view, position) -> onItemClick.onItemClick(adapter, view, position));
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
        ViewGroup.LayoutParams lp = holder.getView(R.id.item_select_local_app_icon).getLayoutParams();
        // For example, a screen 1080 pixels wide with 4 columns gives 1080 / 4 / 2 = 135 pixels.
        // The icon is square because width and height share the value, and integer division drops
        // any remainder.
        lp.width = lp.height = AppUtils.getScreenWidth(getContext()) / columns / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseItemBean item) {
        IconDetailItemBean.IconImgDetailBean app = (IconDetailItemBean.IconImgDetailBean) item;
        // decodeByteArray returns null for bytes that are not an image, which leaves the icon
        // empty.
        byte[] png = Base64.decode(app.getResource(), Base64.DEFAULT);
        ((ImageView) helper.getView(R.id.item_select_local_app_icon)).setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
        helper.setText(R.id.item_select_local_app_name, app.getName());
    }
}
