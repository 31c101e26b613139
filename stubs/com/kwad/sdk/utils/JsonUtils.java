// Stand-in for the Kuaishou SDK's JSON helper: puts a value, ignoring JSON errors.
package com.kwad.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static void putValue(JSONObject json, String key, long value) {
        try { json.put(key, value); } catch (JSONException ignored) { }
    }
}
