/*
 * Binds a mixed wallpaper list of native-ad entries and wallpaper tiles for a grid with a given
 * column count. The constructor maps item type 1 and AdItemBean.AD_ITEM_TYPE to their layouts and
 * fixes the tile width once. convert sizes each tile from that width, loads its image through
 * AppUtils.loadImage, and attaches touch and favorite-click listeners that receive the adapter and
 * the bean. The favorite icon's state comes from the shared FavoriteStore.favoriteUrls set, keyed
 * by image URL, and playAnimation runs the favorite Lottie animation once with a
 * FavoriteAnimatorListener.
 */
package com.dl.topw.small.widget.adapter;

import app.common.AppUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.common.WallpaperItemTouchListener;
import com.bumptech.glide.load.MultiTransformation;
import app.common.AppEnvironment;
import app.common.FavoriteClickListener;
import app.common.FavoriteAnimatorListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.common.FavoriteStore;
import app.common.Strings;
import app.common.HotNumberUtil;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dl.topw.small.R;
import com.dl.topw.small.widget.bean.AdItemBean;
import com.dl.topw.small.widget.bean.BaseItemBean;
import com.dl.topw.small.widget.bean.StaticWallListBean;

import java.util.List;

public class WallPaperListAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    public final String tag;
    public final int type;
    public final float itemWidth;
    /**
     * Screen size in pixels, read once when the adapter is created.
     */
    public float screenWidth = AppUtils.getScreenWidth(AppEnvironment.Holder.INSTANCE.getContext());
    public float screenHeight = AppUtils.getScreenHeight(AppEnvironment.Holder.INSTANCE.getContext());
    public boolean hasLoaded = false;

    /**
     * Loads the favorite animation into the view, attaches a FavoriteAnimatorListener that holds
     * the adapter and the static like icon, and plays it once, since a repeat count of 0 means no
     * repeats.
     */
    public static void playAnimation(WallPaperListAdapter adapter, ImageView likeImageView, LottieAnimationView lottieAnimationView) {

        lottieAnimationView.setAnimation(R.raw.favorite_anim);
        FavoriteAnimatorListener listener = new FavoriteAnimatorListener(adapter, likeImageView, lottieAnimationView);
        lottieAnimationView.addAnimatorListener(listener);
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.playAnimation();
    }

    public WallPaperListAdapter(List<BaseItemBean> list, String tag, int type, int column) {
        super(list);
        addItemType(1, R.layout.item_wall_tab_list);
        addItemType(AdItemBean.AD_ITEM_TYPE, R.layout.item_native_ad);
        this.tag = tag;
        this.type = type;
        // screen width minus 12px per column, split evenly between the columns
        itemWidth = (AppUtils.getScreenWidth(AppEnvironment.Holder.INSTANCE.application) - 12.0f * column) / column;
    }

    /**
     * Silences the lint warning for String.format without an explicit Locale, so the hot-number
     * text follows the device's default locale, including its decimal separator.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void convert(BaseViewHolder helper, BaseItemBean item) {
        switch (item.getItemType()) {
            case AdItemBean.AD_ITEM_TYPE:
                FrameLayout container = helper.getView(R.id.item_native_ad_container);
                ((AdItemBean) item).getAdNode()
                        .show(container);
                break;
            case 1:

                // Type 1 items are assumed to be StaticWallListDetailBean; any other bean under
                // type 1 fails with a ClassCastException.
                StaticWallListBean.StaticWallListDetailBean staticWallListDetailBean = (StaticWallListBean.StaticWallListDetailBean) item;
                ImageView iv = helper.getView(R.id.item_main_tab_list_iv);
                View main = helper.getView(R.id.item_main_list_root);
                ViewGroup.LayoutParams mainParam = main.getLayoutParams();
                mainParam.width = (int) itemWidth;
                main.setLayoutParams(mainParam);
                ViewGroup.LayoutParams lpParam = iv.getLayoutParams();
                lpParam.width = (int) itemWidth;
                // Tiles keep a height of 1.77 times their width. With a 1080px screen and 3
                // columns, itemWidth is (1080 - 36) / 3 = 348, so the image is 348 by 615 after
                // truncation.
                lpParam.height = (int) (itemWidth * 1.77f);
                iv.setLayoutParams(lpParam);
                // CenterCrop runs before RoundedCorners so the corners are rounded on the already
                // cropped bitmap; in the other order the crop would cut the rounded corners away.
                // The 8dp radius is converted to pixels for the current density.
                BitmapTransformation[] transformations = new BitmapTransformation[]{new CenterCrop(),
                        new RoundedCorners(AppUtils.dp2px(getContext(), 8.0f))
                };
                MultiTransformation multi = new MultiTransformation(transformations);
                RequestOptions option = new RequestOptions().transform(multi);
                AppUtils.loadImage(getContext(), staticWallListDetailBean.getImg(), iv, option);
                // The hot number is derived from the image URL and divided by 10000.0 in double
                // arithmetic, so 123456 becomes 12.3456 before it is formatted and the suffix is
                // appended.
                helper.setText(R.id.item_main_tab_list_hot_number, String.format(Strings.decrypt(""), HotNumberUtil.forUrl(staticWallListDetailBean.getImg()) / 10000.0d) + Strings.decrypt(""));
                helper.setText(R.id.item_main_tab_list_tv, staticWallListDetailBean.getTitle());
                helper.getView(R.id.item_main_list_root).setOnTouchListener(new WallpaperItemTouchListener(this, staticWallListDetailBean));
                ImageView favoriteIv = helper.getView(R.id.wall_list_favorite_iv);
                LottieAnimationView lottieAnimationView = helper.getView(R.id.wall_list_favorite_lv);

                String url = staticWallListDetailBean.getImg();
                // Both branches set the icon because view holders are recycled; without the else,
                // a tile would keep the filled icon of an earlier favorited item.
                if (FavoriteStore.favoriteUrls.contains(url)) {
                    favoriteIv.setImageResource(R.drawable.vector_favorite_light);
                } else {
                    favoriteIv.setImageResource(R.drawable.vector_favorite_default);
                }
                // The click listener is handed this tile's Lottie view, icon and holder along with
                // the bean.
                helper.getView(R.id.wall_list_favorite_root).setOnClickListener(new FavoriteClickListener(this, staticWallListDetailBean, lottieAnimationView, favoriteIv, helper));
                break;


        }

    }
}
