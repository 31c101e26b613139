/*
 * A shared tap throttle measured on elapsedRealtime, which keeps the time of the last tap it let
 * through.
 */
package app.common;

import android.os.SystemClock;

/** Lets a tap through unless another got through within the last half second. */
public final class ClickGuard {
    public static final ClickGuard INSTANCE = new ClickGuard();
    private static final long WINDOW_MS = 500;
    /**
     * Starting at minus the window lets the first tap pass. Taps at 1000 and 1300 ms pass and then
     * block; one at 1500 passes, since 500 is not below the window. Blocked taps do not move last.
     */
    private long last = -WINDOW_MS;

    public boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - last < WINDOW_MS) {
            return false;
        }
        last = now;
        return true;
    }
}
