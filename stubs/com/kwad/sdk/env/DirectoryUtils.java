// Stand-in for the Kuaishou SDK's directory helper: the process temp dir (the app's cache dir on Android).
package com.kwad.sdk.env;

import java.io.File;

public final class DirectoryUtils {
    public static File getDefault() { return new File(System.getProperty("java.io.tmpdir")); }
}
