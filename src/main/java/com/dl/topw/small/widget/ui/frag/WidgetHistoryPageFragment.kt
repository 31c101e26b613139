/*
 * Shows a saved history of widgets for one size type. The fragment reads a WidgetHistoryDetailList
 * from its arguments and hands it to a HistoryPresenter. showWidgetList, the WidgetHistoryView
 * callback, then receives the configs, picks an adapter and layout from the list's type, and shows
 * either the list or an add button. It also registers this fragment in the shared WidgetCache
 * under a key built from that type, and onDestroyView removes the entry again, so readArguments
 * must run before the configs arrive.
 */
package com.dl.topw.small.widget.ui.frag

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import app.common.core.CacheEntry
import app.common.core.CacheItem
import app.common.core.ContextFactory
import app.common.core.HistoryCacheEntry
import app.common.core.HistoryPresenter
import app.common.PageTracker
import app.common.Presenter
import app.common.Strings
import app.common.core.WidgetCache
import app.common.core.WidgetHistoryView
import com.dl.common.base.BaseFragment
import com.dl.topw.small.R
import com.dl.topw.small.widget.adapter.BaseWidgetListAdapter
import com.dl.topw.small.widget.adapter.WidgetAdapterChaoDa
import com.dl.topw.small.widget.adapter.WidgetAdapterChaoXiao
import com.dl.topw.small.widget.adapter.WidgetAdapterDaHao
import com.dl.topw.small.widget.adapter.WidgetAdapterXiaoHao
import com.dl.topw.small.widget.adapter.WidgetAdapterZhongHao
import com.dl.topw.small.widget.bean.WidgetHistoryDataList.WidgetHistoryDetailList
import com.dl.topw.small.widget.ui.act.MainActivity
import com.dl.topw.small.widget.utils.WidgetHistoryListDecoration
import com.dl.topw.small.widget.widget.config.BaseConfig

class WidgetHistoryPageFragment : BaseFragment(), WidgetHistoryView {

    /**
     * -1 means showWidgetList has not yet taken a type from a non-empty list, and onDestroyView
     * then skips cache cleanup.
     */
    var listType = -1

    companion object {
        @JvmField
        val ARG_KEY = Strings.decode("")
    }

    var detailList: WidgetHistoryDetailList? = null


    override fun createPresenter(): Presenter {
        return HistoryPresenter(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        //清除缓存
        if (listType != -1) {
            val cache = WidgetCache.Holder.instance
            val positionId = Strings.decode("")
            val typeKey = Strings.decode("") + listType
            if (!TextUtils.isEmpty(positionId)) {
                if (TextUtils.isEmpty(typeKey)) {
                    cache.caches.remove(positionId)
                } else {
                    cache.caches[positionId]?.remove(typeKey)
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.frag_layout_widget_history_list
    }

    override fun bindListeners() {
        // Opens MainActivity with the value 2 and finishes the hosting activity, so this history
        // screen closes behind it.
        view!!.findViewById<LinearLayout>(R.id.voice_widget_history_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MainActivity
                        .open(ContextFactory.create("", AppEnvironment.Holder.instance), 2)
                activity?.finish()
            }
        })
    }

    override fun showWidgetList(wvList: List<BaseConfig>) {
        PageTracker.log(TAG, Strings.decode("") + wvList)
        // An empty list shows only the add button. listType stays -1, so onDestroyView later has
        // nothing to remove.
        if (wvList.isEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.voice_widget_history_add).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.voice_frag_page_list_rl).visibility = View.GONE
            return
        }
        // Needs detailList set by readArguments. The type read here drives both the adapter choice
        // and the cache item key.
        listType = detailList!!.type

        PageTracker.log(TAG, Strings.decode("") + wvList)
        PageTracker.log(TAG, Strings.decode("") + listType)
        val widgetAdapter: BaseWidgetListAdapter?
        val layoutManager: LinearLayoutManager?
        when (listType) {
            5 -> {
                widgetAdapter = WidgetAdapterChaoDa(wvList)
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
            4 -> {
                widgetAdapter = WidgetAdapterDaHao(wvList)
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
            3 -> {
                widgetAdapter = WidgetAdapterZhongHao(wvList)
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
            2 -> {
                widgetAdapter = WidgetAdapterXiaoHao(wvList)
                layoutManager = GridLayoutManager(activity, 2)
            }
            1 -> {
                widgetAdapter = WidgetAdapterChaoXiao(wvList)
                layoutManager = GridLayoutManager(activity, 2)
            }
            else -> {
                widgetAdapter = null
                layoutManager = null
            }
        }
        // An unknown type shows the add button, leaves the list's visibility as it was and
        // registers no cache entry.
        if (widgetAdapter == null) {
            view!!.findViewById<LinearLayout>(R.id.voice_widget_history_add).visibility = View.VISIBLE
            return
        }
        PageTracker.record(Strings.decode("") + wvList)
        // showWidgetList can run again on the same view, so the decoration is added only once and
        // spacing does not stack.
        if (view!!.findViewById<RecyclerView>(R.id.voice_frag_page_list_rl).itemDecorationCount < 1) {
            view!!.findViewById<RecyclerView>(R.id.voice_frag_page_list_rl).addItemDecoration(
                    WidgetHistoryListDecoration())
        }
        view!!.findViewById<RecyclerView>(R.id.voice_frag_page_list_rl).visibility = View.VISIBLE
        view!!.findViewById<RecyclerView>(R.id.voice_frag_page_list_rl).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.voice_frag_page_list_rl).adapter = widgetAdapter
        //登记缓存
        val cache = WidgetCache.Holder.instance
        val entry: CacheEntry = HistoryCacheEntry(this@WidgetHistoryPageFragment,
                Strings.decode(""),
                Strings.decode("") + listType)
        // Reuses the group's existing map, so entries of other types in the same group survive. A
        // new map is created and stored back only when the group has none.
        var map = cache.caches[entry.groupKey]
        if (map == null) {
            map = HashMap<String, CacheItem>()
        }
        map[entry.itemKey] = entry
        cache.caches[entry.groupKey] = map
    }

    override fun readArguments() {
        arguments?.let {
            // A missing argument leaves detailList null. It is still passed to setDetail, which is
            // skipped only when there is no presenter.
            detailList = it.getSerializable(ARG_KEY) as WidgetHistoryDetailList?
        }
        (presenter as HistoryPresenter?)?.let {
            it.setDetail(detailList)
        }
    }
}
