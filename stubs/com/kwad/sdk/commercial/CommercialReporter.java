// Stand-in for the Kuaishou SDK's commercial reporter: logs the message, sends nothing.
package com.kwad.sdk.commercial;

import android.util.Log;

public final class CommercialReporter {
    private static final String TAG = "CommercialReporter";

    public static void report(String category, Object msg) { Log.d(TAG, category + " " + msg); }

    public static void reportDirect(String category, Object msg) { report(category, msg); }
}
