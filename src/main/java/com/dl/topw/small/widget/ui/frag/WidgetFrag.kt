/*
 * Shows one pager page per module returned by the presenter, with a tab strip and VIP and
 * red-package promo views around it. The presenter's requestModules runs on first load and on
 * swipe refresh, and its result arrives in showModuleList. That method rebuilds the page fragments
 * every time, but binds the adapter, page listener and tab listener only on the first call. View
 * lookups go through findView, which caches views by id until onDestroyView clears the cache.
 * updateVipViews runs on resume and refresh to set up the red-package countdown from a stored
 * start time, and onPause cancels that countdown only when the activity is finishing.
 */
package com.dl.topw.small.widget.ui.frag

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.Presenter
import app.common.PageTracker
import app.common.Strings
import app.common.StatsTracker
import app.common.VipManager
import app.common.AppEnvironment
import app.common.Checks
import app.common.CountDownTask
import app.common.WidgetTabSelectedListener
import app.common.CountDownManager
import app.common.ModuleListView
import app.common.ModuleListPresenter
import app.common.LogUtil
import app.common.UrlConfig
import app.common.RedPackageStore
import app.common.PayConfigStore
import app.common.TimeFormatter
import com.dl.common.base.BaseFragment
import com.dl.common.ui.act.WebViewActivity
import com.dl.topw.small.R
import com.dl.topw.small.widget.bean.ModuleDataList
import com.dl.topw.small.widget.ui.act.WidgetHistoryAct
import com.dl.topw.small.widget.ui.view.AppViewPager
import com.dl.topw.small.widget.ui.view.UpDownSwipeRefreshLayout
import com.dl.topw.small.widget.ui.view.VipGuideBtnView
import com.dl.topw.small.widget.ui.view.VipOrderBtnView
import com.google.android.material.tabs.TabLayout
import com.sdk.globals.payment.bean.RedPackageConfig
import com.sdk.globals.payment.ui.ve.RedPackageView

class WidgetFrag : BaseFragment(), ModuleListView, View.OnClickListener {

    private var titles: ArrayList<String>? = null
    private var fragments: ArrayList<Fragment>? = null
    private var adapter: FragmentStatePagerAdapter? = null
    private var moduleDetails: List<ModuleDataList.ModuleDataDetailList>? = null
    /**
     * Views found by id, reused across calls; cleared in onDestroyView so views from a destroyed
     * hierarchy are not handed back.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutId(): Int = R.layout.frag_module

    override fun createPresenter(): Presenter = ModuleListPresenter(this)
    override fun initListeners() {
        findView<RelativeLayout>(R.id.frag_home_custom_icon)!!.setOnClickListener(this)
        findView<LinearLayout>(R.id.main_widget_jiaocheng)!!.setOnClickListener(this)
    }

    override fun initSwipeRefresh() {
        findView<UpDownSwipeRefreshLayout>(R.id.voice_fragment_voice_srl)!!.setColorSchemeColors(resources.getColor(R.color.app_func_tab_text_color_select))
        findView<UpDownSwipeRefreshLayout>(R.id.voice_fragment_voice_srl)!!
                .setOnRefreshListener {
                    // Same request as loadData; the presenter answers through showModuleList or
                    // stopRefresh, and both end the spinner.
                    presenterOf(this)?.requestModules()

                }
    }

    override fun loadData() {
        presenterOf(this)?.requestModules()

    }

    override fun showModuleList(moduleDataList: ModuleDataList) {
        findView<UpDownSwipeRefreshLayout>(R.id.voice_fragment_voice_srl)!!.isRefreshing = false
        moduleDetails = moduleDataList.data
        // The adapter reads titles and fragments through these fields on every call, so replacing
        // titles and refilling fragments is enough for it to see the new data.
        titles = ArrayList()
        if (fragments == null) fragments = ArrayList()
        fragments!!.clear()
        PageTracker.log(Strings.decode("") + moduleDetails!!.size)
        for (i in moduleDetails!!.indices) {
            val fragment = WidgetPageListFragment()
            val bundle = Bundle()
            bundle.putSerializable(Strings.decode(""), moduleDetails!![i])
            fragment.arguments = bundle
            fragments!!.add(fragment)
            titles!!.add(moduleDetails!![i].title)
        }
        // The adapter is null only before the first result, so this flag keeps later refreshes
        // from adding the page and tab listeners a second time.
        val firstBind = adapter == null
        if (firstBind) {
            adapter = object : FragmentStatePagerAdapter(childFragmentManager) {

                override fun getItem(position: Int): Fragment {
                    return fragments!![position]
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles!![position]
                }

                override fun getCount(): Int {
                    // Equals fragments.size, because the loop above adds one fragment per module.
                    return moduleDetails!!.size
                }

                // POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged, so the newly built fragments replace the old ones.
                override fun getItemPosition(`object`: Any): Int {
                    return PagerAdapter.POSITION_NONE
                }
            }
            findView<AppViewPager>(R.id.home_frag_voice_list_vp)!!.setAdapter(adapter)
        } else {
            adapter?.notifyDataSetChanged()
        }


        if (firstBind) findView<AppViewPager>(R.id.home_frag_voice_list_vp)!!
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                    ) {
                    }

                    // Pages are looked up by position in the current fragments list, so selecting
                    // a page asks that module's fragment for its first data.
                    override fun onPageSelected(position: Int) {

                        (fragments!![position] as WidgetPageListFragment).loadInitialData()

                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom tab views
        // below must be set after it on every call.
        findView<TabLayout>(R.id.home_frag_voice_list_tl)!!
                .setupWithViewPager(findView(R.id.home_frag_voice_list_vp))
        for (i in titles!!.indices) {
            val tab = findView<TabLayout>(R.id.home_frag_voice_list_tl)!!.getTabAt(i)
            if (tab != null) {
                val view = LayoutInflater.from(findView<TabLayout>(R.id.home_frag_voice_list_tl)!!.context)
                        .inflate(R.layout.view_layout_voice_list_title, null)
                val mTitleScroll: View = view.findViewById(R.id.voice_view_layout_voice_list_view_scroll)
                val mTitle = view.findViewById<TextView>(R.id.voice_view_layout_voice_list_tv_title)
                mTitle.text = titles!![i]
                // Tab 0 gets the selected style because the pager is reset to item 0 below; later
                // selection changes go to the WidgetTabSelectedListener added after this loop.
                if (i == 0) {
                    mTitle.typeface = Typeface.DEFAULT_BOLD
                    mTitleScroll.visibility = View.VISIBLE
                    mTitle.setTextColor(resources.getColor(R.color.app_func_tab_text_color_select))
                    mTitle.setBackgroundResource(R.drawable.voice_shape_voice_list_title_main_list_bg)
                } else {
                    mTitle.typeface = Typeface.DEFAULT
                    mTitleScroll.visibility = View.INVISIBLE
                    mTitle.setTextColor(resources.getColor(R.color.app_func_tab_text_color_unselect))
                    mTitle.background = null
                }
                tab.customView = view
            }
        }
        if (firstBind) findView<TabLayout>(R.id.home_frag_voice_list_tl)!!.addOnTabSelectedListener(WidgetTabSelectedListener(this))

        // A limit equal to the page count keeps every page alive; with 4 modules the limit is 4,
        // so no page is destroyed while swiping.
        findView<AppViewPager>(R.id.home_frag_voice_list_vp)!!.offscreenPageLimit = fragments!!.size
        findView<AppViewPager>(R.id.home_frag_voice_list_vp)!!.currentItem = 0
        val tab = findView<TabLayout>(R.id.home_frag_voice_list_tl)!!
        // A single module needs no tab strip, so it is hidden; afterwards the first page is told
        // to load, since resetting currentItem to 0 may not fire onPageSelected.
        if (fragments != null && fragments!!.size == 1) {
            tab.visibility = View.GONE
        } else {
            tab.visibility = View.VISIBLE
        }
        (fragments!![0] as WidgetPageListFragment).loadInitialData()
    }

    override fun stopRefresh() {
        findView<UpDownSwipeRefreshLayout>(R.id.voice_fragment_voice_srl)!!.isRefreshing = false
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.frag_home_custom_icon -> {
                // The activity is started from the application context rather than an activity,
                // which is why FLAG_ACTIVITY_NEW_TASK is set.
                val context: Context = Checks.notNull("", AppEnvironment.instance.appContext)
                val intent = Intent(context, WidgetHistoryAct::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                PageTracker.onEvent(Strings.decode(""))
            }
            R.id.main_widget_jiaocheng -> {
                WebViewActivity.start(requireActivity(), UrlConfig.tutorialUrl(), Strings.decode(""))
            }
            R.id.main_vip_guide_view, R.id.main_vip_order_view -> {
                VipManager.instance.open(Strings.decode(""))
            }
            else -> return
        }
    }
    /**
     * Casts the base presenter created in createPresenter; gives null when no presenter is
     * present.
     */
    fun presenterOf(f: WidgetFrag): ModuleListPresenter? = f.presenter as ModuleListPresenter?

    override fun refresh() {
        updateVipViews()
    }

    override fun onResume() {
        super.onResume()
        updateVipViews()
    }
    override fun onPause() {
        super.onPause()
        val activity = requireActivity()
        // Timers are cancelled only when the activity is finishing, so the countdown keeps running
        // through ordinary pauses. 1005 is the same task id passed to start in updateVipViews.
        if (activity.isFinishing) {
            if (findView<View>(R.id.main_vip_red_package_view) != null) {
                CountDownManager.Holder.instance.cancel(1005)
            }
            val guideBtnView = findView<VipOrderBtnView>(R.id.main_vip_order_view)
            if (guideBtnView != null) {

                guideBtnView.countDownTimer?.apply {
                    cancel()
                    guideBtnView.countDownTimer = null
                }
            }
        }
    }

    //倒计时控制
    fun updateVipViews() {


        // findView gives null before the view exists or when the layout lacks this view; in either
        // case nothing below runs.
        if (findView<View>(R.id.main_vip_guide_view) == null) {
            return
        }

        StatsTracker.update()


        val mainVipGuideView = findView<VipGuideBtnView>(R.id.main_vip_guide_view)!!
        // Both VIP buttons are hidden and lose their click listeners on every call; only the
        // red-package view can end up visible.
        mainVipGuideView.visibility = View.GONE
        (findView<View>(R.id.main_vip_order_view) as VipOrderBtnView).visibility = View.GONE
        (findView<View>(R.id.main_vip_guide_view) as VipGuideBtnView).setOnClickListener(null)
        (findView<View>(R.id.main_vip_order_view) as VipOrderBtnView).setOnClickListener(null)

        val redPackageView = findView<RedPackageView>(R.id.main_vip_red_package_view)!!
        if (!redPackageView.shouldShow(PayConfigStore.Holder.instance.config.getRedPackageConfig())) {
            redPackageView.visibility = View.GONE
        } else {
            redPackageView.visibility = View.VISIBLE
            val config = PayConfigStore.Holder.instance.config.getRedPackageConfig()
            // The interval is in seconds, so it is compared directly with passTime below.
            val intervalSeconds = RedPackageConfig.RedPackageHelper.getCountDownInterval(config).toLong()
            if (!redPackageView.shouldShow(config)) {
                redPackageView.visibility = View.GONE
            } else {
                val last = RedPackageStore.instance.getStartTime()
                val current = System.currentTimeMillis()
                // Elapsed whole seconds since the stored start; abs keeps it positive if the clock
                // moved backwards. Example: last 1,000,000 ms, current 1,045,500 ms gives 45 s,
                // which against a 60 s interval leaves 15 s.
                val passTime = Math.abs(current - last) / 1000L
                LogUtil.d(RedPackageView.TAG, Strings.decode("") + last + Strings.decode("") + current + Strings.decode("") + passTime + Strings.decode("") + intervalSeconds)

                // Once the interval is used up, the countdown text is hidden, and an opened
                // package has its state refreshed with false.
                if (passTime > intervalSeconds) {
                    redPackageView.countDownText.visibility = View.GONE
                    if (RedPackageStore.instance.isOpened()) {
                        redPackageView.refreshState(false)
                    }
                } else if (!redPackageView.isCounting) {
                    // The isCounting flag stops repeated resume or refresh calls from starting a
                    // second task while one is running.
                    redPackageView.isCounting = true
                    redPackageView.visibility = View.VISIBLE
                    // Seconds still to count; it is always positive here because passTime is at
                    // most the interval on this branch.
                    val start = intervalSeconds - passTime
                    LogUtil.d(RedPackageView.TAG, Strings.decode("") + start)
                    redPackageView.countDownText.text = String.format(Strings.decode(""), TimeFormatter.format(start))

                    // Total and tick are in milliseconds: for 15 s left the task runs 15000 ms and
                    // ticks every 1000 ms, under id 1005 so onPause can cancel it.
                    CountDownManager.Holder.instance.start(CountDownTask(redPackageView, 1005, start * 1000, 1000))
                }
            }
        }
    }

    /**
     * Gives the cached view first, otherwise searches the fragment's root view and caches only
     * hits. Misses are not cached, so an id looked up before the view existed is searched again
     * later. The cast is unchecked, so T must match the real view class.
     */
    fun <T : View> findView(id: Int): T? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        viewCache!![id]?.let {
            return it as T
        }
        view?.findViewById<T>(id)?.let {
            viewCache!![id] = it
            return it
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy; clearing forces findView to search
        // the new root view.
        viewCache?.clear()

    }

}
