/*
 * One shared tracker, created the first time the Holder class is used; each event id becomes a
 * single debug log line.
 */
package app.common.core;

import app.common.LogUtil;

/** Numbered analytics events: written to the log only. */
public final class Analytics {
    public static class Holder {
        public static final Analytics instance = new Analytics();
    }

    public void track(int eventId) {
        LogUtil.d("Analytics", "track " + eventId);
    }
}
