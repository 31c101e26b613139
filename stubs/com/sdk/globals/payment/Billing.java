// Stand-in for the payment SDK's billing: no store is reached, so every purchase answers unpaid.
package com.sdk.globals.payment;

import android.app.Activity;

public final class Billing {
    /** Whether purchases are paid; only a test's own call may set it. */
    static boolean paid;

    public static boolean purchase(Activity activity, String product) {
        return paid;
    }
}
