/*
 * Stores boolean switches in a separate preferences file, with each key prefixed by the user's id.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Switch states kept per user. */
public class ToggleStorage {
    public static class Holder {
        public static final ToggleStorage INSTANCE = new ToggleStorage();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("toggle_states", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(Context ctx, UserState user, String key, boolean def) {
        // An id of 42 and the key push give 42/push, so two users' switches never share a key; a
        // null user throws NullPointerException.
        return prefs(ctx).getBoolean(user.getId() + "/" + key, def);
    }

    public void putBoolean(Context ctx, UserState user, String key, boolean value) {
        prefs(ctx).edit().putBoolean(user.getId() + "/" + key, value).apply();
    }
}
