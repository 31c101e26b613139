/*
 * The view for ListPresenter; it receives each fetched page with the ads already turned into
 * AdItemBean.
 */
package app.common.core;

import app.common.BaseView;

import com.dl.topw.small.widget.bean.BaseItemBean;

import java.util.ArrayList;

public interface PageListView extends BaseView {
    void loadInitialData();

    void showItems(ArrayList<BaseItemBean> items);
}
