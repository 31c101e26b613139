/*
 * Reloads each cached app's icon from the PackageManager and stores it on the item as an encoded
 * string. The apps that are still installed are then posted, as one list, to SelectLocalAppAct
 * through the main-thread handler.
 */
package app.common.core;

import android.content.pm.PackageManager;

import app.common.AppEnvironment;
import app.common.PrefsStore;
import app.common.Strings;

import com.dl.topw.small.widget.bean.BaseItemBean;
import com.dl.topw.small.widget.bean.IconDetailItemBean;
import com.dl.topw.small.widget.ui.act.SelectLocalAppAct;

import java.util.ArrayList;
import java.util.List;

/** Shows the cached apps (name, package) with their icons loaded anew; apps gone since are left out. */
public class CachedAppsLoader implements Runnable {
    private final SelectLocalAppAct act;
    private final IconDetailItemBean bean;
    private final PackageManager pm;

    public CachedAppsLoader(SelectLocalAppAct act, IconDetailItemBean bean, PackageManager pm) {
        this.act = act;
        this.bean = bean;
        this.pm = pm;
    }

    @Override
    public void run() {
        List<BaseItemBean> list = new ArrayList<>();
        for (IconDetailItemBean.IconImgDetailBean item : bean.getIconImg()) {
            try {
                // getApplicationInfo throws NameNotFoundException for a package that is no longer
                // installed. That item is then skipped, so the list shown can be shorter than the
                // cache.
                item.setResource(PrefsStore.encodeIcon(pm.getApplicationInfo(item.getPackageName(), 0).loadIcon(pm)));
                list.add(item);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // The list is complete before it is posted, so the activity only ever receives the
        // finished list.
        AppEnvironment.Holder.instance.handler.post(() -> SelectLocalAppAct.Companion.showAppList(act, list, Strings.get("")));
    }
}
