/*
 * Debug logging that returns a value, so a call can wrap an expression.
 */
package app.common;

import android.util.Log;

public final class DebugLog {
    /** Logs the values after the text in the builder and hands back the last value. */
    public static Object logValue(String tag, StringBuilder sb, Object... values) {
        // Appends to the caller's builder, which keeps the added text: prefix "x=" with values 1
        // and 2 logs "x=12" and returns 2.
        for (Object value : values) sb.append(value);
        Log.d(tag, sb.toString());
        return values.length == 0 ? null : values[values.length - 1];
    }
}
