/*
 * Ties one tab's grid to WallpaperListPresenter through three flags: selected records that the tab
 * was chosen, even before the view exists; started lets the first page load only once; loading,
 * reported by the presenter through setLoading, holds back further requests while one runs. Pages
 * come back through showWallpapers, replacing the list on reset and appending otherwise.
 */
package com.dl.topw.small.widget.ui.frag

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Presenter
import app.common.Strings
import app.common.WallpaperListPresenter
import app.common.WallpaperListView
import com.dl.common.base.BaseFragment
import com.dl.topw.small.R
import com.dl.topw.small.widget.adapter.WallPaperListAdapter
import com.dl.topw.small.widget.bean.BaseItemBean
import com.dl.topw.small.widget.bean.StaticWallListBean
import com.dl.topw.small.widget.bean.WallPaperDataList

/** One wallpaper tab: a grid of its wallpapers; the first page loads once the tab is selected, more at the list's end. */
class WallPagerListFragment : BaseFragment(), WallpaperListView {

    private lateinit var tab: WallPaperDataList.WallPaperDataDetailList
    private lateinit var listAdapter: WallPaperListAdapter
    private var selected = false
    private var started = false
    private var loading = false

    override fun getLayoutId(): Int = R.layout.frag_wall_page_list

    override fun createPresenter(): Presenter = WallpaperListPresenter(this)

    override fun readArguments() {
        tab = requireArguments().getSerializable(Strings.decode("")) as WallPaperDataList.WallPaperDataDetailList
    }

    override fun initView(view: View) {
        listAdapter = WallPaperListAdapter(ArrayList<BaseItemBean>(), tab.title, 0, 3)
        view.findViewById<RecyclerView>(R.id.wall_page_list_rv).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = listAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // Only a downward scroll that reaches the bottom loads more, so a first page
                    // too short to scroll never leads to a second one.
                    if (started && !loading && dy > 0 && !rv.canScrollVertically(1)) loadPage()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        listAdapter.notifyDataSetChanged()
    }

    override fun loadData() {
        // onSelected starts loading only once the view exists, so a selection made earlier is
        // replayed here.
        if (selected) onSelected()
    }

    fun onSelected() {
        selected = true
        // Before the view exists only the flag is kept; started stops a second first-page request
        // on later selections.
        if (view != null && !started) {
            started = true
            loadPage()
        }
    }

    private fun loadPage() = (presenter as WallpaperListPresenter).loadNextPage(tab.id)

    override fun setLoading(flag: Boolean) {
        loading = flag
    }

    override fun showWallpapers(list: List<StaticWallListBean.StaticWallListDetailBean>, reset: Boolean) {
        if (reset) listAdapter.setList(list) else listAdapter.addData(list)
    }
}
