/*
 * Sends each event name to the debug log with an event prefix, so onEvent("open") logs "event
 * open".
 */
package app.common;

/** Event analytics: written to the log only. */
public final class Analytics {
    public static void onEvent(String event) {
        LogUtil.d("Analytics", "event " + event);
    }
}
