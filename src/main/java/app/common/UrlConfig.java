/*
 * Builds URLs by appending paths to the configured base and makes blocking HttpURLConnection calls
 * that return the body as text. Because the calls block, they must run off the main thread;
 * Android rejects network use on it.
 */
package app.common;

import com.dl.topw.small.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The content server's address (a setting: R.string.content_server_url) and plain HTTP calls to it. */
public final class UrlConfig {
    public static String base() {
        // Paths are appended with no separator, so the configured base must end with a slash.
        return AppEnvironment.Holder.INSTANCE.getContext().getString(R.string.content_server_url);
    }

    public static String tutorialUrl() {
        return base() + "page/tutorial";
    }

    public static String helpUrl() {
        return base() + "page/help";
    }

    public static String get(String path) throws IOException {
        return request(path, null);
    }

    public static String post(String path, String body) throws IOException {
        return request(path, body);
    }

    private static String request(String path, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(base() + path).openConnection();
        // Connecting may take up to 5 s, and each read up to 10 s, before a timeout IOException.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try {
            // A body switches the call to POST; without one, the connection keeps its default GET.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Only 200 is accepted; any other status, including other 2xx codes, throws with the
            // code and the path.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                // The body is always decoded as UTF-8, whatever charset the server declares.
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on success and on failure alike, releasing the connection.
            conn.disconnect();
        }
    }
}
