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
    public static final Map<String, String> hashBySceneId = new ConcurrentHashMap<>();
    public static final Map<String, CacheEntry> responseCache = new ConcurrentHashMap<>();

    @Nullable
    public static WebResourceResponse interceptResource(Context context, String str, DownloadTask downloadTask, LoadStatsReporter.LoadMessage loadMessage, boolean z) {
        WebResourceResponse webResourceResponse;
        String message;
        StringBuilder sb;
        CacheEntry cacheEntry;
        try {
            cacheEntry = resolveEntry(context, downloadTask, str, loadMessage);
        } catch (Exception e) {
            Logger.printStackTraceOnly(e);
            loadMessage.msg = Strings.decode("") + Log.getStackTraceString(e);
            cacheEntry = null;
        }
        if (cacheEntry == null) {
            message = loadMessage.msg;
            logDebug(z, message);
            if (TextUtils.isEmpty(loadMessage.msg)) {
                loadMessage.msg = Strings.decode("");
            }
            return null;
        }
        if (TextUtils.isEmpty(cacheEntry.filePath)) {
            logDebug(z, Strings.decode("") + str + Strings.decode(""));
            message = Strings.decode("");
        } else {
            if (MimeTypeChecker.isValidMimeType(cacheEntry.mimeType)) {
                BufferedInputStream inputStream = FileOpener.openStream(cacheEntry.filePath);
                if (inputStream != null) {
                    webResourceResponse = buildResponse(inputStream, cacheEntry);
                    return webResourceResponse;
                }
                logDebug(z, Strings.decode("") + str + Strings.decode(""));
                sb = new StringBuilder(Strings.decode(""));
                message = sb.append(cacheEntry.filePath).toString();
                loadMessage.msg = message;
                return null;
            }
            logDebug(z, Strings.decode("") + cacheEntry.mimeType + Strings.decode(""));
            sb = new StringBuilder(Strings.decode(""));
            sb.append(cacheEntry.mimeType);
            message = sb.append(Strings.decode("")).toString();
            loadMessage.msg = message;
            return null;
        }
        loadMessage.msg = message;
        return null;
    }

    public static WebResourceResponse buildResponse(InputStream inputStream, CacheEntry cacheEntry) {
        String str = cacheEntry.mimeType;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Strings.decode(""), cacheEntry.headers.headerOne);
        hashMap.put(StringUtils.mapKey("", hashMap, Strings.decode(""), ""), cacheEntry.headers.headerTwo);
        hashMap.put(Strings.decode(""), str);
        hashMap.put(Strings.decode(""), cacheEntry.headers.headerThree);
        hashMap.put(Strings.decode(""), Strings.decode(""));
        return new WebResourceResponse(cacheEntry.mimeType, "", cacheEntry.status, CacheEntry.REASON_PHRASE, hashMap, inputStream);
    }

    public static String buildCachePath(String str, String str2) {
        return StringUtils.builder(str).append(Uri.parse(str2).getPath()).toString();
    }

    public static CacheEntry getEntry(String str) {
        return responseCache.get(String.valueOf(str.hashCode()));
    }

    public static String getHashBySceneId(String str) {
        return hashBySceneId.get(str);
    }

    public static void logDebug(boolean z, String str) {
        if (z) {
            return;
        }
        Logger.d(Strings.decode(""), str);
    }

    public static void putEntry(String str, CacheEntry cacheEntry) {
        responseCache.put(String.valueOf(str.hashCode()), cacheEntry);
    }

    public static CacheEntry resolveEntry(Context context, DownloadTask downloadTask, String str, LoadStatsReporter.LoadMessage loadMessage) throws IOException, JSONException {
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            String host = getHashBySceneId(downloadTask.sceneId);
            CacheEntry cacheEntry = !TextUtils.isEmpty(host) ? getEntry(buildCachePath(host, str)) : null;
            if (cacheEntry != null) {
                return cacheEntry;
            }
            // The index file maps every packaged file to its cache entry.
            String indexPath = CacheFileUtils.getSafePath(context, downloadTask.dirName);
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
                host = entry.host = Uri.parse(KEY_SCHEME_PREFIX + key).getHost();
                entry.filePath = CacheFileUtils.getSubDirPath(context, downloadTask.dirName) + File.separator + key;
                if (TextUtils.isEmpty(entry.mimeType)) {
                    entry.mimeType = URLConnection.getFileNameMap().getContentTypeFor(entry.filePath);
                }
                putEntry(key, entry);
            }
            saveSceneHash(downloadTask.sceneId, host);
            return getEntry(buildCachePath(host, str));
        } finally {
            IoUtils.closeQuietly(fileInputStream);
            IoUtils.closeQuietly(inputStreamReader);
        }
    }

    public static void saveSceneHash(String str, String str2) {
        if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str)) {
            return;
        }
        hashBySceneId.put(str, str2);
    }
}
