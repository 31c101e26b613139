/*
 * A shared accessor for two red package values kept in PrefsStore; nothing here sets the opened
 * flag.
 */
package app.common;

/** Keeps on the device when the red-package offer started and whether it was opened. */
public final class RedPackageStore {
    public static final RedPackageStore instance = new RedPackageStore();
    public static final String KEY_START_TIME = "red_package_start_time";
    private static final String KEY_OPENED = "red_package_opened";

    /** When the offer started; the first call records now. */
    public long getStartTime() {
        try {
            // The empty default fails parseLong on first use, so the catch stores now with no
            // expiry, and later calls return that same time.
            return Long.parseLong(PrefsStore.getString(KEY_START_TIME, ""));
        } catch (NumberFormatException e) {
            long now = System.currentTimeMillis();
            PrefsStore.putString(KEY_START_TIME, String.valueOf(now), 0);
            return now;
        }
    }

    public boolean isOpened() {
        return PrefsStore.getBoolean(KEY_OPENED, false);
    }
}
