/*
 * Shows one category's items in a three-column grid with paged loading. The category comes from
 * the arguments, a ListPresenter fetches pages by categoryOneId, and showItems receives each page.
 * The first page builds the adapter, span lookup and decoration, and later pages are appended
 * before the view is refreshed. loadStarted gates paging, so load-more requests are ignored until
 * loadInitialData has run once, and loadData repeats the first load when it started but no adapter
 * was ever built.
 */
package com.dl.topw.small.widget.ui.frag

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.common.core.ListPresenter
import app.common.core.PageListView
import app.common.PageTracker
import app.common.Presenter
import app.common.core.RecyclerViewHelper
import app.common.Strings
import com.dl.common.base.BaseFragment
import com.dl.topw.small.R
import com.dl.topw.small.widget.adapter.WidgetListAdapter
import com.dl.topw.small.widget.bean.AdItemBean
import com.dl.topw.small.widget.bean.BaseItemBean
import com.dl.topw.small.widget.bean.ListTitleBean
import com.dl.topw.small.widget.bean.ModuleDataList.ModuleDataDetailList
import com.dl.topw.small.widget.utils.MainListDecoration4
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class WidgetPageListFragment : BaseFragment(), PageListView {


    companion object {

        @JvmField
        val ARG_KEY = Strings.decode("")
    }

    var detailList: ModuleDataDetailList? = null


    //首次加载已发起后才能加载更多
    var loadStarted = false

    lateinit var recyclerView: SwipeRecyclerView


    /**
     * Null until the first page arrives. Whether it is set decides between first build and append
     * in showItems, and between page and adapter data in addTitleBeans and loadData.
     */
    var listAdapter: WidgetListAdapter? = null


    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.voice_frag_page_list_rl)
        RecyclerViewHelper.bindLoadMore(recyclerView, object : SwipeRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                if (!loadStarted) {
                    return
                }
                // Requests the next page with the same category id as the first load. A blank id
                // requests nothing.
                detailList?.let {
                    if (!TextUtils.isEmpty(it.categoryOneId)) {
                        (presenter as ListPresenter?)!!.loadCategory(detailList!!.categoryOneId)
                    }
                }

            }
        })
    }


    override fun createPresenter(): Presenter {
        return ListPresenter(this)
    }

    override fun loadInitialData() {
        // The guard turns repeat calls into no-ops, so only one first fetch starts. loadStarted is
        // set even when the category id is blank.
        if (loadStarted) return
        loadStarted = true
        detailList?.let {
            if (!TextUtils.isEmpty(it.categoryOneId)) {
                (presenter!! as ListPresenter).loadCategory(detailList!!.categoryOneId)
            }
        }
    }



    // asked to load before its view existed (the pager not laid out yet): nothing was fetched then, so load now
    override fun loadData() {
        if (loadStarted && listAdapter == null) {
            loadStarted = false
            loadInitialData()
        }
    }
    /**
     * 在分类列表中插入标题项
     */
    fun addTitleBeans(items: ArrayList<BaseItemBean>) {
        // With no adapter yet, headers go into the incoming page. Afterwards they go into the
        // adapter's data, which already holds the appended page.
        if (listAdapter == null) {
            val size = items.size
            PageTracker.record(Strings.decode("") + size)
            // Each index is checked after the previous insert. Tracing nine items o0..o8: a header
            // at 0 gives T,o0,o1,o2,o3..., the header at 4 lands before o3, and the one at 7 lands
            // before o5, giving groups of three and two. The !is checks stop a second header where
            // one already sits.
            if (detailList!!.categoryOneId.contains(Strings.decode(""))) {
                if (size >= 3) {
                    if (items[0] !is ListTitleBean) {
                        items.add(0, ListTitleBean(Strings.decode("")))
                    }
                }
                if (size >= 5) {
                    if (items[4] !is ListTitleBean) {
                        items.add(4, ListTitleBean(Strings.decode("")))
                    }
                }
                if (size >= 9) {
                    if (items[7] !is ListTitleBean) {
                        items.add(7, ListTitleBean(Strings.decode("")))
                    }
                }
            }
        } else {
            // Uses the larger of the stored and new sizes as the length threshold, since data
            // already includes the new page.
            val itemCount = Math.max(listAdapter!!.data.size, items.size)
            PageTracker.record(Strings.decode("") + itemCount)
            if (detailList!!.categoryOneId.contains(Strings.decode(""))) {
                if (itemCount >= 3) {
                    if (listAdapter!!.data[0] !is ListTitleBean) {
                        listAdapter!!.data.add(0, ListTitleBean(Strings.decode("")))
                    }
                }
                if (itemCount >= 5) {
                    if (listAdapter!!.data[4] !is ListTitleBean) {
                        listAdapter!!.data.add(4, ListTitleBean(Strings.decode("")))
                    }
                }
                if (itemCount >= 9) {
                    if (listAdapter!!.data[7] !is ListTitleBean) {
                        listAdapter!!.data.add(7, ListTitleBean(Strings.decode("")))
                    }

                }
            }
        }
    }

    override fun showItems(items: ArrayList<BaseItemBean>) {
        // An empty page marks the footer as empty with nothing more to load. A non-empty page
        // reports that more may follow.
        if (items.isEmpty()) {
            recyclerView.loadMoreFinish(true, false)
        } else {
            recyclerView.loadMoreFinish(false, true)
        }
        if (listAdapter == null) {
            addTitleBeans(items)
            listAdapter = WidgetListAdapter(items)

            val lineGrid = GridLayoutManager(activity, 3)
            // Spans out of 3: types 1 and 3 fill one column, type 2 two columns, and type 4, ads
            // and headers the full row. For example, three type-1 items share one row. Positions
            // are looked up in the list given for the first page.
            lineGrid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (items[position].itemType) {
                        1, 3 -> 1
                        2 -> 2
                        4, AdItemBean.AD_ITEM_TYPE, ListTitleBean.TITLE_ITEM_TYPE -> 3
                        else -> 0
                    }
                }
            }

            if (recyclerView.itemDecorationCount < 1) {
                recyclerView.addItemDecoration(MainListDecoration4())
            }
            recyclerView.layoutManager = lineGrid
            recyclerView.adapter = listAdapter
        } else {
            //上拉加载更多
            listAdapter!!.data.addAll(items)
            // Runs after the append, so the thresholds see the combined length.
            addTitleBeans(items)
            listAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_layout_voice_page_list_load_more
    }


    override fun readArguments() {
        arguments?.let {
            detailList = it.getSerializable(ARG_KEY) as ModuleDataDetailList?
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
