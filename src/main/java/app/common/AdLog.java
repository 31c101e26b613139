/*
 * Writes ad-related debug messages to the Android log under the fixed tag AdLog.
 */
package app.common;

import android.util.Log;

public final class AdLog {
    private static final String TAG = "AdLog";

    public static void log(String msg) { Log.d(TAG, msg); }
}
