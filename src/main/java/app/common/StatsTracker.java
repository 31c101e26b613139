/*
 * Keeps an enabled flag and a pending count in static fields. report counts only while enabled,
 * and flush logs the count and resets it, so enabling and then reporting twice logs "flush 2".
 */
package app.common;

/** Usage statistics: queued and written to the log only. */
public final class StatsTracker {
    private static boolean enabled;
    private static int pending;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean shouldReport() {
        return enabled;
    }

    public static void report() {
        if (enabled) {
            pending++;
        }
    }

    public static void flush() {
        LogUtil.d("StatsTracker", "flush " + pending);
        pending = 0;
    }

    /** Billing is not rebuilt: nobody is a VIP. */
    public static boolean isVip() {
        return false;
    }

    /**
     * sync and update only log their own names.
     */
    public static void sync() {
        LogUtil.d("StatsTracker", "sync");
    }

    public static void update() {
        LogUtil.d("StatsTracker", "update");
    }
}
