/*
 * A single, eagerly created instance; each call writes the event name and count as one debug line,
 * for example "open x3".
 */
package app.common.core;

import app.common.LogUtil;

/** Counted events: written to the log only. */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger get() {
        return INSTANCE;
    }

    public void log(String event, int count) {
        LogUtil.d("EventLogger", event + " x" + count);
    }
}
