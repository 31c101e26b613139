/*
 * Builds a rating dialog and keeps whether the app was rated as a boolean in PrefsStore.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.dl.topw.small.R;

public class ScoreSupport {
    static final String RATED_KEY = "app_rated";

    public static boolean isRated() {
        return PrefsStore.getBoolean(RATED_KEY, false);
    }

    /** A rating dialog; giving a rating marks the app rated and closes it. */
    public static Dialog showDialog(Activity activity) {
        RatingBar bar = new RatingBar(activity);
        bar.setNumStars(5);
        FrameLayout box = new FrameLayout(activity);
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        box.addView(bar, new FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER));
        Dialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.me_score).setView(box).show();
        // Any rating change marks the app rated, since fromUser is not checked. The starting
        // rating of zero fires nothing, so closing the dialog without a tap leaves the app
        // unrated.
        bar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            PrefsStore.putBoolean(RATED_KEY, true);
            dialog.dismiss();
        });
        // Returned so the caller can hold or dismiss the dialog.
        return dialog;
    }
}
