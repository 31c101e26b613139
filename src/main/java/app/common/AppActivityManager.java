/*
 * Tracks the most recently resumed activity as a process-wide singleton, once
 * AppEnvironment.initialize registers it for lifecycle callbacks; only the resume and destroy
 * events matter, and the other callbacks are left empty.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppActivityManager implements Application.ActivityLifecycleCallbacks {
    public static class Holder {
        public static final AppActivityManager INSTANCE = new AppActivityManager();
    }

    /**
     * The last resumed activity; it stays set while that activity is paused or stopped, and is
     * null before any resume or after that activity is destroyed.
     */
    public Activity currentActivity;

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clearing only on a match keeps a newer resumed activity in place when an older one is
        // destroyed later.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
