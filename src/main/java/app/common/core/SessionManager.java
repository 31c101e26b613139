/*
 * get is synchronized so that concurrent first calls create only one instance; startedAt is set
 * when that instance is built.
 */
package app.common.core;

/** The app's use session: one per process, stamped when first asked for. */
public final class SessionManager {
    private static SessionManager instance;
    public final long startedAt = System.currentTimeMillis();

    public static synchronized SessionManager get() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }
}
