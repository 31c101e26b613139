/*
 * Debug log wrapper: a null or empty tag becomes "App", and a null message is written as "null".
 */
package app.common;

import android.util.Log;

public final class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? "App" : tag, String.valueOf(msg));
    }
}
