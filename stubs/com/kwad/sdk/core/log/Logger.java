// Stand-in for the Kuaishou SDK's logger: writes to android.util.Log.
package com.kwad.sdk.core.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    public static void d(String tag, String msg) { Log.d(tag, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }

    public static void printStackTrace(Throwable t) { Log.e(TAG, String.valueOf(t), t); }

    public static void printStackTraceOnly(Throwable t) { Log.w(TAG, String.valueOf(t), t); }
}
