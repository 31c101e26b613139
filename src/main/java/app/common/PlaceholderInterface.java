/*
 * Declares no members, so implementers take on no obligations.
 */
package app.common;

public interface PlaceholderInterface{

}
