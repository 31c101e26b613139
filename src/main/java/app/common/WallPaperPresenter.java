/*
 * Fetches wallpaper tabs on the TaskRunner pool, then posts the outcome to the WallPaperView
 * through the app handler. Index 0 of loaded stands for the static tabs and index 1 for the
 * dynamic ones. A kind is marked loaded only after a result with data, so a failed fetch is tried
 * again on the next call.
 */
package app.common;

import app.common.core.TaskRunner;

import com.dl.topw.small.widget.bean.WallPaperDataList;

/** Fetches the static or dynamic wallpaper tabs from the content server (again only when refreshing). */
public class WallPaperPresenter extends Presenter {
    private final boolean[] loaded = new boolean[2];

    public WallPaperPresenter(WallPaperView view) {
        super(view);
    }

    public void loadData(final boolean dynamic, boolean refresh) {
        final int kind = dynamic ? 1 : 0;
        if (loaded[kind] && !refresh) {
            return;
        }
        TaskRunner.Holder.instance.execute(() -> {
            WallPaperDataList list = null;
            try {
                list = AppUtils.fromJson(UrlConfig.get("api/wallpaper/tabs?dynamic=" + kind), WallPaperDataList.class);
            } catch (Exception e) {
                LogUtil.d("WallPaperPresenter", "tabs failed: " + e);
            }
            final WallPaperDataList result = list;
            AppEnvironment.Holder.instance.handler.post(() -> {
                WallPaperView v = (WallPaperView) view;
                // A failed request or parse and a reply without data are handled the same way:
                // only that kind's hide-refresh method is called, and the data already shown stays
                // in place.
                if (result == null || result.getData() == null) {
                    if (dynamic) v.hideDynamicRefresh(); else v.hideStaticRefresh();
                } else {
                    loaded[kind] = true;
                    if (dynamic) v.setDynamicData(result); else v.setStaticData(result);
                }
            });
        });
    }
}
