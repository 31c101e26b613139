/*
 * Keeps one fragment per tab, created on first selection and afterwards only hidden or shown, so
 * each tab keeps its state. Clicks, the launch extra and new intents all go through select(),
 * which clamps the index, swaps visibility in one transaction, recolours the labels, records
 * currentIndex and then calls onPageShow.
 */
package com.dl.topw.small.widget.ui.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.Presenter
import com.dl.common.base.BaseActivity
import com.dl.common.base.BaseFragment
import com.dl.topw.small.R
import com.dl.topw.small.widget.setting.ui.MeFragNew
import com.dl.topw.small.widget.ui.frag.WallPaperFrag
import com.dl.topw.small.widget.ui.frag.WidgetFrag

/** The main screen: wallpapers, me and widgets as tabs under a bottom bar; the index picks the tab. */
class MainActivity : BaseActivity() {

    companion object {
        const val EXTRA_INDEX = "index"
        /**
         * The order fixes each tab's index: 0 wallpaper, 1 me, 2 widget, matching create().
         */
        private val tabIds = intArrayOf(R.id.main_tab_wallpaper, R.id.main_tab_me, R.id.main_tab_widget)

        val launcher = Launcher()

        fun open(context: Context, index: Int) = launcher.start(context, index)
    }

    class Launcher {
        fun start(context: Context, index: Int) {
            context.startActivity(Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_INDEX, index).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private val fragments = arrayOfNulls<BaseFragment>(tabIds.size)
    var currentIndex = -1

    override fun getLayoutId(): Int = R.layout.activity_main_tabs

    override fun createPresenter(): Presenter = Presenter(null)

    override fun initListeners() {
        tabIds.forEachIndexed { i, id -> findViewById<View>(id).setOnClickListener { select(i) } }
    }

    override fun initData() {
        select(intent.getIntExtra(EXTRA_INDEX, 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without an index extra the current tab is shown again; if none was ever chosen, -1 is
        // clamped to tab 0.
        select(intent.getIntExtra(EXTRA_INDEX, currentIndex))
    }

    fun select(index: Int) {
        // Out-of-range indexes snap to the nearest tab: 5 becomes 2, -1 becomes 0.
        val i = index.coerceIn(0, tabIds.size - 1)
        val tx = supportFragmentManager.beginTransaction()
        fragments.forEach { f -> if (f != null) tx.hide(f) }
        val fragment = fragments[i] ?: create(i).also {
            fragments[i] = it
            tx.add(R.id.main_container, it)
        }
        // commitNow applies the transaction at once, so the fragment is added and visible before
        // onPageShow runs.
        tx.show(fragment).commitNow()
        tabIds.forEachIndexed { n, id ->
            findViewById<TextView>(id).setTextColor(resources.getColor(
                if (n == i) R.color.app_func_tab_text_color_select else R.color.app_func_tab_text_color_unselect))
        }
        currentIndex = i
        fragment.onPageShow()
    }

    private fun create(index: Int): BaseFragment = when (index) {
        0 -> WallPaperFrag()
        1 -> MeFragNew()
        else -> WidgetFrag()
    }

    /**
     * Null for a tab never selected; an index outside 0..2 throws.
     */
    fun fragmentAt(index: Int): Fragment? = fragments[index]
}
