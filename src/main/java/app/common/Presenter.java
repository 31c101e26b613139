/*
 * Base presenter that keeps the view it was built with; subclasses cast it to their own view type.
 */
package app.common;

public class Presenter {
    public final BaseView view;

    public Presenter(BaseView view) {
        this.view = view;
    }
}
