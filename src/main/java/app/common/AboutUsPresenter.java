/*
 * A presenter for the about page that only keeps its view through Presenter and adds no behaviour.
 */
package app.common;

public class AboutUsPresenter extends Presenter {
    public AboutUsPresenter(PageContract view) {
        super(view);
    }
}
