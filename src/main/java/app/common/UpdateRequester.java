/*
 * Fetches api/version through UrlConfig on a TaskRunner task and parses it with Gson into Version.
 * The result goes to UpdateCallback through AppEnvironment's main-thread handler.
 */
package app.common;

import app.common.core.TaskRunner;

import com.google.gson.Gson;

public class UpdateRequester {
    /** The content server's api/version answer. */
    public static class Version {
        public String versionName;
        public int versionCode;
        public String url;
    }

    /** Asks the server for the newest version in the background; the callback gets it (null on failure) on the main thread. */
    public static void request(String source, UpdateCallback callback, boolean silent) {
        TaskRunner.Holder.instance.execute(() -> {
            Version version = null;
            try {
                version = new Gson().fromJson(UrlConfig.get("api/version"), Version.class);
            } catch (Exception e) {
                LogUtil.d("UpdateRequester", source + ": " + e);
            }
            // A final copy lets the posted lambda capture the result.
            Version result = version;
            AppEnvironment.Holder.INSTANCE.handler.post(() -> callback.onResult(result, silent));
        });
    }
}
