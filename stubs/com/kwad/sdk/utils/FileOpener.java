// Stand-in for the Kuaishou SDK's file opener: a buffered stream of the file, or null when it can't be opened.
package com.kwad.sdk.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileOpener {
    public static BufferedInputStream openStream(String path) {
        try { return new BufferedInputStream(new FileInputStream(path)); } catch (IOException e) { return null; }
    }
}
