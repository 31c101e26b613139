/*
 * Shows a bottom-anchored window listing launchable installed apps in a four-column grid, with a
 * search box. initData first reads a JSON snapshot from PrefsStore. If that snapshot has a
 * non-empty iconImg list, CachedAppsLoader runs on TaskRunner. Otherwise loadInstalledApps scans
 * the PackageManager on a background task, stores a name-and-package snapshot, and posts the
 * result back through the AppEnvironment handler to showAppList. Views are reached through
 * findCachedView, which keeps each looked-up view in a map keyed by its id.
 */
package com.dl.topw.small.widget.ui.act

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.ActivityCallbacks
import app.common.AppEnvironment
import app.common.core.CachedAppsLoader
import app.common.AppUtils
import app.common.core.EditorActionHandler
import app.common.core.ItemClickHandler
import app.common.PageTracker
import app.common.Presenter
import app.common.PrefsStore
import app.common.core.SearchTextWatcher
import app.common.core.SelectHintConfig
import app.common.core.SelectHintDialog
import app.common.core.SelectLocalAppPresenter
import app.common.Strings
import app.common.core.TaskRunner
import app.common.UpdateChecker
import com.dl.common.base.BaseActivity
import com.dl.topw.small.R
import com.dl.topw.small.widget.adapter.SelectLocalAppListAdapter
import com.dl.topw.small.widget.bean.BaseItemBean
import com.dl.topw.small.widget.bean.IconDetailItemBean
import com.dl.topw.small.widget.utils.SelectLocalAppDecoration

class SelectLocalAppAct : BaseActivity(), ActivityCallbacks {

    companion object {
        /**
         * Binds the given list to the "all" RecyclerView and hides the result RecyclerView, so the
         * full list replaces any search results. It is reached from the posted runnable in
         * loadInstalledApps, so it runs on the handler's thread. A list of 10 apps writes the
         * preference entry; a list of 11 does not.
         */
        fun showAppList(act: SelectLocalAppAct, apps: List<BaseItemBean>, source: String) {
            act.items = apps
            act.hideLoading()
            PageTracker.log(Strings.get("") + apps.size + Strings.get("") + source)
            if (apps.size <= 10) {
                PrefsStore.putString(Strings.get(""), "", 1L)
            }
            val adapter = SelectLocalAppListAdapter(apps, 4)
            adapter.onItemClick = ItemClickHandler(act)
            act.findCachedView(R.id.act_select_local_app_all_rlv).visibility = View.VISIBLE
            act.findCachedView(R.id.act_select_local_app_result_rlv).visibility = View.GONE
            // This guard keeps repeated calls from stacking one more SelectLocalAppDecoration on
            // the same RecyclerView each time.
            if ((act.findCachedView(R.id.act_select_local_app_all_rlv) as RecyclerView).itemDecorationCount < 1) {
                (act.findCachedView(R.id.act_select_local_app_all_rlv) as RecyclerView).addItemDecoration(SelectLocalAppDecoration())
            }
            (act.findCachedView(R.id.act_select_local_app_all_rlv) as RecyclerView).layoutManager = GridLayoutManager(act, 4)
            (act.findCachedView(R.id.act_select_local_app_all_rlv) as RecyclerView).adapter = adapter
            UpdateChecker.Holder.instance.check()
        }

        /**
         * The act argument is not read; the result is just AppUtils.toJson of the bean.
         */
        fun serializeBean(act: SelectLocalAppAct, bean: IconDetailItemBean): String {
            return AppUtils.toJson(bean)
        }

        fun loadAppsFor(act: SelectLocalAppAct, manager: PackageManager) {
            act.loadInstalledApps(manager)
        }
    }

    /**
     * Holds the last list passed to showAppList and stays null until a load finishes.
     */
    var items: List<BaseItemBean>? = null
    /**
     * Created on the first findCachedView call rather than at construction.
     */
    var viewCache: HashMap<Int, View>? = null

    override fun createPresenter(): Presenter {
        return SelectLocalAppPresenter(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_select_local_app

    override fun initListeners() {
        findCachedView(R.id.act_select_local_top_arrow_view).setOnClickListener { finish() }
    }

    override fun initData() {
        showLoading(Strings.get(""), false)
        val json = PrefsStore.getString(Strings.get(""), "")
        PageTracker.log(Strings.get("") + json)
        if (!TextUtils.isEmpty(json)) {
            val bean = AppUtils.fromJson(json, IconDetailItemBean::class.java)
            // A snapshot that parses to null, or whose iconImg is null or empty, falls back to the
            // full PackageManager scan, the same as a missing snapshot.
            if (bean != null && bean.iconImg != null && !bean.iconImg.isEmpty()) {
                TaskRunner.Holder.instance.execute(CachedAppsLoader(this, bean, packageManager))
            } else {
                loadInstalledApps(packageManager)
            }
        } else {
            loadInstalledApps(packageManager)
        }
    }

    fun loadInstalledApps(packageManager: PackageManager) {
        TaskRunner.Holder.instance.execute(object : Runnable {
            override fun run() {
                // Flag 0 asks for no extra package details; labels, icons and launch intents are
                // each fetched separately per package below.
                val installedPackages = packageManager.getInstalledPackages(0)
                val list = ArrayList<BaseItemBean>()
                PageTracker.log(Strings.get("") + installedPackages.size)
                // Collects a second copy of each listed app with only its name and package and no
                // encoded icon; this copy becomes the stored JSON snapshot.
                val bigBean = IconDetailItemBean()
                bigBean.setIconImg(ArrayList())
                // Only launchable apps are listed; their name and package are also cached
                for (info in installedPackages) {
                    // The try sits inside the loop, so a package whose label, icon or
                    // launch-intent lookup throws is logged and skipped while the rest still load.
                    try {
                        val app = IconDetailItemBean.IconImgDetailBean()
                        app.name = info.applicationInfo.loadLabel(packageManager).toString()
                        app.setPackageName(info.packageName)
                        app.setResource(PrefsStore.encodeIcon(info.applicationInfo.loadIcon(packageManager)))
                        if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                            list.add(app)
                            val cachedApp = IconDetailItemBean.IconImgDetailBean()
                            cachedApp.name = info.applicationInfo.loadLabel(packageManager).toString()
                            cachedApp.setPackageName(info.packageName)
                            bigBean.iconImg.add(cachedApp)
                        }
                    } catch (e: Exception) {
                        PageTracker.log(Strings.get("") + e.message)
                    }
                }
                val json = serializeBean(this@SelectLocalAppAct, bigBean)
                PrefsStore.putString(Strings.get(""), json, 3600L)
                // Results are handed back through the AppEnvironment handler, so showAppList and
                // the dialog run there and not on the TaskRunner thread.
                AppEnvironment.Holder.instance.handler.post(object : Runnable {
                    override fun run() {
                        // The scan can outlast the activity; if it is already finishing, no views
                        // are touched and no dialog is shown.
                        if (isFinishing) return
                        showAppList(this@SelectLocalAppAct, list, Strings.get(""))
                        // With five or fewer launchable apps, and when PrefsStore reports the
                        // checked key exists, a SelectHintDialog is shown; for example, 5 apps
                        // plus the key gives the dialog, while 6 apps never does.
                        if (list.size <= 5) {
                            if (PrefsStore.exists(Strings.get(""))) {
                                val config = SelectHintConfig()
                                SelectHintDialog(this@SelectLocalAppAct).let {
                                    it.config = config
                                    it.show()
                                }
                            }
                        }
                    }
                })
            }
        })
    }

    override fun initView() {
        val attributes = window.attributes
        // The window takes 70% of the screen height and sits at the bottom; for example, a 2000 px
        // tall screen gives a 1400 px window.
        attributes.height = (AppUtils.getScreenHeight(this) * 0.7).toInt()
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
        (findCachedView(R.id.act_select_local_et) as EditText).setOnEditorActionListener(EditorActionHandler(this))
        (findCachedView(R.id.act_select_local_et) as EditText).addTextChangedListener(SearchTextWatcher(this))
    }

    /**
     * Calls findViewById only the first time an id is requested, then returns the stored view from
     * viewCache on later calls.
     */
    fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }
}
