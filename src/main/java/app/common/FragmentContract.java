/*
 * Marker view type for fragment screens, such as the one MePresenter takes; it adds nothing to
 * BaseView.
 */
package app.common;

public interface FragmentContract extends BaseView {
}
