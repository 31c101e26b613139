/*
 * Shows wallpaper categories in two tabbed pagers, one for dynamic and one for static content,
 * with only one visible at a time. Two header text views switch between them: a click restyles
 * both headers, sets the dynamicSelected flag, asks WallPaperPresenter to load that kind and swaps
 * which page root is visible. The presenter answers through setStaticData or setDynamicData, and
 * each hands its list to a TabPager that builds one child fragment per category. setupPagers must
 * run before any presenter callback, because both pagers are lateinit. A single swipe-refresh
 * layout reloads whichever kind the flag names.
 */
package com.dl.topw.small.widget.ui.frag

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import app.common.PageTracker
import app.common.Presenter
import app.common.Strings
import app.common.TabSelectedListener
import app.common.WallPaperPresenter
import app.common.WallPaperView

import com.dl.common.base.BaseFragment
import com.dl.topw.small.R
import com.dl.topw.small.widget.bean.WallPaperDataList
import com.dl.topw.small.widget.ui.act.WallPaperCollectionAct
import com.dl.topw.small.widget.ui.view.AppViewPager
import com.dl.topw.small.widget.ui.view.UpDownSwipeRefreshLayout
import com.google.android.material.tabs.TabLayout

/**
 * Serves as the WallPaperView for its presenter and as the click listener for the two headers and
 * the custom icon.
 */
class WallPaperFrag : BaseFragment(), WallPaperView, View.OnClickListener {

    /**
     * Assigned only in setupPagers; hideStaticRefresh, hideDynamicRefresh or a data callback that
     * runs earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var staticPager: TabPager
    private lateinit var dynamicPager: TabPager

    /**
     * Read by refreshData and by the pull-to-refresh listener, so a reload targets the kind last
     * chosen by click; it starts false, so reloads before any click load static data.
     */
    private var dynamicSelected = false

    /**
     * setupPagers hands both pagers the same refresh layout, so this and hideDynamicRefresh stop
     * the same spinner.
     */
    override fun hideStaticRefresh() {
        staticPager.refreshLayout.setRefreshing(false)
    }

    override fun hideDynamicRefresh() {
        dynamicPager.refreshLayout.setRefreshing(false)
    }

    override fun createPresenter(): Presenter {
        return WallPaperPresenter(this)
    }

    /**
     * Both header branches follow the same order: restyle the headers, set the flag, call loadData
     * with false as the second argument, then show one page root and hide the other.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wall_frag_fun_dynamic -> {
                requireView().findViewById<TextView>(R.id.wall_frag_fun_dynamic)
                    .apply { updateTabStyle(this, true) }
                requireView().findViewById<TextView>(R.id.wall_frag_fun_static)
                    .apply { updateTabStyle(this, false) }
                dynamicSelected = true

                (presenter as WallPaperPresenter).loadData(true, false)

                requireView().findViewById<LinearLayout>(R.id.frag_wall_page_root_dynamic)
                    .apply { visibility = View.VISIBLE }
                requireView().findViewById<LinearLayout>(R.id.frag_wall_page_root_static)
                    .apply { visibility = View.GONE }
            }

            R.id.wall_frag_fun_static -> {
                requireView().findViewById<TextView>(R.id.wall_frag_fun_dynamic)
                    .apply { updateTabStyle(this, false) }
                requireView().findViewById<TextView>(R.id.wall_frag_fun_static)
                    .apply { updateTabStyle(this, true) }
                dynamicSelected = false

                (presenter as WallPaperPresenter).loadData(false, false)

                requireView().findViewById<LinearLayout>(R.id.frag_wall_page_root_dynamic)
                    .apply { visibility = View.GONE }
                requireView().findViewById<LinearLayout>(R.id.frag_wall_page_root_static)
                    .apply { visibility = View.VISIBLE }
            }

            // The flag is needed when the context that starts the activity is not itself an
            // activity.
            R.id.frag_home_custom_icon -> {
                requireContext().let {
                    Intent(it, WallPaperCollectionAct::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.apply {
                        it.startActivity(this)
                    }
                }
            }
        }
    }

    /**
     * Owns the pages of one kind: bindData turns a WallPaperDataList into child fragments, tab
     * titles and custom tab views, and it keeps the selected position across rebinds.
     */
    class TabPager(
        val context: Context,
        val viewPager: AppViewPager,
        val tabLayout: TabLayout,
        val refreshLayout: UpDownSwipeRefreshLayout,
        val fragmentManager: FragmentManager
    ) {
        /**
         * Survives rebinds and is updated by onPageSelected, so a reload reopens the same category
         * if it still exists.
         */
        private var selectedIndex = 0
        /**
         * Rebuilt on every bind; the adapter reads it through getPageTitle.
         */
        private lateinit var titles: ArrayList<String>
        /**
         * Created once and then cleared and refilled, so the adapter's getItem always reads the
         * current contents of the same list.
         */
        private var fragments: ArrayList<Fragment>? = null
        private var adapter: FragmentStatePagerAdapter? = null
        private var dataList: List<WallPaperDataList.WallPaperDataDetailList>? = null

        /**
         * Each call replaces the pages with the new list; the adapter and both listeners are
         * created only on the first call, and later calls refresh through notifyDataSetChanged.
         */
        fun bindData(list: WallPaperDataList) {
            refreshLayout.setRefreshing(false)

            dataList = list.data
            titles = ArrayList()
            if (fragments == null) {
                fragments = ArrayList()
            }

            fragments!!.clear()
            PageTracker.log(Strings.decode("") + dataList!!.size)
            for (item in dataList!!) {
                // Each page gets its category item as a serializable argument, so the fragment can
                // read it after the state pager rebuilds it.
                fragments!!.add(WallPagerListFragment().apply {
                    Bundle().apply {
                        putSerializable(Strings.decode(""), item)
                    }.apply {
                        arguments = this
                    }
                })
                titles.add(item.title)
            }

            // Keeps the saved position in range when the new list is shorter: with 3 pages and
            // selectedIndex 5, 2 < 5, so it drops to 0.
            if (fragments != null && fragments!!.size - 1 < selectedIndex) {
                selectedIndex = 0
            }

            // Decides whether to build the adapter and listeners or only notify the existing
            // adapter.
            val firstBind = adapter == null
            if (firstBind) {
                adapter = object : FragmentStatePagerAdapter(fragmentManager) {

                    // Reads dataList on each call, so getCount follows the latest bind.
                    private val items get() = dataList!!

                    override fun getItem(i: Int): Fragment {
                        return fragments!![i]
                    }

                    override fun getPageTitle(position: Int): CharSequence {
                        return titles[position]
                    }

                    override fun getCount(): Int {
                        return items.size
                    }

                    // Forces pages to be recreated on notifyDataSetChanged
                    override fun getItemPosition(`object`: Any): Int {
                        return POSITION_NONE
                    }
                }
                viewPager.setAdapter(adapter)
            } else {
                adapter!!.notifyDataSetChanged()
            }

            // Added only once; adding it on every bind would send each page change to
            // onPageSelected several times.
            if (firstBind) viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Tells the newly shown page it is selected and saves its position for the
                    // next bind.
                    val f = if (fragments != null) fragments!![position] else null
                    (f as WallPagerListFragment).onSelected()
                    selectedIndex = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            // setupWithViewPager rebuilds the tabs from the adapter's titles, which drops custom
            // views, so the loop below sets them again on every bind.
            this.tabLayout.setupWithViewPager(this.viewPager)
            var i = 0
            val size = this.titles.size
            while (i < size) {
                val tab = this.tabLayout.getTabAt(i)
                if (tab != null) {
                    val view = LayoutInflater.from(this.tabLayout.context)
                        .inflate(R.layout.view_layout_voice_list_title, null as ViewGroup?)
                    val divider =
                        view.findViewById<View>(R.id.voice_view_layout_voice_list_view_scroll)
                    val titleView =
                        view.findViewById<TextView>(R.id.voice_view_layout_voice_list_tv_title)
                    titleView.text = this.titles[i]
                    // Only the saved position gets bold text, the visible divider, the selected
                    // color and the background; every other tab is reset to the plain style.
                    val isSelected = i == this.selectedIndex
                    if (isSelected) {
                        titleView.typeface = Typeface.DEFAULT_BOLD
                        divider.visibility = View.VISIBLE
                        titleView.setTextColor(
                            this.context.resources.getColor(R.color.app_func_tab_text_color_select)
                        )
                        titleView.setBackgroundResource(R.drawable.voice_shape_voice_list_title_main_list_bg)
                    } else {
                        titleView.typeface = Typeface.DEFAULT
                        divider.visibility = View.INVISIBLE
                        titleView.setTextColor(
                            this.context.resources.getColor(R.color.app_func_tab_text_color_unselect)
                        )
                        titleView.background = null
                    }
                    tab.setCustomView(view)
                }
                ++i
            }

            // TabSelectedListener receives this pager; it is registered once, like the page
            // listener.
            if (firstBind) tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

            // Keeps every page alive next to the current one: with 6 categories the limit is 6, so
            // swiping never destroys a page.
            viewPager.setOffscreenPageLimit(fragments!!.size)

            // Calling onSelected directly below notifies the shown page on every bind, whether or
            // not this call raises a page-change event.
            viewPager.setCurrentItem(selectedIndex)

            val fragment = if (fragments != null) fragments!![selectedIndex] else null
            (fragment as WallPagerListFragment).onSelected()
        }
    }

    /**
     * The color is set inside each branch before the typeface is returned: selected becomes 18sp
     * bold with the select2 color, unselected becomes 16sp regular with the unselect2 color.
     */
    fun updateTabStyle(tab: TextView, selected: Boolean) {
        tab.setTypeface(
            if (selected) {
                tab.setTextColor(resources.getColor(R.color.app_func_tab_text_color_select2))
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                Typeface.DEFAULT_BOLD
            } else {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                tab.setTextColor(resources.getColor(R.color.app_func_tab_text_color_unselect2))
                Typeface.DEFAULT
            }
        )
    }


    /**
     * Presenter callbacks route each result to its own pager, whichever kind is visible.
     */
    override fun setStaticData(list: WallPaperDataList) {
        staticPager.bindData(list)
    }

    override fun setDynamicData(list: WallPaperDataList) {
        dynamicPager.bindData(list)
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_wall_page
    }

    /**
     * Must run after the view exists, since requireView throws otherwise.
     */
    override fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.wall_frag_fun_dynamic)
            .apply { setOnClickListener(this@WallPaperFrag) }
        requireView().findViewById<TextView>(R.id.wall_frag_fun_static)
            .apply { setOnClickListener(this@WallPaperFrag) }
        requireView().findViewById<RelativeLayout>(R.id.frag_home_custom_icon)
            .apply { setOnClickListener(this@WallPaperFrag) }
    }

    /**
     * Reloads the kind named by dynamicSelected with true as the second argument; the safe call
     * skips the reload when presenter is null.
     */
    override fun refreshData() {
        (presenter as WallPaperPresenter?)?.loadData(dynamicSelected, true)
    }

    /**
     * Builds both pagers on the one refresh layout and child fragment manager; dynamic and static
     * differ only in their view pager and tab layout ids.
     */
    override fun setupPagers() {
        requireView().findViewById<UpDownSwipeRefreshLayout>(R.id.voice_fragment_voice_srl)
            .setColorSchemeColors(resources.getColor(R.color.app_func_tab_text_color_select))
        dynamicPager = TabPager(
            requireActivity(),
            requireView().findViewById<AppViewPager>(R.id.home_frag_voice_list_vp_dynamic),
            requireView().findViewById<TabLayout>(R.id.home_frag_voice_list_tl_dynamic),
            requireView().findViewById<UpDownSwipeRefreshLayout>(R.id.voice_fragment_voice_srl),
            childFragmentManager
        )
        staticPager = TabPager(
            requireActivity(),
            requireView().findViewById<AppViewPager>(R.id.home_frag_voice_list_vp_static),
            requireView().findViewById<TabLayout>(R.id.home_frag_voice_list_tl_static),
            requireView().findViewById<UpDownSwipeRefreshLayout>(R.id.voice_fragment_voice_srl),
            childFragmentManager
        )
        // Does the same as refreshData, so a pull reloads the kind currently chosen.
        requireView().findViewById<UpDownSwipeRefreshLayout>(R.id.voice_fragment_voice_srl)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    (presenter as WallPaperPresenter?)?.loadData(dynamicSelected, true)
                }
            })
    }
}
