/*
 * A shared checker that only logs each check, with its manual flag and source.
 */
package app.common;

import android.app.Activity;

/** Records update checks; the newest version itself is asked for by UpdateRequester. */
public class UpdateChecker {
    public static class Holder {
        public static final UpdateChecker instance = new UpdateChecker();
    }

    public void check(Activity activity, boolean manual, String source) {
        LogUtil.d("UpdateChecker", "check manual=" + manual + " source=" + source);
    }

    public void check() {
        // The no-argument form logs a non-manual check with no activity and an empty source.
        check(null, false, "");
    }
}
