/*
 * Serves WebView resource requests from an unpacked package on disk, returning a
 * WebResourceResponse that streams the cached file, or null when it cannot. interceptResource asks
 * resolveEntry for a CacheEntry. resolveEntry first tries the host remembered for the download
 * task's scene. On a miss it parses the package's index JSON, fills responseCache with one entry
 * per key, remembers the scene's host and looks up again. The two static maps are shared by all
 * callers for the life of the process, so a scene whose host is known skips the index read
 * whenever its entry is already cached. Each failure path writes a reason into the caller's
 * LoadMessage instead of throwing.
 */
package com.kwad.sdk.core.webview.cache;

import app.common.StringUtils;
import app.common.Strings;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.cache.model.CacheEntry;
import com.kwad.sdk.core.webview.cache.util.CacheFileUtils;
import com.kwad.sdk.core.webview.cache.util.LoadStatsReporter;
import com.kwad.sdk.core.webview.cache.util.MimeTypeChecker;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.hybrid.model.DownloadTask;
import com.kwad.sdk.utils.FileOpener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebResourceCache {
    /** Put before an index key (host/path) so that Uri finds its host. */
    private static final String KEY_SCHEME_PREFIX = "http://";
    /**
     * Maps a scene id to the host taken from its package index; saveSceneHash writes it only when
     * both strings are non-empty.
     */
    public static final Map<String, String> hashBySceneId = new ConcurrentHashMap<>();
    /**
     * Cache entries keyed by the decimal string of the index key's hashCode, as written by
     * putEntry and read by getEntry.
     */
    public static final Map<String, CacheEntry> responseCache = new ConcurrentHashMap<>();

    @Nullable
    public static WebResourceResponse interceptResource(Context context, String url, DownloadTask downloadTask, LoadStatsReporter.LoadMessage loadMessage, boolean quiet) {
        String message;
        StringBuilder sb;
        CacheEntry cacheEntry;
        try {
            cacheEntry = resolveEntry(context, downloadTask, url, loadMessage);
        } catch (Exception e) {
            Logger.printStackTraceOnly(e);
            loadMessage.msg = Strings.decode("") + Log.getStackTraceString(e);
            cacheEntry = null;
        }
        if (cacheEntry == null) {
            message = loadMessage.msg;
            logDebug(quiet, message);
            // resolveEntry can return null without setting a reason, so a default reason is filled
            // in to keep msg non-empty.
            if (TextUtils.isEmpty(loadMessage.msg)) {
                loadMessage.msg = Strings.decode("");
            }
            return null;
        }
        if (TextUtils.isEmpty(cacheEntry.filePath)) {
            logDebug(quiet, Strings.decode("") + url + Strings.decode(""));
            message = Strings.decode("");
        } else {
            if (MimeTypeChecker.isValidMimeType(cacheEntry.mimeType)) {
                BufferedInputStream inputStream = FileOpener.openStream(cacheEntry.filePath);
                if (inputStream != null) {
                    return buildResponse(inputStream, cacheEntry);
                }
                logDebug(quiet, Strings.decode("") + url + Strings.decode(""));
                sb = new StringBuilder(Strings.decode(""));
                message = sb.append(cacheEntry.filePath).toString();
                loadMessage.msg = message;
                return null;
            }
            logDebug(quiet, Strings.decode("") + cacheEntry.mimeType + Strings.decode(""));
            sb = new StringBuilder(Strings.decode(""));
            sb.append(cacheEntry.mimeType);
            message = sb.append(Strings.decode("")).toString();
            loadMessage.msg = message;
            return null;
        }
        loadMessage.msg = message;
        return null;
    }

    /**
     * Builds a response whose status comes from the entry, whose reason phrase is the shared
     * CacheEntry.REASON_PHRASE and whose encoding is passed as an empty string. The mime type is
     * used both as the response type and as one header value, beside the entry's three stored
     * headers.
     */
    public static WebResourceResponse buildResponse(InputStream inputStream, CacheEntry cacheEntry) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Strings.decode(""), cacheEntry.headers.headerOne);
        hashMap.put(StringUtils.mapKey("", hashMap, Strings.decode(""), ""), cacheEntry.headers.headerTwo);
        hashMap.put(Strings.decode(""), cacheEntry.mimeType);
        hashMap.put(Strings.decode(""), cacheEntry.headers.headerThree);
        hashMap.put(Strings.decode(""), Strings.decode(""));
        return new WebResourceResponse(cacheEntry.mimeType, "", cacheEntry.status, CacheEntry.REASON_PHRASE, hashMap, inputStream);
    }

    /**
     * Produces the lookup key for a request by putting the URL's path straight after the host. For
     * example, host "h" and a URL whose path is "/a.js" give "h/a.js", the same form as an index
     * key. The query is not part of the key, since only getPath is used.
     */
    public static String buildCachePath(String host, String url) {
        return StringUtils.builder(host).append(Uri.parse(url).getPath()).toString();
    }

    /**
     * Throws NullPointerException for a null key because hashCode is called on it; putEntry has
     * the same precondition.
     */
    public static CacheEntry getEntry(String key) {
        return responseCache.get(String.valueOf(key.hashCode()));
    }

    public static String getHashBySceneId(String sceneId) {
        return hashBySceneId.get(sceneId);
    }

    public static void logDebug(boolean quiet, String message) {
        if (quiet) {
            return;
        }
        Logger.d(Strings.decode(""), message);
    }

    public static void putEntry(String key, CacheEntry cacheEntry) {
        responseCache.put(String.valueOf(key.hashCode()), cacheEntry);
    }

    /**
     * Throws IOException or JSONException when the index cannot be read or parsed;
     * interceptResource turns these into a miss.
     */
    public static CacheEntry resolveEntry(Context context, DownloadTask downloadTask, String url, LoadStatsReporter.LoadMessage loadMessage) throws IOException, JSONException {
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            String host = getHashBySceneId(downloadTask.sceneId);
            // Without a remembered host there is no key to build, so the index is read.
            CacheEntry cacheEntry = !TextUtils.isEmpty(host) ? getEntry(buildCachePath(host, url)) : null;
            if (cacheEntry != null) {
                return cacheEntry;
            }
            // The index file maps every packaged file to its cache entry.
            String indexPath = CacheFileUtils.getIndexPath(context, downloadTask.dirName);
            if (indexPath == null) {
                loadMessage.msg = Strings.decode("");
                return null;
            }
            File file = new File(indexPath);
            if (!file.exists()) {
                loadMessage.msg = Strings.decode("") + indexPath;
                return null;
            }
            fileInputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream);
            String content = StreamUtils.readFully(inputStreamReader);
            if (TextUtils.isEmpty(content)) {
                loadMessage.msg = Strings.decode("");
                return null;
            }
            JSONObject jsonObject = new JSONObject(content);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject entryJson = jsonObject.getJSONObject(key);
                CacheEntry entry = new CacheEntry();
                entry.parseJson(entryJson);
                // The host stored for the scene after the loop is the one from the last key
                // iterated, so the final lookup assumes all keys of one index share a host.
                host = entry.host = Uri.parse(KEY_SCHEME_PREFIX + key).getHost();
                // The index key doubles as the file's relative path inside the package directory:
                // key "h/a.js" points to the package subdirectory followed by "/h/a.js".
                entry.filePath = CacheFileUtils.getSubDirPath(context, downloadTask.dirName) + File.separator + key;
                if (TextUtils.isEmpty(entry.mimeType)) {
                    // An entry without a mime type gets one guessed from the file name by the
                    // JDK's FileNameMap, which can return null.
                    entry.mimeType = URLConnection.getFileNameMap().getContentTypeFor(entry.filePath);
                }
                putEntry(key, entry);
            }
            // Replaces any older host for the scene, so later requests for it can go straight to
            // the cache.
            saveSceneHash(downloadTask.sceneId, host);
            return getEntry(buildCachePath(host, url));
        } finally {
            // Both streams are closed on every exit, including the early returns.
            IoUtils.closeQuietly(fileInputStream);
            IoUtils.closeQuietly(inputStreamReader);
        }
    }

    public static void saveSceneHash(String sceneId, String host) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(sceneId)) {
            return;
        }
        hashBySceneId.put(sceneId, host);
    }
}
