/*
 * Gathers per-page load timings in memory and sends them, together with package download states,
 * through CommercialReporter. The record methods add timestamps under a stats key into a
 * JSONObject kept in statsByKey. reportPageLoad sends that object as the cost field, with an
 * interval measured from its stored start time, and then drops the key. recordPageEvent ends a
 * page's record for one particular event that carries JSON params. statsByKey is a plain HashMap
 * shared by all the static methods.
 */
package com.kwad.sdk.core.webview.cache.util;

import app.common.Strings;

import android.text.TextUtils;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.webview.cache.PageLoadTimer;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.hybrid.model.DownloadTask;
import com.kwad.sdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class LoadStatsReporter {
    /**
     * Objects are created lazily by getOrCreateStats and removed once reportPageLoad or
     * recordPageEvent has finished with them.
     */
    public static final Map<String, JSONObject> statsByKey = new HashMap<>();
    /**
     * Starts true and is cleared by the first recordPageReady in the process, so only that call
     * records 1 and every later one records 2.
     */
    public static boolean firstLoad = true;

    public static final class LoadMessage {
        public String msg;
    }

    public static void reportPackageState(DownloadTask downloadTask, int state) {
        // Interval is now minus the task's load start time, which is why startDownload sets that
        // time before reporting state 1.
        CommercialReporter.report(Strings.decode(""), new HybridLoadMsg().setSceneId(downloadTask.sceneId).setH5Version(downloadTask.version).setLoadType(downloadTask.loadType).setState(state).setPackageUrl(downloadTask.packageUrl).setInterval(String.valueOf(System.currentTimeMillis() - downloadTask.getLoadStartTime())));
    }

    public static void reportPackageFailure(DownloadTask downloadTask, int i, int failState, String failReason) {
        // State is always 0 here; failState and failReason carry what went wrong.
        CommercialReporter.report(Strings.decode(""), new HybridLoadMsg().setSceneId(downloadTask.sceneId).setH5Version(downloadTask.version).setLoadType(downloadTask.loadType).setState(0).setPackageUrl(downloadTask.packageUrl).setFailState(failState).setInterval(String.valueOf(System.currentTimeMillis() - downloadTask.getLoadStartTime())).setFailReason(failReason));
    }

    public static void reportPageLoad(String url, String statsKey, int state, String failReason) {
        JSONObject stats = statsByKey.get(statsKey);
        // Sentinels are -3 when no stats exist for the key and -2 when the start timestamp is
        // missing or not positive. They are -1 when the elapsed time is negative or over 100000
        // ms. A start 2500 ms ago gives 2500.
        long interval = -3;
        if (stats != null) {
            long startTime = stats.optLong(Strings.decode(""));
            if (startTime > 0) {
                interval = System.currentTimeMillis() - startTime;
                if (interval > 100000 || interval < 0) {
                    interval = -1;
                }
            } else {
                interval = -2;
            }
        }
        String eventId = Strings.decode("");
        if (state == 2) {
            eventId = Strings.decode("");
        }
        CommercialReporter.report(eventId, new WebViewLoadMsg().setUrl(url).setState(state).setCostTime(stats != null ? stats.toString() : "").setInterval(String.valueOf(interval)).setFailReason(failReason));
        // Removes the key even when no stats were stored, so one recording is reported at most
        // once.
        removeStats(statsKey);
    }

    public static void recordResourceError(String statsKey, String resourceType, String resourceUrl) {
        // When the URL contains the marker string, only the part after the last File.separator is
        // kept, so a deep URL is logged by its file name.
        String fileName = resourceUrl.contains(Strings.decode("")) ? resourceUrl.substring(resourceUrl.lastIndexOf(java.io.File.separator) + 1) : resourceUrl;
        JSONObject stats = getOrCreateStats(statsKey);
        JsonUtils.putValue(stats, Strings.decode("") + resourceType + Strings.decode("") + fileName, System.currentTimeMillis());
    }

    public static void reportHybridLoad(String url, String sceneId, int state, String failReason, long interval) {
        String eventId = Strings.decode("");
        if (state == 2) {
            eventId = Strings.decode("");
        }
        // Intervals above 60000 ms or below zero are sent as -1. Unlike reportPageLoad, this takes
        // the interval from the caller and sends through reportDirect.
        long reportedInterval = (interval > 60000L || interval < 0) ? -1L : interval;
        CommercialReporter.reportDirect(eventId, new HybridLoadMsg().setSceneId(sceneId).setUrl(url).setState(state).setInterval(String.valueOf(reportedInterval)).setFailReason(failReason));
    }

    public static void recordPageEvent(String url, String statsKey, String event, String params) {
        JSONObject stats = getOrCreateStats(statsKey);
        JsonUtils.putValue(stats, Strings.decode("") + event, System.currentTimeMillis());
        // Only this one event with non-empty params closes the page. Its JSON supplies a result
        // code, a fail reason and an optional nested JSON string whose fields are merged into the
        // stats.
        if (event.equals(Strings.decode("")) && !TextUtils.isEmpty(params)) {
            try {
                JSONObject json = new JSONObject(params);
                int result = json.optInt(Strings.decode(""));
                String failReason = json.optString(Strings.decode(""), "");
                String extrasJson = json.optString(Strings.decode(""), "");
                if (!TextUtils.isEmpty(extrasJson)) {
                    JSONObject extras = new JSONObject(extrasJson);
                    Iterator<String> keys = extras.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        stats.put(next, extras.opt(next));
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    // Result 1 reports the collected stats for this key; any other value reports a
                    // failure with the fail reason and the stats stored under the empty key.
                    if (result == 1) {
                        reportSuccess(url, statsKey);
                    } else {
                        reportFailure(url, failReason);
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            } finally {
                // Runs even when the params fail to parse, so the page's stats are always dropped
                // once this event arrives with params.
                removeStats(statsKey);
            }
        }
    }

    public static void recordResourceLoad(String statsKey, String resourceType, String resourceUrl) {
        String fileName = resourceUrl.contains(Strings.decode("")) ? resourceUrl.substring(resourceUrl.lastIndexOf(java.io.File.separator) + 1) : resourceUrl;
        JSONObject stats = getOrCreateStats(statsKey);
        JsonUtils.putValue(stats, Strings.decode("") + resourceType + Strings.decode("") + fileName, System.currentTimeMillis());
    }

    public static void recordValue(String statsKey, String event) {
        JSONObject stats = getOrCreateStats(statsKey);
        JsonUtils.putValue(stats, Strings.decode("") + event, System.currentTimeMillis());
    }

    public static void reportSuccess(String str, String str2) {
        reportPageLoad(str, str2, 1, "");
    }

    public static void reportFailure(String str, String str2) {
        // The second argument is the failure reason, and the stats key passed on is the empty
        // string.
        reportPageLoad(str, "", 2, str2);
    }

    public static JSONObject getOrCreateStats(String str) {
        JSONObject jSONObject = statsByKey.get(str);
        if (jSONObject == null) {
            jSONObject = new JSONObject();
            statsByKey.put(str, jSONObject);
        }
        return jSONObject;
    }

    public static void recordPageReady(String statsKey) {
        JSONObject stats = getOrCreateStats(statsKey);
        long startTime = PageLoadTimer.getInstance().getStartTime();
        // The value is -1 when PageLoadTimer has no positive start time.
        long elapsed = startTime <= 0 ? -1L : System.currentTimeMillis() - startTime;
        JsonUtils.putValue(stats, Strings.decode(""), System.currentTimeMillis());
        JsonUtils.putValue(stats, Strings.decode(""), elapsed);
        JsonUtils.putValue(stats, Strings.decode(""), firstLoad ? 1 : 2);
        firstLoad = false;
    }

    public static void removeStats(String str) {
        statsByKey.remove(str);
    }
}
