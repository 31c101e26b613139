// Stand-in for the Kuaishou SDK's file download listener: a(task, error) on failure, c(task) when it completed.
package com.kwad.framework.filedownloader;

public abstract class m {
    public void a(BaseDownloadTask task, Throwable error) { }

    public void c(BaseDownloadTask task) { }
}
