/*
 * A single eagerly created instance holds the start time; volatile makes a time set on one thread
 * visible to reads on any other.
 */
package com.kwad.sdk.core.webview.cache;

/** When the current page load started (0 before any), for the load timings. */
public final class PageLoadTimer {
    private static final PageLoadTimer INSTANCE = new PageLoadTimer();
    private volatile long startTime;

    public static PageLoadTimer getInstance() { return INSTANCE; }

    public long getStartTime() { return startTime; }

    public void setStartTime(long time) { startTime = time; }
}
