/*
 * Loads a tab's wallpapers one page at a time. The fetch runs on the TaskRunner pool and the
 * result is posted to the main-thread handler. page counts the pages already shown and advances
 * only on success, so a failed page is requested again on the next call.
 */
package app.common;

import app.common.core.TaskRunner;

import com.dl.topw.small.widget.bean.StaticWallListBean;

import java.util.ArrayList;

/** Loads a tab's wallpapers page by page from the content server. */
public class WallpaperListPresenter extends Presenter {
    private static final int PAGE_SIZE = 12;
    private int page;

    public WallpaperListPresenter(WallpaperListView view) {
        super(view);
    }

    public void loadNextPage(String tabId) {
        final WallpaperListView v = (WallpaperListView) view;
        v.setLoading(true);
        // Starting from 0, the first call asks for page 1 with 12 items. The value is captured
        // here so that the posted callback stores the page that was actually fetched.
        final int next = page + 1;
        TaskRunner.Holder.instance.execute(() -> {
            StaticWallListBean bean = null;
            try {
                bean = AppUtils.fromJson(UrlConfig.get("api/wallpaper/list?tabId=" + tabId + "&page=" + next + "&size=" + PAGE_SIZE), StaticWallListBean.class);
            } catch (Exception e) {
                LogUtil.d("WallpaperListPresenter", "page failed: " + e);
            }
            final StaticWallListBean result = bean;
            AppEnvironment.Holder.instance.handler.post(() -> {
                // Loading is cleared whatever the outcome, including a failed or empty fetch.
                v.setLoading(false);
                if (result != null && result.getData() != null) {
                    page = next;
                    // The flag is true only for page 1 (next == 1) and false for every later page.
                    v.showWallpapers(result.getData(), next == 1);
                }
            });
        });
    }
}
