// Stand-in for the Kuaishou SDK's hybrid package download task (the package of one web scene).
package com.kwad.sdk.hybrid.model;

public class DownloadTask {
    public String sceneId, version, packageUrl, sceneExtra, dirName;
    public int loadType;
    private long loadStartTime;

    public long getLoadStartTime() { return loadStartTime; }

    public void setLoadStartTime(long time) { loadStartTime = time; }
}
