/*
 * Formats seconds as minutes and seconds, two digits each: 125 gives 02:05, and 6000 gives 100:00,
 * since the minutes widen.
 */
package app.common;

import java.util.Locale;

public final class TimeFormatter {
    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
