/*
 * Reads the signed-in user's id from LoginSession on every call, so the result follows later
 * logins and logouts without caching anything.
 */
package app.common;

/** The current user: the one LoginSession holds, or the guest (""). */
public class UserState {
    private static final UserState INSTANCE = new UserState();

    public static UserState getInstance() {
        return INSTANCE;
    }

    public String getId() {
        LoginSession.UserInfo info = LoginSession.getUserInfo();
        return info == null ? "" : info.getUserId();
    }
}
