// Stand-in for the Kuaishou SDK's file download task: downloads the url to its path on a background thread.
package com.kwad.framework.filedownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseDownloadTask {
    public static final int PENDING = 1, COMPLETED = -3, ERROR = -1;
    private final String url;
    private final File dir;
    private Object tag;
    private String path;
    private m listener;
    private volatile int status;

    BaseDownloadTask(String url, File dir) { this.url = url; this.dir = dir; }

    public BaseDownloadTask e(Object tag) { this.tag = tag; return this; }

    public BaseDownloadTask bc(String path) { this.path = path; return this; }

    /** Force a fresh download: this downloader always downloads afresh. */
    public BaseDownloadTask bb(boolean force) { return this; }

    public BaseDownloadTask a(m listener) { this.listener = listener; return this; }

    public Object getTag() { return tag; }

    public int getStatus() { return status; }

    public int start() {
        status = PENDING;
        new Thread(this::download).start();
        return hashCode();
    }

    private void download() {
        Throwable error = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
                File file = new File(path);
                if (!file.isAbsolute() && dir != null) file = new File(dir, path);
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
            } finally {
                conn.disconnect();
            }
        } catch (Throwable t) {
            error = t;
        }
        status = error == null ? COMPLETED : ERROR;
        if (listener == null) return;
        if (error == null) listener.c(this); else listener.a(this, error);
    }
}
