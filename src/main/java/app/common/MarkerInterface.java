/*
 * An interface with no members; implementing it adds no methods.
 */
package app.common;

public interface MarkerInterface{
}
