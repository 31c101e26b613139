/*
 * Drives the wallpaper tab of MainActivity against the stub content server, which runs once for
 * the whole class on port 18765. firstItem opens the activity and uses until to wait for the pager
 * adapter and then for the first cell of the first static tab. It leaves main, act and list set
 * for the calling test. Expected values come from the same server through UrlConfig and are parsed
 * with the app's own beans, so the checks follow whatever the server returns.
 */
package com.dl.topw.small.widget.ui.frag

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.AppUtils
import app.common.FavoriteStore
import app.common.PrefsStore
import app.common.UrlConfig
import com.dl.stub.server.ContentServer
import com.dl.topw.small.R
import com.dl.topw.small.widget.adapter.WallPaperListAdapter
import com.dl.topw.small.widget.bean.StaticWallListBean
import com.dl.topw.small.widget.bean.StaticWallListBean.StaticWallListDetailBean
import com.dl.topw.small.widget.bean.WallPaperDataList
import com.dl.topw.small.widget.ui.act.MainActivity
import com.dl.topw.small.widget.ui.act.StaticWallPreviewAct
import com.dl.topw.small.widget.ui.act.WallPaperCollectionAct
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WallPaperTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContentServer.start(18765)
        @AfterClass @JvmStatic fun stop() = ContentServer.stop()

        /** How many listeners the pager and the tab row hold: a refresh must not add to them. */
        fun listeners(vp: ViewPager, tl: TabLayout) = listOf(ViewPager::class.java.getDeclaredField("mOnPageChangeListeners") to vp,
            TabLayout::class.java.getDeclaredField("selectedListeners") to tl).map { (f, o) -> (f.apply { isAccessible = true }.get(o) as List<*>).size }
    }

    /**
     * Kept as the controller, not just the activity, so a test can pause and resume MainActivity.
     */
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var act: MainActivity
    /**
     * The first static tab's list, taken as the root view of that page's fragment.
     */
    private lateinit var list: RecyclerView

    private fun until(ok: () -> Boolean) {
        // Polls up to 400 times. Each round sleeps 10 ms of real time and advances the main looper
        // by 16 ms, so timed posts and animations keep moving.
        repeat(400) { if (ok()) return; Thread.sleep(10); ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
        fail("timed out")
    }

    /** Opens the app on the wallpaper tab and waits for the first static tab's first wallpaper; returns its cell. */
    private fun firstItem(): View {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        act = main.get()
        val pager = act.findViewById<ViewPager>(R.id.home_frag_voice_list_vp_static)
        until { pager.adapter != null }
        list = (pager.adapter as FragmentStatePagerAdapter).getItem(0).requireView() as RecyclerView
        until { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * The first entry of a wallpaper list, cast to the static wallpaper bean.
     */
    private fun bean(rv: RecyclerView) = (rv.adapter as WallPaperListAdapter).data[0] as StaticWallListDetailBean

    @Test fun tabsAndFirstPageLoadFromServer() {
        val item = firstItem()
        // dynamic=0 asks for the static tabs. Their titles must match the custom views of the tab
        // row in order.
        val tabs = AppUtils.fromJson(UrlConfig.get("api/wallpaper/tabs?dynamic=0"), WallPaperDataList::class.java).data
        val tl = act.findViewById<TabLayout>(R.id.home_frag_voice_list_tl_static)
        assertEquals(tabs.map { it.title }, (0 until tl.tabCount).map {
            tl.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.voice_view_layout_voice_list_tv_title).text.toString()
        })
        // The first page is page 1 of size 12 for the first tab's id. The adapter must hold
        // exactly those images in the same order.
        val page = AppUtils.fromJson(UrlConfig.get("api/wallpaper/list?tabId=${tabs[0].id}&page=1&size=12"), StaticWallListBean::class.java).data
        assertEquals(page.map { it.img }, (list.adapter as WallPaperListAdapter).data.map { (it as StaticWallListDetailBean).img })
        assertEquals(bean(list).title, item.findViewById<TextView>(R.id.item_main_tab_list_tv).text.toString())
    }

    @Test fun favouriteOnAndOff() {
        val item = firstItem()
        val url = bean(list).img
        val icon = item.findViewById<ImageView>(R.id.wall_list_favorite_iv)
        val button = item.findViewById<View>(R.id.wall_list_favorite_root)
        button.performClick()
        // The tap must add the URL to FavoriteStore and write it into PrefsStore. The check scans
        // every stored value because the key is not named here.
        assertTrue(url in FavoriteStore.favoriteUrls)
        assertTrue(PrefsStore.prefs.all.values.any { "$it".contains(url) })
        // The icon changes after the click is handled, so it is polled until it shows the light
        // favourite drawable.
        until { shadowOf(icon.drawable).createdFromResId == R.drawable.vector_favorite_light }
        val shelf = Robolectric.buildActivity(WallPaperCollectionAct::class.java).setup().get()
        val rv = shelf.findViewById<RecyclerView>(R.id.wall_collection_rv)
        assertEquals(url, bean(rv).img)
        // Unfavouriting from the collection screen must remove the URL from the store.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.wall_list_favorite_root).performClick()
        assertFalse(url in FavoriteStore.favoriteUrls)
        // After a pause and resume of MainActivity, the list must show the default icon again for
        // the cleared favourite.
        main.pause().resume()
        until { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.wall_list_favorite_iv)
            ?.let { shadowOf(it.drawable).createdFromResId } == R.drawable.vector_favorite_default }
    }

    @Test fun refreshToFewerTabs() {
        firstItem()
        val vp = act.findViewById<ViewPager>(R.id.home_frag_voice_list_vp_static)
        val tl = act.findViewById<TabLayout>(R.id.home_frag_voice_list_tl_static)
        // Listener counts are taken before the refresh. A refresh that rebuilds the tabs must
        // leave them unchanged.
        val before = listeners(vp, tl)
        (act.fragmentAt(0) as WallPaperFrag).setStaticData(
            AppUtils.fromJson("{\"data\":[{\"title\":\"Colors\",\"id\":\"colors\"}]}", WallPaperDataList::class.java))
        ShadowLooper.idleMainLooper()
        assertEquals(1, vp.adapter!!.count)
        assertEquals(1, tl.tabCount)
        assertEquals(before, listeners(vp, tl))
    }

    @Test fun tapOpensPreviewOfThatWallpaper() {
        val item = firstItem()
        // A lone ACTION_UP at (1, 1) is dispatched to the cell. The test expects it to open the
        // preview.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(StaticWallPreviewAct::class.java.name, intent.component!!.className)
        val preview = Robolectric.buildActivity(StaticWallPreviewAct::class.java, intent).setup().get()
        // The preview must show the title of the wallpaper that was tapped.
        assertEquals(bean(list).title, preview.findViewById<TextView>(R.id.wall_preview_title).text.toString())
    }
}
