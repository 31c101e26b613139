/*
 * The presenter for the app picker, bound to an ActivityCallbacks view; it adds no behaviour.
 */
package app.common.core;

import app.common.Presenter;

public class SelectLocalAppPresenter extends Presenter {
    public SelectLocalAppPresenter(ActivityCallbacks view) {
        super(view);
    }
}
