/*
 * Marker view type for pages, such as the one AboutUsPresenter takes.
 */
package app.common;

public interface PageContract extends BaseView {
}
