/*
 * Loads the module list on a background task and hands the outcome to the view on the main thread.
 */
package app.common;

import app.common.core.TaskRunner;

import com.dl.topw.small.widget.bean.ModuleDataList;

/** Fetches the widget modules from the content server; on failure the view only stops refreshing. */
public class ModuleListPresenter extends Presenter {
    public ModuleListPresenter(ModuleListView view) {
        super(view);
    }

    public void requestModules() {
        TaskRunner.Holder.instance.execute(() -> {
            ModuleDataList list = null;
            // Network and JSON failures both end here and leave list null.
            try {
                list = AppUtils.fromJson(UrlConfig.get("api/widget/modules"), ModuleDataList.class);
            } catch (Exception e) {
                LogUtil.d("ModuleListPresenter", "modules failed: " + e);
            }
            // The lambda cannot capture list because it is reassigned, so a final copy is taken.
            final ModuleDataList result = list;
            AppEnvironment.Holder.instance.handler.post(() -> {
                // The constructor accepts only a ModuleListView, so this cast always holds.
                ModuleListView v = (ModuleListView) view;
                // A failed call and a reply without data both do nothing more than stop the
                // refresh.
                if (result == null || result.getData() == null) v.stopRefresh();
                else v.showModuleList(result);
            });
        });
    }
}
