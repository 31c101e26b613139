/*
 * Drives the "Me" tab. It shows either the logged-in or the logged-out header with a
 * circle-cropped avatar, sets which rows are visible, and routes row taps to other pages, dialogs
 * or a copy of the user id. refreshUserState rebuilds all of this on onResume, onRefresh and
 * onPageShow. The fragment itself is the click listener for every row registered in initListeners.
 * The ad recommendation toggle writes through ToggleStateListener into ToggleStorage, and
 * refreshUserState reads it back from there.
 */
package com.dl.topw.small.widget.setting.ui

import app.common.Analytics
import app.common.AdRecommendDialog
import app.common.AppEnvironment
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.common.EmptyClickListener
import app.common.FragmentContract
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.common.LoginSession
import app.common.MePresenter
import app.common.PageTracker
import app.common.Presenter
import app.common.ScoreSupport
import com.bumptech.glide.signature.ApplicationVersionSignature
import app.common.StatsTracker
import app.common.Strings
import app.common.ToastHelper
import app.common.ToggleStorage
import app.common.UpdateCallback
import app.common.UpdateChecker
import app.common.UpdateRequester
import app.common.UserState
import app.common.VipManager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dl.common.base.BaseFragment
import com.dl.topw.small.R
import com.dl.topw.small.widget.ui.act.HelpActivity
import com.sdk.globals.payment.ui.StrokeTextView

class MeFragNew : BaseFragment(), FragmentContract, View.OnClickListener {


    /**
     * Hides the rating row and its divider together once ScoreSupport reports the app as rated,
     * and shows both otherwise.
     */
    private fun updateScoreVisibility() {
        if (ScoreSupport.isRated()) {
            requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_score).let {
                it.visibility = View.GONE
            }
            requireView().findViewById<View>(R.id.voice_mime_tab_score_line).let {
                it.visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_score).let {
                it.visibility = View.VISIBLE
            }
            requireView().findViewById<View>(R.id.voice_mime_tab_score_line).let {
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ld_frag_me_new
    }

    override fun createPresenter(): Presenter {
        return MePresenter(this)
    }

    /**
     * requireView throws if the fragment has no view yet, so these lookups only work after the
     * view is created, and every id must exist in this layout.
     */
    override fun initListeners() {
        requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_score).setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_update).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.app_mime_tab_feed_back).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.app_mime_tab_tousu).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_about_us).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_setting).setOnClickListener(this)

        requireView().findViewById<RelativeLayout>(R.id.me_frag_item_vip_root_bg).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.voice_mime_tab_ad_recommend).setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.me_frag_login_view).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.app_mime_tab_help).setOnClickListener(this)

        // The toggle listener is a singleton object, so it keeps no reference to this fragment.
        requireView().findViewById<ToggleButton>(R.id.frag_me_ad_recommend_tb).setOnStateChangedListener(ToggleStateListener)
    }

    override fun initViews() {
        // The two color resources are the start and end of the VIP label's text gradient.
        requireView().findViewById<StrokeTextView>(R.id.me_frag_item_vip_root_tv).setGradientColor(intArrayOf(resources.getColor(R.color.me_vip_gradient_start), resources.getColor(R.color.me_vip_gradient_end)))
    }

    override fun onResume() {
        super.onResume()
        refreshUserState()
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        var umengEventId = ""
        when (v.id) {

            R.id.app_mime_tab_feed_back -> {
                // activity!! throws if the fragment is not attached when the tap arrives.
                FeedBackActivity.start(activity!!)
            }

            R.id.app_mime_tab_tousu -> {
                ComplainReportActivity.start(activity!!)
            }

            R.id.app_mime_tab_help -> {
                // Help is started from the application context, and a non-Activity context needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                val appContext = applicationContext
                val intent = Intent(appContext, HelpActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                appContext.startActivity(intent)
            }
            R.id.voice_mime_tab_about_us -> {
                val hostActivity = activity!!
                val intent = Intent(hostActivity, AboutUsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                hostActivity.startActivity(intent)
            }
            R.id.voice_mime_tab_setting -> {
                val hostActivity = activity!!
                val intent = Intent(hostActivity, SettingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                hostActivity.startActivity(intent)
            }
            R.id.voice_mime_tab_score -> {
                // The dismiss listener runs the visibility check again, so the rating row hides as
                // soon as the user has rated, without waiting for the next resume.
                ScoreSupport.showDialog(activity!!).setOnDismissListener {
                    updateScoreVisibility()
                }
            }

            R.id.voice_mime_tab_update -> {
                // Runs the update checker with the host activity and, separately, requests update
                // data with a callback bound to this fragment.
                UpdateChecker.Holder.instance.check(activity, true, Strings.decode(""))
                UpdateRequester.request(Strings.decode(""), UpdateCallback(this), false)
            }
            R.id.me_frag_item_vip_root_bg -> {
                VipManager.open(Strings.decode(""))
                // Returning here skips the analytics call at the end of the method. The ad dialog,
                // login and else branches also return, so only the feedback, complaint, help,
                // about, setting, score and update taps reach Analytics.onEvent.
                return// no need to umengStat
            }
            R.id.voice_mime_tab_ad_recommend -> {
                AdRecommendDialog.show(requireActivity(), Strings.decode(""), getString(R.string.ad_recommend), "", Strings.decode(""), AdRecommendCallbackImpl())
                return
            }
            R.id.me_frag_login_view -> {
                // The user id is copied only when user info exists; with no user, the tap does
                // nothing.
                if (LoginSession.getUserInfo() != null) {
                    val userId = LoginSession.getUserInfo()!!.userId
                    try {
                        AppEnvironment.Holder.INSTANCE.application
                                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                                .let { it as ClipboardManager }
                                .setPrimaryClip(ClipData.newPlainText(null, userId))
                        // Any exception from the clipboard service is swallowed, and the toast
                        // after the try block still runs.
                        ToastHelper.show(Strings.decode(""))
                    } catch (e: Exception) {
                        //ignore
                    }
                    ToastHelper.show(Strings.decode(""))
                }
                return
            }
            else -> {
                return
            }
        }
        Analytics.onEvent(Strings.decode(umengEventId))
    }

    private fun refreshUserState() {
        // Returns early when the view does not exist yet or has been destroyed, because the
        // requireView calls below would throw in that case.
        if (view?.findViewById<ToggleButton>(R.id.frag_me_ad_recommend_tb) == null) {
            return
        }
        requireView().findViewById<ToggleButton>(R.id.frag_me_ad_recommend_tb).also {
            // The stored toggle value defaults to true, so a user with nothing saved sees the
            // toggle switched on.
            it.setToggleState(ToggleStorage.Holder.INSTANCE.getBoolean(AppEnvironment.Holder.INSTANCE.application, UserState.getInstance(), Strings.decode(""), true))
        }
        val userState = LoginSession.getUserInfo()
        // The if-expression updates the header views and also yields the avatar resource: the
        // not-login head when there is no user info, and the login head otherwise.
        val defaultIconId = if (userState == null) {
            // Taps on the logged-out header root go to EmptyClickListener; the logged-in branch
            // clears this listener to null.
            requireView().findViewById<RelativeLayout>(R.id.me_frag_login_root).setOnClickListener(EmptyClickListener.INSTANCE)
            requireView().findViewById<LinearLayout>(R.id.me_frag_login_view).also {
                it.visibility = View.GONE
            }
            requireView().findViewById<LinearLayout>(R.id.me_frag_not_login_view).also {
                it.visibility = View.VISIBLE
            }
            R.mipmap.me_page_user_not_login_head
        } else {
            requireView().findViewById<LinearLayout>(R.id.me_frag_login_view).also {
                it.visibility = View.VISIBLE
            }
            requireView().findViewById<LinearLayout>(R.id.me_frag_not_login_view).also {
                it.visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.me_frag_login_root).setOnClickListener(null)
            requireView().findViewById<TextView>(R.id.frag_me_account).also {
                it.text = userState.userId
            }
            StatsTracker.isVip()
            requireView().findViewById<TextView>(R.id.me_frag_login_view_vip_state).also {
                it.text = Strings.decode("")
            }
            R.mipmap.me_page_user_login_head
        }
        // 加载头像
        val requestBuilder = Glide.with(context!!).asDrawable()
        requestBuilder.load(defaultIconId)
        // The signature is tied to the app version, so Glide's cached copy of this avatar stays
        // valid until the installed version changes.
        val signature = ApplicationVersionSignature.obtain(context!!)
        requestBuilder.apply(RequestOptions().signature(signature))
        // Each apply merges into the builder, so the request keeps both the signature and the
        // circle crop.
        requestBuilder.apply(RequestOptions.bitmapTransform(CircleCrop()))
        requestBuilder.into(requireView().findViewById<ImageView>(R.id.me_frag_user_head_iv))

        updateScoreVisibility()

        StatsTracker.isVip()
        // The VIP entry and its margin are hidden on every refresh, whatever the user's state.
        requireView().findViewById<RelativeLayout>(R.id.me_frag_item_vip_root_bg).also {
            it.visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.me_frag_item_vip_margin).also {
            it.visibility = View.GONE
        }

        StatsTracker.sync()
        // The ad recommendation row and its divider are also hidden on every refresh.
        requireView().findViewById<ConstraintLayout>(R.id.voice_mime_tab_ad_recommend).also {
            it.visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.voice_mime_tab_ad_recommend_line).also {
            it.visibility = View.GONE
        }
    }

    override fun onRefresh() {
        refreshUserState()
    }

    override fun onPageShow() {
        refreshUserState()
        // The page-view record comes after the refresh, and a stats sync follows it.
        PageTracker.track(Strings.decode(""))
        StatsTracker.sync()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
