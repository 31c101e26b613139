/*
 * Covers what happens when a widget is tapped and where saved widgets show up. tap builds a
 * WidgetItemClickListener in a plain host activity for a widget bean with the given state, on an
 * adapter whose isVip the caller sets. The activity it starts is then read from the host's shadow.
 * The history screen holds one page fragment per widget type, found through page. colorOf reads
 * the solid colour of a view's GradientDrawable background.
 */
package com.dl.topw.small.widget.ui.frag

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.AppUtils
import app.common.WidgetItemClickListener
import com.dl.topw.small.R
import com.dl.topw.small.widget.adapter.WidgetListAdapter
import com.dl.topw.small.widget.bean.WidgetTabListBean.WidgetTabItemBean
import com.dl.topw.small.widget.ui.act.MainActivity
import com.dl.topw.small.widget.ui.act.VoiceVipGuideActivity
import com.dl.topw.small.widget.ui.act.WidgetEditAct
import com.dl.topw.small.widget.ui.act.WidgetHistoryAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetHistoryTest {

    /**
     * Pages are matched by the type in their detail list, not by pager position.
     */
    private fun page(history: WidgetHistoryAct, type: Int) = history.supportFragmentManager.fragments
        .first { (it as WidgetHistoryPageFragment).detailList!!.type == type }.requireView()

    private fun colorOf(v: View) = (v.background as GradientDrawable).color!!.defaultColor

    private fun tap(state: Int, vip: Boolean): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bean is parsed from JSON the same way server data is, with state inserted as given
        // and an empty preview image.
        val bean = AppUtils.fromJson("{\"itemType\":2,\"title\":\"Clock\",\"preImg\":\"\",\"state\":$state}", WidgetTabItemBean::class.java)
        WidgetItemClickListener(WidgetListAdapter(mutableListOf<Any>()).apply { isVip = vip }, bean).onClick(View(host))
        return host
    }

    @Test
    fun vipWidgetOpensVipOfferForNonVip() {
        // A non-VIP user tapping this widget is sent to the VIP offer.
        val next = shadowOf(tap(2, false)).nextStartedActivity
        assertEquals(VoiceVipGuideActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun savedWidgetShowsUnderItsSizeInItsColours() {
        val host = tap(2, true)
        // For a VIP user the same tap starts the editor, and that intent is replayed to build
        // WidgetEditAct.
        val edit = Robolectric.buildActivity(WidgetEditAct::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The third background swatch and the fourth text-colour swatch are picked. The assertions
        // below pin the colours they apply.
        edit.findViewById<RecyclerView>(R.id.widget_edit_bg_rv).getChildAt(2).performClick()
        edit.findViewById<RecyclerView>(R.id.widget_edit_text_rv).getChildAt(3).performClick()
        val title = edit.findViewById<TextView>(R.id.widget_edit_title)
        assertEquals(Color.parseColor("#F5A623"), title.currentTextColor)
        val bg = colorOf(edit.findViewById(R.id.widget_edit_preview))
        assertEquals(Color.parseColor("#5A4FF3"), bg)
        // Saving must store the widget together with the chosen colours in the history.
        edit.findViewById<View>(R.id.widget_edit_save).performClick()

        val history = Robolectric.buildActivity(WidgetHistoryAct::class.java).setup().get()
        // Pager item 1 holds the type-2 page. Idling lets it build its list before the first row
        // is read.
        history.findViewById<ViewPager>(R.id.widget_history_vp).currentItem = 1
        shadowOf(history.mainLooper).idle()
        val item = page(history, 2).findViewById<RecyclerView>(R.id.voice_frag_page_list_rl).getChildAt(0)
        val shown = item.findViewById<TextView>(R.id.item_widget_history_title)
        assertEquals("Clock", shown.text.toString())
        // The saved row must repeat the editor's text colour and background colour.
        assertEquals(title.currentTextColor, shown.currentTextColor)
        assertEquals(bg, colorOf(item.findViewById(R.id.item_widget_history_root)))
        // The type-1 page has no saved widgets, so its add button stays visible.
        assertEquals(View.VISIBLE, page(history, 1).findViewById<View>(R.id.voice_widget_history_add).visibility)
    }

    @Test
    fun emptyHistoryAddOpensWidgetTab() {
        val history = Robolectric.buildActivity(WidgetHistoryAct::class.java).setup().get()
        val add = page(history, 1).findViewById<View>(R.id.voice_widget_history_add)
        assertEquals(View.VISIBLE, add.visibility)
        add.performClick()
        // The started intent is read from the application's shadow. It must open the widget tab at
        // index 2, and the history screen must finish.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra(MainActivity.EXTRA_INDEX, -1))
        assertTrue(history.isFinishing)
    }
}
