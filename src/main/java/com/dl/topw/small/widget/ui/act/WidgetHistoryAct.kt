/*
 * Builds one pager page per entry of the widget_history_titles array and links the tab strip to
 * the pager, so tab labels come from getPageTitle. Position p gets a WidgetHistoryPageFragment
 * carrying a WidgetHistoryDetailList of type p + 1 in its arguments.
 */
package com.dl.topw.small.widget.ui.act

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.BaseView
import app.common.Presenter
import com.dl.common.base.BaseActivity
import com.dl.topw.small.R
import com.dl.topw.small.widget.bean.WidgetHistoryDataList.WidgetHistoryDetailList
import com.dl.topw.small.widget.ui.frag.WidgetHistoryPageFragment
import com.google.android.material.tabs.TabLayout

/** The saved widgets, a tab per size type 1-5. */
class WidgetHistoryAct : BaseActivity(), BaseView {

    override fun getLayoutId(): Int = R.layout.act_widget_history

    override fun createPresenter(): Presenter = Presenter(this)

    override fun initView() {
        val titles = resources.getStringArray(R.array.widget_history_titles)
        val pager = findViewById<ViewPager>(R.id.widget_history_vp)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // created pages stop at STARTED.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]

            override fun getItem(position: Int): Fragment = WidgetHistoryPageFragment().apply {
                // Position 0 gives type 1, so the titles must be in size-type order and at most
                // five long to match types 1 to 5.
                arguments = Bundle().apply { putSerializable(WidgetHistoryPageFragment.ARG_KEY, WidgetHistoryDetailList(position + 1)) }
            }
        }
        findViewById<TabLayout>(R.id.widget_history_tl).setupWithViewPager(pager)
    }
}
