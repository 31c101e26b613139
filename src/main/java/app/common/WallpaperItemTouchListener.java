/*
 * Opens a preview screen for one wallpaper when a touch on its list item lifts. The touch-up
 * position picks one of four corner transition animations. The wallpaper's type chooses between
 * the static and the dynamic preview activity. The adapter supplies screen size, context, tag and
 * type, and the activity is started from, and animated on, AppActivityManager's current activity.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dl.topw.small.R;
import com.dl.topw.small.widget.adapter.WallPaperListAdapter;
import com.dl.topw.small.widget.bean.StaticWallListBean;
import com.dl.topw.small.widget.ui.act.DynamicWallPreviewAct;
import com.dl.topw.small.widget.ui.act.StaticWallPreviewAct;

public class WallpaperItemTouchListener implements View.OnTouchListener {


    public final WallPaperListAdapter adapter;
    public final StaticWallListBean.StaticWallListDetailBean bean;

    public WallpaperItemTouchListener(WallPaperListAdapter adapter, StaticWallListBean.StaticWallListDetailBean bean) {

        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            int anim = R.anim.act_left_top;
            // The pointer counts as right or bottom past 60% of the screen; on a 1080-pixel width,
            // a raw x of 700 gives 0.648, so right.
            boolean right = event.getRawX() / adapter.screenWidth > 0.6;
            boolean bottom = event.getRawY() / adapter.screenHeight > 0.6;
            // The four flag pairs are exclusive, so exactly one branch sets anim.
            if (!right && !bottom) {
                anim = R.anim.act_left_top;
            }
            if (right && !bottom) {
                anim = R.anim.act_right_top;
            }
            if (!right && bottom) {
                anim = R.anim.act_left_bottom;
            }
            if (right && bottom) {
                anim = R.anim.act_right_bottom;
            }

            // Type 1 goes to the static preview; every other value goes to the dynamic one.
            if (bean.getWallType() == 1) {
                Context context = adapter.getContext();
                String tag = adapter.tag;
                int type = adapter.type;
                // No activity is started when ClickGuard.INSTANCE.isAllowed() returns false.
                if (ClickGuard.INSTANCE.isAllowed()) {
                    Intent intent = new Intent(context, StaticWallPreviewAct.class);
                    intent.putExtra(StaticWallPreviewAct.EXTRA_BEAN, bean);
                    intent.putExtra(StaticWallPreviewAct.EXTRA_TAG, tag);
                    intent.putExtra(StaticWallPreviewAct.EXTRA_TYPE, type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppActivityManager.Holder.INSTANCE.currentActivity.startActivity(intent);
                    Activity activity = AppActivityManager.Holder.INSTANCE.currentActivity;
                    // overridePendingTransition must follow startActivity directly for the corner
                    // animation to apply to this launch.
                    activity.overridePendingTransition(anim, 0);
                }
            } else if (ClickGuard.INSTANCE.isAllowed()) {
                Context context = adapter.getContext();
                String tag = adapter.tag;
                int type = adapter.type;
                Intent intent = new Intent(context, DynamicWallPreviewAct.class);
                intent.putExtra(DynamicWallPreviewAct.EXTRA_BEAN, bean);
                intent.putExtra(DynamicWallPreviewAct.EXTRA_TAG, tag);
                intent.putExtra(DynamicWallPreviewAct.EXTRA_TYPE, type);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppActivityManager.Holder.INSTANCE.currentActivity.startActivity(intent);
                Activity activity = AppActivityManager.Holder.INSTANCE.currentActivity;
                activity.overridePendingTransition(anim, 0);
            }
        }
        // Every event is consumed, including down and move, so the view's own onTouchEvent never
        // runs for this item.
        return true;
    }
}
