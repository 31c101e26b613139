/*
 * Loads one page of a category on the TaskRunner pool and turns entries flagged as ads into new
 * AdItemBean placeholders. The page is then posted to the PageListView on the main thread. page
 * holds the last page shown and advances only when a page is delivered. A failed fetch is logged
 * and returns without touching the view, so the same page is requested next time.
 */
package app.common.core;

import app.common.AppEnvironment;
import app.common.AppUtils;
import app.common.LogUtil;
import app.common.Presenter;
import app.common.UrlConfig;

import com.dl.topw.small.widget.bean.AdItemBean;
import com.dl.topw.small.widget.bean.BaseItemBean;
import com.dl.topw.small.widget.bean.WidgetTabListBean;

import java.util.ArrayList;

/** Fetches a category's widgets page by page; items marked as ads become AdItemBean. */
public class ListPresenter extends Presenter {
    /**
     * Starting from 0, the first call asks for page 1 with size 9, the second for page 2.
     */
    private static final int PAGE_SIZE = 9;
    private int page;

    public ListPresenter(PageListView view) {
        super(view);
    }

    /** Fetches the page after the last one shown and shows it (empty once none are left). */
    public void loadCategory(String categoryId) {
        final int next = page + 1;
        TaskRunner.Holder.instance.execute(() -> {
            WidgetTabListBean list;
            try {
                list = AppUtils.fromJson(UrlConfig.get("api/widget/list?categoryId=" + categoryId
                        + "&page=" + next + "&size=" + PAGE_SIZE), WidgetTabListBean.class);
            } catch (Exception e) {
                LogUtil.d("ListPresenter", "page " + next + " failed: " + e);
                return;
            }
            final ArrayList<BaseItemBean> items = new ArrayList<>();
            for (WidgetTabListBean.WidgetTabItemBean item : list.getData()) {
                // The placeholder takes the ad's slot, so an ad sits at the same index the server
                // gave it.
                items.add(item.isAd() ? new AdItemBean() : item);
            }
            AppEnvironment.Holder.instance.handler.post(() -> {
                page = next;
                ((PageListView) view).showItems(items);
            });
        });
    }
}
