/*
 * Shows a short toast using the app context, so it needs no activity; call it from the main
 * thread.
 */
package app.common;

import android.widget.Toast;

public final class ToastHelper {
    public static void show(String text) {
        Toast.makeText(AppEnvironment.Holder.INSTANCE.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
