// Stand-in for the Kuaishou SDK's web view page load report message.
package com.kwad.sdk.commercial.model;

public class WebViewLoadMsg {
    public String url, costTime, interval, failReason;
    public int state;

    public WebViewLoadMsg setUrl(String v) { url = v; return this; }
    public WebViewLoadMsg setState(int v) { state = v; return this; }
    public WebViewLoadMsg setCostTime(String v) { costTime = v; return this; }
    public WebViewLoadMsg setInterval(String v) { interval = v; return this; }
    public WebViewLoadMsg setFailReason(String v) { failReason = v; return this; }

    @Override
    public String toString() {
        return "WebViewLoadMsg{url=" + url + ", state=" + state + ", costTime=" + costTime + ", interval=" + interval + ", failReason=" + failReason + "}";
    }
}
