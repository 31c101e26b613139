/*
 * Presenter for the me fragment that only keeps its view through Presenter.
 */
package app.common;

public class MePresenter extends Presenter {
    public MePresenter(FragmentContract view) {
        super(view);
    }
}
