/*
 * Static wrappers over a SharedPreferences instance, which must be assigned to prefs before any
 * call. A string may carry an expiry, kept under its key plus "#expiry". Booleans never expire,
 * and writing one clears any expiry left for its key.
 */
package app.common;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** The app's value store; a value of another type or past its expiry reads as the default. */
public final class PrefsStore {
    private static final String EXPIRY_SUFFIX = "#expiry";

    public static SharedPreferences prefs;

    public static boolean getBoolean(String key, boolean def) {
        try {
            return prefs.getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).remove(key + EXPIRY_SUFFIX).apply();
    }

    public static String getString(String key, String def) {
        try {
            // 0 means no expiry. putString with 60 s at 1,000,000 ms stores 1,060,000; reads after
            // that time return def, while the value stays stored.
            long expiry = prefs.getLong(key + EXPIRY_SUFFIX, 0L);
            if (expiry > 0 && System.currentTimeMillis() > expiry) {
                return def;
            }
            return prefs.getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putString(String key, String value, long expireSeconds) {
        // Seconds become an absolute millisecond time; zero or negative stores 0, which never
        // expires.
        long expiry = expireSeconds > 0 ? System.currentTimeMillis() + expireSeconds * 1000L : 0L;
        prefs.edit().putString(key, value).putLong(key + EXPIRY_SUFFIX, expiry).apply();
    }

    public static boolean exists(String key) {
        // Checks presence only, so an expired string still counts as existing.
        return prefs.contains(key);
    }

    public static String encodeIcon(Drawable drawable) {
        // Intrinsic size is -1 for drawables that have none, so a minimum of 1 pixel each way
        // keeps createBitmap from failing.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP yields a single line with no breaks, which suits storing the result as a string
        // value.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
