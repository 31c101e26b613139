/*
 * The view for HistoryPresenter; it receives the saved widgets of one size type.
 */
package app.common.core;

import app.common.BaseView;

import com.dl.topw.small.widget.widget.config.BaseConfig;

import java.util.List;

public interface WidgetHistoryView extends BaseView {
    void showWidgetList(List<BaseConfig> list);
}
