/*
 * decode returns its argument, and get and decrypt both go through decode, so every call is a
 * pass-through.
 */
package app.common;

/** The app's hidden strings: each call hands its argument back unchanged. */
public final class Strings {
    public static String decode(String s) {
        return s;
    }

    public static String get(String s) {
        return decode(s);
    }

    public static String decrypt(String s) {
        return decode(s);
    }
}
