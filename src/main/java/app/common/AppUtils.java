/*
 * Static helpers for screen metrics, Glide image loading, opening addresses by intent and Gson
 * conversion through one shared Gson instance.
 */
package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

public final class AppUtils {
    private static final Gson GSON = new Gson();

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel before the cast truncates: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static void loadImage(Context context, String url, ImageView view, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(view);
    }

    /** Opens the contact address with whatever app handles it. */
    public static void launch(String contact) {
        // Uri.parse accepts any text; whether an app can open it shows only when the activity
        // starts.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact));
        // Needed because the app context, not an activity, starts the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppEnvironment.Holder.INSTANCE.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the address, the call only logs and nothing opens.
            LogUtil.d("AppUtils", "no app for " + contact);
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
