// Stands in for the payment SDK's red-package offer settings, read from payment.properties beside the stand-in.
package com.sdk.globals.payment.bean;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class RedPackageConfig {
    private static final String SETTINGS = "stubs/com/sdk/globals/payment/payment.properties";
    public final boolean enabled;
    public final int countDownSeconds;

    public RedPackageConfig(boolean enabled, int countDownSeconds) {
        this.enabled = enabled;
        this.countDownSeconds = countDownSeconds;
    }

    /** The offer as the settings file gives it; off when the file can't be read. */
    public static RedPackageConfig load() {
        Properties p = new Properties();
        try (Reader r = new FileReader(SETTINGS)) {
            p.load(r);
        } catch (IOException e) {
            return new RedPackageConfig(false, 0);
        }
        return new RedPackageConfig(Boolean.parseBoolean(p.getProperty("redPackage.enabled")),
                Integer.parseInt(p.getProperty("redPackage.countDownSeconds", "0")));
    }

    public static final class RedPackageHelper {
        public static int getCountDownInterval(RedPackageConfig config) {
            return config == null ? 0 : config.countDownSeconds;
        }
    }
}
