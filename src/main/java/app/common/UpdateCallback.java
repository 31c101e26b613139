/*
 * Handles the answer from UpdateRequester for a fragment. It compares the server's version code
 * with the installed one, then either shows a toast or offers a download dialog.
 */
package app.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.dl.topw.small.R;

public class UpdateCallback {
    private final Fragment fragment;

    public UpdateCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Tells the user the app is up to date (or the check failed) unless silent, else shows the newer version. */
    public void onResult(UpdateRequester.Version version, boolean silent) {
        Context ctx = fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the result is dropped.
        if (ctx == null) {
            return;
        }
        int current;
        try {
            current = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // With no package info, the installed code counts as 0, so any positive server code is
            // newer.
            current = 0;
        }
        // Installed 12 with server 12 reports up to date; server 13 shows the dialog.
        if (version == null || version.versionCode <= current) {
            if (!silent) {
                ToastHelper.show(ctx.getString(version == null ? R.string.me_update_failed : R.string.me_update_latest));
            }
            return;
        }
        // The download button opens the version's url with whatever app handles it.
        new AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.me_update_new, version.versionName))
                .setPositiveButton(R.string.me_update_download,
                        (dialog, which) -> ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
