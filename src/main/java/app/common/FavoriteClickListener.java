/*
 * Handles a tap on a wallpaper's favourite button by checking FavoriteStore's url set, then
 * updating the stored list and the icon.
 */
package app.common;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dl.topw.small.R;
import com.dl.topw.small.widget.adapter.WallPaperListAdapter;
import com.dl.topw.small.widget.bean.StaticWallListBean;

/** Toggles a wallpaper's favourite: adding plays the animation (which then lights the icon), removing resets the icon. */
public class FavoriteClickListener implements View.OnClickListener {
    private final WallPaperListAdapter adapter;
    private final StaticWallListBean.StaticWallListDetailBean bean;
    private final LottieAnimationView lottie;
    private final ImageView icon;

    public FavoriteClickListener(WallPaperListAdapter adapter, StaticWallListBean.StaticWallListDetailBean bean,
                                 LottieAnimationView lottie, ImageView icon, BaseViewHolder helper) {
        this.adapter = adapter;
        this.bean = bean;
        this.lottie = lottie;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // Membership is by image url, so any two beans that share an img count as one favourite.
        if (FavoriteStore.favoriteUrls.contains(bean.getImg())) {
            // Removal drops every stored entry with this url and saves at once, so the icon resets
            // without waiting on an animation.
            FavoriteStore.remove(bean.getImg());
            icon.setImageResource(R.drawable.vector_favorite_default);
        } else {
            // The store is saved before the animation starts, so the favourite is kept even if the
            // animation never finishes.
            FavoriteStore.add(bean);
            WallPaperListAdapter.playAnimation(adapter, icon, lottie);
        }
    }
}
