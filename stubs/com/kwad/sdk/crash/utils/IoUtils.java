// Stand-in for the Kuaishou SDK's IO helper: closes without throwing.
package com.kwad.sdk.crash.utils;

import java.io.Closeable;

public final class IoUtils {
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try { c.close(); } catch (Exception ignored) { }
    }
}
