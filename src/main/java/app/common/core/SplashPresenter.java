/*
 * The presenter for the splash screen, bound to a SplashCallbacks view; it adds no behaviour.
 */
package app.common.core;

import app.common.Presenter;

public class SplashPresenter extends Presenter {
    public SplashPresenter(SplashCallbacks view) {
        super(view);
    }
}
