/*
 * Holds the icon and the animation view of one list item and acts once, when that animation ends.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.dl.topw.small.R;
import com.dl.topw.small.widget.adapter.WallPaperListAdapter;

/** Lights the favourite icon once the favourite animation has played, then leaves the (reused) animation view. */
public class FavoriteAnimatorListener extends AnimatorListenerAdapter {
    private final ImageView icon;
    private final LottieAnimationView lottie;

    public FavoriteAnimatorListener(WallPaperListAdapter adapter, ImageView icon, LottieAnimationView lottie) {
        this.icon = icon;
        this.lottie = lottie;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing itself first keeps a later animation on the same reused view from repainting
        // this icon.
        lottie.removeAnimatorListener(this);
        icon.setImageResource(R.drawable.vector_favorite_light);
    }
}
