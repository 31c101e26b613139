/*
 * Shows a two-button alert and reports which button was tapped through AdRecommendCallback; the
 * callback must not be null, since each button calls it.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;

public class AdRecommendDialog {
    public interface AdRecommendCallback {
        void onConfirm();

        void onCancel();
    }

    public static void show(Activity activity, String title, String text, String cancel, String confirm, AdRecommendCallback callback) {
        // Only the buttons reach the callback: closing the dialog any other way, such as with
        // back, calls neither onConfirm nor onCancel.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setNegativeButton(cancel, (d, w) -> callback.onCancel())
                .setPositiveButton(confirm, (d, w) -> callback.onConfirm())
                .show();
    }
}
