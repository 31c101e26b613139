/*
 * Holds app-wide state: the Application, its context, a main-thread Handler and the session
 * client. Call order matters: application must be set before initialize(), which fills appContext
 * and starts activity tracking. idProvider must be set before startSession().
 */
package app.common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class AppEnvironment {
    public static class Holder {
        /**
         * Both Holder fields name the same object as AppEnvironment.instance.
         */
        public static final AppEnvironment INSTANCE = AppEnvironment.instance;
        public static final AppEnvironment instance = INSTANCE;
    }

    public static final AppEnvironment instance = new AppEnvironment();
    public static boolean isDebug;
    public static boolean initialized;

    public Application application;
    public IdProvider idProvider;
    public Context appContext;
    /**
     * Work posted here runs on the UI thread; background tasks use it to hand back their results.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<String> tags = new HashSet<>();
    public ClientInterface client;

    /**
     * Falls back to application until initialize() has run.
     */
    public Context getContext() {
        return appContext != null ? appContext : application;
    }

    public void initialize() {
        appContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(AppActivityManager.Holder.INSTANCE);
    }

    public void startSession() {
        client = new GpHolder(this);
        LogUtil.d("AppEnvironment", "session started " + idProvider.id);
    }
}
