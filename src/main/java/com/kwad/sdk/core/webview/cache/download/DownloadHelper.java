/*
 * Starts the download of a hybrid package described by a DownloadTask and reports progress to a
 * caller's DownloadCallback and to LoadStatsReporter. startDownload calls onPrepare, stamps the
 * load start time, reports state 1, then configures and starts the download with a listener built
 * around the task. The callback has no success method, so only preparation, cancellation and
 * failure reach it from this code.
 */
package com.kwad.sdk.core.webview.cache.download;

import app.common.Strings;

import androidx.annotation.NonNull;

import com.kwad.framework.filedownloader.BaseDownloadTask;
import com.kwad.framework.filedownloader.m;
import com.kwad.framework.filedownloader.r;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.cache.util.LoadStatsReporter;
import com.kwad.sdk.env.DirectoryUtils;
import com.kwad.sdk.hybrid.model.DownloadTask;

public final class DownloadHelper {

    public interface DownloadCallback {
        void onPrepare(DownloadTask downloadTask);

        void onCancel(DownloadTask downloadTask);

        void onFail(DownloadTask downloadTask);
    }

    public static void startDownload(final DownloadTask downloadTask, @NonNull final DownloadCallback downloadCallback) {
        Logger.d(Strings.decode(""), Strings.decode("") + downloadTask.packageUrl);
        downloadCallback.onPrepare(downloadTask);
        // Must come before the state report, whose interval is now minus this start time.
        downloadTask.setLoadStartTime(System.currentTimeMillis());
        LoadStatsReporter.reportPackageState(downloadTask, 1);
        r.ax(DirectoryUtils.getDefault());
        r.vN();
        r.bf(downloadTask.packageUrl).e(downloadTask).bc(downloadTask.sceneExtra).bb(true).a(new m() {
            @Override
            public final void a(BaseDownloadTask baseDownloadTask, Throwable error) {
                super.a(baseDownloadTask, error);
                LoadStatsReporter.reportPackageFailure(downloadTask, 0, 1, error.getMessage());
                downloadCallback.onFail((DownloadTask) baseDownloadTask.getTag());
            }

            @Override
            public final void c(BaseDownloadTask baseDownloadTask) {
                super.c(baseDownloadTask);
                // Status -3 goes to onCancel without a failure report; any other status counts as
                // a failure, and its value is appended to the reported reason.
                if (baseDownloadTask.getStatus() == -3) {
                    downloadCallback.onCancel(downloadTask);
                } else {
                    downloadCallback.onFail(downloadTask);
                    LoadStatsReporter.reportPackageFailure(downloadTask, 0, 1, Strings.decode("") + baseDownloadTask.getStatus());
                }
            }
        }).start();
    }
}
