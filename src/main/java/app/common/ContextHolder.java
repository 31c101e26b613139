/*
 * A static slot for a Context that other code sets and reads; nothing here fills it.
 */
package app.common;

import android.content.Context;

public final class ContextHolder {
    public static Context context;
}
