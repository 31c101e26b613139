/*
 * Marker type for the views that presenters hold; it declares no methods.
 */
package app.common;

public interface BaseView {
}
