/*
 * A process-wide switch shared through a static field; it stays false until some code sets it.
 */
package app.common.core;

public final class AppFlags {
    public static boolean enabled;
}
