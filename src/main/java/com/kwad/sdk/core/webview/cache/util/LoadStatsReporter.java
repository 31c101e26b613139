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
    public static final Map<String, JSONObject> statsByKey = new HashMap<>();
    public static boolean firstLoad = true;

    public static final class LoadMessage {
        public String msg;
    }

    public static void reportPackageState(DownloadTask downloadTask, int i) {
        CommercialReporter.report(Strings.decode(""), new HybridLoadMsg().setSceneId(downloadTask.sceneId).setH5Version(downloadTask.version).setLoadType(downloadTask.loadType).setState(i).setPackageUrl(downloadTask.packageUrl).setInterval(String.valueOf(System.currentTimeMillis() - downloadTask.getLoadStartTime())));
    }

    public static void reportPackageFailure(DownloadTask downloadTask, int i, int i2, String str) {
        CommercialReporter.report(Strings.decode(""), new HybridLoadMsg().setSceneId(downloadTask.sceneId).setH5Version(downloadTask.version).setLoadType(downloadTask.loadType).setState(0).setPackageUrl(downloadTask.packageUrl).setFailState(i2).setInterval(String.valueOf(System.currentTimeMillis() - downloadTask.getLoadStartTime())).setFailReason(str));
    }

    public static void reportPageLoad(String str, String str2, int i, String str3) {
        JSONObject jSONObject = statsByKey.get(str2);
        long j = -3;
        if (jSONObject != null) {
            long optLong = jSONObject.optLong(Strings.decode(""));
            if (optLong > 0) {
                j = System.currentTimeMillis() - optLong;
                if (j > 100000 || j < 0) {
                    j = -1;
                }
            } else {
                j = -2;
            }
        }
        String str4 = Strings.decode("");
        if (i == 2) {
            str4 = Strings.decode("");
        }
        CommercialReporter.report(str4, new WebViewLoadMsg().setUrl(str).setState(i).setCostTime(jSONObject != null ? jSONObject.toString() : "").setInterval(String.valueOf(j)).setFailReason(str3));
        removeStats(str2);
    }

    public static void recordResourceError(String str, String str2, String str3) {
        String substring = str3.contains(Strings.decode("")) ? str3.substring(str3.lastIndexOf(java.io.File.separator) + 1) : str3;
        JSONObject orCreateStats = getOrCreateStats(str);
        JsonUtils.putValue(orCreateStats, Strings.decode("") + str2 + Strings.decode("") + substring, System.currentTimeMillis());
    }

    public static void reportHybridLoad(String str, String str2, int i, String str3, long j) {
        String str4 = Strings.decode("");
        if (i == 2) {
            str4 = Strings.decode("");
        }
        long j2 = (j > 60000L || j < 0) ? -1L : j;
        CommercialReporter.reportDirect(str4, new HybridLoadMsg().setSceneId(str2).setUrl(str).setState(i).setInterval(String.valueOf(j2)).setFailReason(str3));
    }

    public static void recordPageEvent(String str, String str2, String str3, String str4) {
        JSONObject orCreateStats = getOrCreateStats(str2);
        JsonUtils.putValue(orCreateStats, Strings.decode("") + str3, System.currentTimeMillis());
        if (str3.equals(Strings.decode("")) && !TextUtils.isEmpty(str4)) {
            try {
                JSONObject jSONObject = new JSONObject(str4);
                int optInt = jSONObject.optInt(Strings.decode(""));
                String optString = jSONObject.optString(Strings.decode(""), "");
                String optString2 = jSONObject.optString(Strings.decode(""), "");
                if (!TextUtils.isEmpty(optString2)) {
                    JSONObject jSONObject2 = new JSONObject(optString2);
                    Iterator<String> keys = jSONObject2.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        orCreateStats.put(next, jSONObject2.opt(next));
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    if (optInt == 1) {
                        reportSuccess(str, str2);
                    } else {
                        reportFailure(str, optString);
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            } finally {
                removeStats(str2);
            }
        }
    }

    public static void recordResourceLoad(String str, String str2, String str3) {
        String substring = str3.contains(Strings.decode("")) ? str3.substring(str3.lastIndexOf(java.io.File.separator) + 1) : str3;
        JSONObject orCreateStats = getOrCreateStats(str);
        JsonUtils.putValue(orCreateStats, Strings.decode("") + str2 + Strings.decode("") + substring, System.currentTimeMillis());
    }

    public static void recordValue(String str, String str2) {
        JSONObject orCreateStats = getOrCreateStats(str);
        JsonUtils.putValue(orCreateStats, Strings.decode("") + str2, System.currentTimeMillis());
    }

    public static void reportSuccess(String str, String str2) {
        reportPageLoad(str, str2, 1, "");
    }

    public static void reportFailure(String str, String str2) {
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

    public static void recordPageReady(String str) {
        JSONObject orCreateStats = getOrCreateStats(str);
        long startTime = PageLoadTimer.getInstance().getStartTime();
        long currentTimeMillis = startTime <= 0 ? -1L : System.currentTimeMillis() - startTime;
        JsonUtils.putValue(orCreateStats, Strings.decode(""), System.currentTimeMillis());
        JsonUtils.putValue(orCreateStats, Strings.decode(""), currentTimeMillis);
        JsonUtils.putValue(orCreateStats, Strings.decode(""), firstLoad ? 1 : 2);
        firstLoad = false;
    }

    public static void removeStats(String str) {
        statsByKey.remove(str);
    }
}
