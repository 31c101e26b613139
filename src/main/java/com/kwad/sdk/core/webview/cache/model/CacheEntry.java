/*
 * Starts as a 200 response with nothing else set; parseJson overlays a JSON description, each
 * present key replacing its field and each absent one keeping the current value. filePath and host
 * are not touched by parseJson and must be set directly.
 */
package com.kwad.sdk.core.webview.cache.model;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/** One packaged file of a web scene: where it lies and how it is answered. */
public class CacheEntry {
    public static final String KEY_MIME_TYPE = "mimeType", KEY_STATUS = "status", KEY_HEADER_ONE = "headerOne",
            KEY_HEADER_TWO = "headerTwo", KEY_HEADER_THREE = "headerThree";
    /** Reason phrase of the responses served from the cache (the platform refuses an empty one). */
    public static final String REASON_PHRASE = "From cache";

    public String filePath, mimeType, host;
    public int status = HttpURLConnection.HTTP_OK;
    public final Headers headers = new Headers();

    public static class Headers {
        public String headerOne, headerTwo, headerThree;
    }

    public void parseJson(JSONObject json) {
        // A null object leaves every field as it is; {"status":404} alone changes only status.
        if (json == null) return;
        mimeType = json.optString(KEY_MIME_TYPE, mimeType);
        status = json.optInt(KEY_STATUS, status);
        headers.headerOne = json.optString(KEY_HEADER_ONE, headers.headerOne);
        headers.headerTwo = json.optString(KEY_HEADER_TWO, headers.headerTwo);
        headers.headerThree = json.optString(KEY_HEADER_THREE, headers.headerThree);
    }
}
