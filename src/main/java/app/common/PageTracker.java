/*
 * Each method prefixes its argument with a label and logs the parts joined by spaces, so
 * record("home") logs "record home".
 */
package app.common;

/** Page analytics: written to the log only. */
public final class PageTracker {
    public static void log(String... parts) {
        LogUtil.d("PageTracker", String.join(" ", parts));
    }

    public static void record(String value) {
        log("record", value);
    }

    public static void onEvent(String event) {
        log("event", event);
    }

    public static void track(String page) {
        log("track", page);
    }
}
