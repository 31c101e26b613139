/*
 * View contract for the module list: the view gets either the loaded list or a call to end its
 * refresh.
 */
package app.common;

import com.dl.topw.small.widget.bean.ModuleDataList;

public interface ModuleListView extends BaseView {
    void showModuleList(ModuleDataList moduleDataList);

    void stopRefresh();
}
