/*
 * builder, concat and concatSuffix append to one StringBuilder and return its whole content, so
 * the builder keeps growing across calls. builder("a/"), then concat with "b" and "c", gives
 * "a/bc"; concatSuffix with "." and "png" then gives "a/bc.png".
 */
package app.common;

import java.util.Map;

/** String building helpers for paths and keys. */
public final class StringUtils {
    public static StringBuilder builder(String start) { return new StringBuilder().append(start); }

    public static String concat(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }

    public static String concatSuffix(StringBuilder sb, String separator, String suffix) { return sb.append(separator).append(suffix).toString(); }

    /** The key name between prefix and suffix, for the map it goes into. */
    public static String mapKey(String prefix, Map<String, String> map, String name, String suffix) { return prefix + name + suffix; }
}
