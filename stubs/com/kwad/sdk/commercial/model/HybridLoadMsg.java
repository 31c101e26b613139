// Stand-in for the Kuaishou SDK's hybrid package load report message.
package com.kwad.sdk.commercial.model;

public class HybridLoadMsg {
    public String sceneId, h5Version, packageUrl, interval, failReason, url;
    public int loadType, state, failState;

    public HybridLoadMsg setSceneId(String v) { sceneId = v; return this; }
    public HybridLoadMsg setH5Version(String v) { h5Version = v; return this; }
    public HybridLoadMsg setLoadType(int v) { loadType = v; return this; }
    public HybridLoadMsg setState(int v) { state = v; return this; }
    public HybridLoadMsg setPackageUrl(String v) { packageUrl = v; return this; }
    public HybridLoadMsg setFailState(int v) { failState = v; return this; }
    public HybridLoadMsg setInterval(String v) { interval = v; return this; }
    public HybridLoadMsg setFailReason(String v) { failReason = v; return this; }
    public HybridLoadMsg setUrl(String v) { url = v; return this; }

    @Override
    public String toString() {
        return "HybridLoadMsg{sceneId=" + sceneId + ", h5Version=" + h5Version + ", loadType=" + loadType + ", state=" + state
                + ", packageUrl=" + packageUrl + ", failState=" + failState + ", interval=" + interval + ", failReason=" + failReason + ", url=" + url + "}";
    }
}
