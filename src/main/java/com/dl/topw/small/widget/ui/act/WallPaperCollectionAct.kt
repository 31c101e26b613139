/*
 * Shows the favourites as a two-column grid under the shared title bar, whose back icon closes the
 * screen. The list is copied from FavoriteStore.favorites when the views are set up, so favourites
 * changed afterwards show only after reopening.
 */
package com.dl.topw.small.widget.ui.act

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.FavoriteStore
import app.common.Presenter
import com.dl.common.base.BaseActivity
import com.dl.topw.small.R
import com.dl.topw.small.widget.adapter.WallPaperListAdapter
import com.dl.topw.small.widget.bean.BaseItemBean

/** The favourite wallpapers (FavoriteStore), in a grid of two. */
class WallPaperCollectionAct : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.act_wall_collection

    override fun createPresenter(): Presenter = Presenter(null)

    override fun initViews() {
        findViewById<TextView>(R.id.view_common_title_bar_tv).setText(R.string.wallpaper_collection)
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.wall_collection_rv).apply {
            layoutManager = GridLayoutManager(context, 2)
            // The adapter works on its own ArrayList, so changes it makes to that list do not
            // reach FavoriteStore's collection.
            adapter = WallPaperListAdapter(ArrayList<BaseItemBean>(FavoriteStore.favorites), javaClass.simpleName, 1, 2)
        }
    }
}
