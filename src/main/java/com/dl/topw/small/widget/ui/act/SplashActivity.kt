/*
 * Acts as the launch screen: it continues only as task root, gates the first start behind
 * PrivacyGate, then reports stats and routes once to either the VIP guide or MainActivity. If
 * AppEnvironment.initialized is already set, the gate is skipped and initAfterDelay runs directly.
 * Accepting the gate sets that flag, starts the session and calls initAfterDelay; declining
 * finishes the activity. initAfterDelay always ends in navigateToNext, which the navigated flag
 * limits to one run per instance.
 */
package com.dl.topw.small.widget.ui.act

import app.common.core.Analytics
import app.common.AppEnvironment
import app.common.core.AppFlags
import app.common.core.EventLogger
import app.common.PageTracker
import app.common.Presenter
import app.common.PrefsStore
import app.common.core.PrivacyGate
import app.common.core.SessionManager
import app.common.core.SplashCallbacks
import app.common.core.SplashPresenter
import app.common.StatsTracker
import app.common.Strings
import com.dl.common.base.BaseActivity
import com.dl.topw.small.R

class SplashActivity : BaseActivity(), SplashCallbacks {

    companion object {
        fun runInitDelayed(activity: SplashActivity, delayMillis: Long) {
            activity.initAfterDelay(delayMillis)
        }
    }

    var navigated = false

    override fun createPresenter(): Presenter {
        return SplashPresenter(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        // When another activity already roots the task, this instance finishes at once and none of
        // the setup or navigation below runs.
        if (!isTaskRoot) {
            finish()
            return
        }

        StatsTracker.setEnabled(true)

        // Once the flag is set in this process, later launches go straight to initAfterDelay
        // without showing the privacy prompt.
        if (AppEnvironment.initialized) {
            initAfterDelay(1500)
            return
        }

        PrivacyGate.check(this, object : PrivacyGate.Callback {
            override fun onDeclined() {
                SessionManager.get()
                Strings.get("")
                finish()
            }

            override fun onAccepted() {
                // The flag is set before the session starts, so a relaunch in the same process
                // takes the early branch above.
                AppEnvironment.initialized = true
                PrefsStore.putBoolean(Strings.get(""), true)
                AppEnvironment.Holder.instance.startSession()
                SessionManager.get()
                Strings.get("")
                runInitDelayed(this@SplashActivity, 3000L)
            }
        })
    }

    fun initAfterDelay(delayMillis: Long) {
        Strings.get("")
        // Logs only when AppFlags is disabled, the first checked tag is absent and
        // StatsTracker.shouldReport returns true.
        if (!AppFlags.enabled && !AppEnvironment.Holder.instance.tags.contains(Strings.get("")) && StatsTracker.shouldReport()) {
            PageTracker.log(Strings.get(""), Strings.get(""))
        }
        Strings.get("")
        // StatsTracker.report is called only when none of the three checked tags is present in the
        // AppEnvironment tags; flush and navigation happen either way.
        val shouldReport =
            AppEnvironment.Holder.instance.tags.contains(Strings.get(""))
                || AppEnvironment.Holder.instance.tags.contains(Strings.get(""))
                || AppEnvironment.Holder.instance.tags.contains(Strings.get(""))
        if (!shouldReport) {
            StatsTracker.report()
        }
        StatsTracker.flush()
        navigateToNext()
    }

    fun navigateToNext() {
        // Blocks a second navigation, which would start a second next screen.
        if (navigated) return
        navigated = true

        Analytics.Holder.instance.track(100002)
        EventLogger.get().log(Strings.get(""), 1)

        // A missing preference reads as true, so the guide branch is taken until a false value is
        // stored.
        val showVipGuide = PrefsStore.getBoolean(Strings.get(""), true)
        PageTracker.log(Strings.get("") + showVipGuide)
        if (showVipGuide) {
            PrefsStore.putBoolean(Strings.get(""), false)
            VoiceVipGuideActivity.start(this)
        } else {
            StatsTracker.flush()
            MainActivity.launcher.start(this, 0)
        }
        // The splash finishes after either branch, so back navigation does not return to it.
        finish()
    }
}
