// Stand-in for the Kuaishou SDK's file downloader entry point: hands out real downloads over HttpURLConnection.
package com.kwad.framework.filedownloader;

import java.io.File;

public final class r {
    static File dir;

    /** Sets the folder that relative download paths are resolved against. */
    public static void ax(File directory) { dir = directory; }

    /** Sets the downloader up; this one needs nothing prepared. */
    public static void vN() { }

    /** A download of the url, started by its start(). */
    public static BaseDownloadTask bf(String url) { return new BaseDownloadTask(url, dir); }
}
