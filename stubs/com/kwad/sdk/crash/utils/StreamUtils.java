// Stand-in for the Kuaishou SDK's stream helper: reads a Reader to its end.
package com.kwad.sdk.crash.utils;

import java.io.IOException;
import java.io.Reader;

public final class StreamUtils {
    public static String readFully(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        for (int n; (n = reader.read(buf)) != -1; ) sb.append(buf, 0, n);
        return sb.toString();
    }
}
