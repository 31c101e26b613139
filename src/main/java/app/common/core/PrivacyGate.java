/*
 * Calls onAccepted at once when the consent flag is stored. Otherwise it shows a dialog that back
 * and outside taps cannot dismiss, so the user has to choose OK or Cancel.
 */
package app.common.core;

import android.app.Activity;
import android.app.AlertDialog;

import app.common.PrefsStore;
import app.common.Strings;

/** Asks for consent to the privacy terms unless the flag that the splash screen sets is there. */
public final class PrivacyGate {
    public interface Callback {
        void onAccepted();

        void onDeclined();
    }

    public static void check(Activity activity, Callback callback) {
        // Nothing here stores the flag; accepting only calls onAccepted, so saving the flag is
        // left to the callback.
        if (PrefsStore.exists(Strings.get(""))) {
            callback.onAccepted();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(activity.getString(com.dl.topw.small.R.string.privacy_message))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.onAccepted())
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.onDeclined())
                .show();
    }
}
