/*
 * Derives a fixed number from a url's hash, so the same url always gets the same number.
 */
package app.common;

/** A wallpaper's "hot" count: a stable number drawn from its url (10,000 to 999,999). */
public final class HotNumberUtil {
    public static int forUrl(String url) {
        // Masking the sign bit keeps the remainder non-negative: a hashCode of -1 masks to
        // 2147483647, whose remainder 173647 gives 183647.
        return 10000 + (url.hashCode() & 0x7fffffff) % 990000;
    }
}
