/*
 * Marker type for the session client that AppEnvironment.startSession creates; it declares no
 * methods.
 */
package app.common;

public interface ClientInterface {
}
