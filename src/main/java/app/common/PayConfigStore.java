/*
 * A shared holder whose Config hands out the red package configuration.
 */
package app.common;

import com.sdk.globals.payment.bean.RedPackageConfig;

/** The payment settings the app reads; they come from the payment SDK (a stand-in here). Nothing is bought. */
public final class PayConfigStore {
    public static class Holder {
        public static final PayConfigStore instance = new PayConfigStore();
    }

    public final Config config = new Config();

    public static final class Config {
        public RedPackageConfig getRedPackageConfig() {
            // Loaded again on every call; nothing is cached here.
            return RedPackageConfig.load();
        }
    }
}
