/*
 * A marker view type for the splash screen; it adds nothing to BaseView.
 */
package app.common.core;

import app.common.BaseView;

public interface SplashCallbacks extends BaseView {
}
