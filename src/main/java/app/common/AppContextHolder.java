/*
 * Keeps a process-wide Context in a public static field, plus a nested-holder singleton instance.
 */
package app.common;

import android.content.Context;

public class AppContextHolder {
    //静态内部类单例模式
    public static class SingletonHolder
    {

        public static final AppContextHolder INSTANCE = new AppContextHolder();
    }

    public AppContextHolder(){     }

    public static Context appContext;
}
