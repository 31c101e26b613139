/*
 * Tests the widget tab, which is MainActivity opened at index 2. Tests that need the stub server
 * start it themselves, and it is stopped after every test. firstPage waits until the tab's child
 * fragments include the page of a given category and that page has its adapter. Each round of
 * waitFor advances the main looper by 50 ms and sleeps 30 ms of real time, so both timed posts and
 * background loads can finish. The last tests cover pull-to-refresh with no server and the red
 * package countdown.
 */
package com.dl.topw.small.widget.ui.frag

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.common.PayConfigStore
import app.common.PrefsStore
import app.common.RedPackageStore
import app.common.TimeFormatter
import com.dl.stub.server.ContentServer
import com.dl.topw.small.R
import com.dl.topw.small.widget.bean.AdItemBean
import com.dl.topw.small.widget.bean.ListTitleBean
import com.dl.topw.small.widget.bean.WidgetTabListBean.WidgetTabItemBean
import com.dl.topw.small.widget.ui.act.MainActivity
import com.google.android.material.tabs.TabLayout
import com.sdk.globals.payment.bean.RedPackageConfig.RedPackageHelper
import com.sdk.globals.payment.ui.ve.RedPackageView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetFragTest {
    @After
    fun stop() = ContentServer.stop()

    private fun open(): WidgetFrag {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra(MainActivity.EXTRA_INDEX, 2)).setup().get()
        return main.fragmentAt(2) as WidgetFrag
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(30)
        }
        fail()
    }

    /**
     * The page is looked up again on every call because reloading the modules replaces the child
     * fragments. The default id hot names the first page.
     */
    private fun firstPage(w: WidgetFrag, id: String = "hot"): WidgetPageListFragment {
        val page = { w.childFragmentManager.fragments.map { it as WidgetPageListFragment }.first { it.detailList!!.categoryOneId == id } }
        waitFor { w.childFragmentManager.fragments.isNotEmpty() && page().listAdapter != null }
        return page()
    }

    @Test
    fun tabShowsModulesAndFirstPageFromServer() {
        ContentServer.start(18765)
        val w = open()
        val page = firstPage(w)
        val tabs = w.requireView().findViewById<TabLayout>(R.id.home_frag_voice_list_tl)
        assertEquals(3, tabs.tabCount)
        assertEquals(View.VISIBLE, tabs.visibility)
        val data = page.listAdapter!!.data
        // The 12 entries include a title row first and at least one ad entry among the server's
        // items.
        assertEquals(12, data.size)
        assertTrue(data[0] is ListTitleBean && data.any { it is AdItemBean })
        val item = page.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Sunny Day", item.findViewById<TextView>(R.id.item_main_tab_list_tv).text)
        // The image loads asynchronously, so its drawable is polled.
        waitFor { item.findViewById<ImageView>(R.id.item_main_tab_list_iv).drawable != null }

        val vp = w.requireView().findViewById<ViewPager>(R.id.home_frag_voice_list_vp)
        // Reuses WallPaperTest.listeners to count pager and tab listeners before the modules are
        // requested again.
        val before = WallPaperTest.listeners(vp, tabs)
        w.presenterOf(w)!!.requestModules()
        // The old page leaving the fragment manager marks the reload as done. The listener counts
        // must not have grown.
        waitFor { page !in w.childFragmentManager.fragments }
        assertEquals(before, WallPaperTest.listeners(vp, tabs))
    }

    @Test
    fun sizeFourWidgetTakesWholeRow() {
        ContentServer.start(18765)
        val w = open()
        firstPage(w)
        // Moving the pager to item 2 makes it create the photo page that firstPage then waits for.
        w.requireView().findViewById<ViewPager>(R.id.home_frag_voice_list_vp).currentItem = 2
        val page = firstPage(w, "photo")
        val pos = page.listAdapter!!.data.indexOfFirst { it.itemType == 4 }
        // A type-4 item must span all three columns of the grid.
        assertEquals(3, (page.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(pos))
    }

    @Test
    fun loadMoreAddsPagesUntilNoneLeft() {
        ContentServer.start(18765)
        val page = firstPage(open())
        val rv: SwipeRecyclerView = page.recyclerView
        // Each scroll to the end loads one more page, growing the list from 12 to 21 and then to
        // 23. Each wait also needs scroll state 0, idle, before the next scroll starts.
        for (size in listOf(21, 23)) {
            rv.smoothScrollToPosition(rv.adapter!!.itemCount - 1)
            waitFor { page.listAdapter!!.data.size == size && rv.scrollState == 0 }
        }
        rv.smoothScrollToPosition(rv.adapter!!.itemCount - 1)
        val end = ArrayList<View>()
        val noMore = rv.context.getString(com.yanzhenjie.recyclerview.x.R.string.x_recycler_data_empty)
        // The library's "no more data" text appears once the last page is in. The size stays 23,
        // and the list ends with Star.
        waitFor { rv.findViewsWithText(end, noMore, View.FIND_VIEWS_WITH_TEXT); end.isNotEmpty() }
        assertEquals(23, page.listAdapter!!.data.size)
        assertEquals("Star", (page.listAdapter!!.data.last() as WidgetTabItemBean).title)
    }

    @Test
    fun pullToRefreshWithServerDownStops() {
        val s = open().requireView().findViewById<SwipeRefreshLayout>(R.id.voice_fragment_voice_srl)
        // No server is running here, so the refresh request is expected to fail.
        s.isRefreshing = true
        // a pull calls the layout's listener when its spinner animation ends, which Robolectric never draws
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(s) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The spinner must stop even though the request failed.
        waitFor { !s.isRefreshing }
    }

    /**
     * The countdown length in seconds, read from the red package configuration through
     * RedPackageHelper.
     */
    private fun interval() = RedPackageHelper.getCountDownInterval(PayConfigStore.Holder.instance.config.getRedPackageConfig()).toLong()

    @Test
    fun redPackageCountsDownEachSecond() {
        val red = open().requireView().findViewById<RedPackageView>(R.id.main_vip_red_package_view)
        shadowOf(getMainLooper()).idle()
        assertEquals(View.VISIBLE, red.visibility)
        assertEquals(TimeFormatter.format(interval()), red.countDownText.text.toString())
        // One second of looper time must lower the shown countdown by exactly one second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(TimeFormatter.format(interval() - 1), red.countDownText.text.toString())
    }

    @Test
    fun redPackageCountHiddenOnceIntervalPassed() {
        // The start time is set interval + 60 seconds in the past, converted to milliseconds. For
        // example, with an interval of 600 it lies 660 s back, so the countdown is already over.
        // The view stays visible while its timer text is hidden.
        PrefsStore.putString(RedPackageStore.KEY_START_TIME, (System.currentTimeMillis() - (interval() + 60) * 1000).toString(), 0)
        val red = open().requireView().findViewById<RedPackageView>(R.id.main_vip_red_package_view)
        assertEquals(View.VISIBLE, red.visibility)
        assertEquals(View.GONE, red.countDownText.visibility)
    }
}
