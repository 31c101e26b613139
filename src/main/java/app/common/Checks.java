/*
 * Null check that throws NullPointerException with the given message and otherwise returns the
 * value, so it can be used inline.
 */
package app.common;

public final class Checks {
    public static <T> T notNull(String msg, T value) {
        if (value == null) {
            throw new NullPointerException(msg);
        }
        return value;
    }
}
