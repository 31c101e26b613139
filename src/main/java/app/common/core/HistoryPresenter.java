/*
 * Filters all saved widget configs down to one size type and hands them to the WidgetHistoryView,
 * in one synchronous pass on the calling thread.
 */
package app.common.core;

import app.common.Presenter;

import com.dl.topw.small.widget.bean.WidgetHistoryDataList;
import com.dl.topw.small.widget.widget.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenter extends Presenter {
    public HistoryPresenter(WidgetHistoryView view) {
        super(view);
    }

    /** Hands the saved widgets of the detail's size type to the view. */
    public void setDetail(WidgetHistoryDataList.WidgetHistoryDetailList detail) {
        List<BaseConfig> list = new ArrayList<>();
        for (BaseConfig config : BaseConfig.loadAll()) {
            // Matching is by item type alone, so the configs keep BaseConfig.loadAll's order
            // within the chosen type.
            if (config.getItemType() == detail.getType()) {
                list.add(config);
            }
        }
        ((WidgetHistoryView) view).showWidgetList(list);
    }
}
