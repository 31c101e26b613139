/*
 * An empty ClientInterface implementation; its constructor accepts an AppEnvironment and keeps
 * nothing.
 */
package app.common;

public class GpHolder implements ClientInterface {
    public GpHolder(AppEnvironment environment) {}
}
