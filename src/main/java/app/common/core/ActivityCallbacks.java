/*
 * A marker view type for activities; it adds nothing to BaseView.
 */
package app.common.core;

import app.common.BaseView;

public interface ActivityCallbacks extends BaseView {
}
