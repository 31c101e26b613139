package app.common;

/** Null and equality checks. */
public final class ViewUtils {
    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException(name);
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
