/*
 * Reads the stored user from PrefsStore under login_user and turns its JSON into UserInfo with
 * Gson.
 */
package app.common;

/** The signed-in user stored on the device (sign-in itself is not part of the app); null when none. */
public class LoginSession {
    public static final String USER_KEY = "login_user";

    public static class UserInfo {
        /**
         * Gson fills this field from the JSON field of the same name.
         */
        private String userId;

        public String getUserId() {
            return userId;
        }
    }

    public static UserInfo getUserInfo() {
        return AppUtils.fromJson(PrefsStore.getString(USER_KEY, ""), UserInfo.class);
    }
}
