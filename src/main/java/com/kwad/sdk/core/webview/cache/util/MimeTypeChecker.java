/*
 * Trims, then needs the whole string to match: "text/html" and " image/svg+xml " pass, while
 * "text/html; charset=utf-8", "text" and null fail.
 */
package com.kwad.sdk.core.webview.cache.util;

import java.util.regex.Pattern;

/** A mime type is valid when it has the form type/subtype. */
public final class MimeTypeChecker {
    private static final Pattern MIME = Pattern.compile("[\\w.+-]+/[\\w.+-]+");

    public static boolean isValidMimeType(String mimeType) {
        return mimeType != null && MIME.matcher(mimeType.trim()).matches();
    }
}
