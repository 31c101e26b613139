/*
 * Follows the first-start flow: the splash activity asks for consent in a dialog. Agreeing moves
 * on to the VIP offer and then to the main tabs, refusing finishes the splash, and a later launch
 * skips the question. launchAndAnswer clears AppEnvironment.initialized before each launch, so
 * every launch starts from an uninitialized state within the same process.
 */
package com.dl.topw.small.widget.ui.act

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import app.common.AppEnvironment
import com.dl.topw.small.R
import com.dl.topw.small.widget.ui.frag.WidgetFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun launchAndAnswer(button: Int): SplashActivity {
        AppEnvironment.initialized = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The consent dialog is the latest dialog shown during setup. Its chosen button is clicked
        // and the looper idled so the answer is handled before returning.
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    @Test
    fun agreeShowsVipOfferWhoseCloseOpensMainTabs() {
        val splash = launchAndAnswer(DialogInterface.BUTTON_POSITIVE)
        val vipIntent = shadowOf(splash).nextStartedActivity
        assertEquals(VoiceVipGuideActivity::class.java.name, vipIntent.component!!.className)
        assertTrue(splash.isFinishing)

        val vip = Robolectric.buildActivity(VoiceVipGuideActivity::class.java, vipIntent).setup().get()
        vip.findViewById<TextView>(R.id.vip_guide_buy).performClick()
        // With no payment made, tapping buy leaves the state reading unpaid.
        assertEquals(vip.getString(R.string.vip_unpaid), vip.findViewById<TextView>(R.id.vip_guide_state).text)
        vip.findViewById<TextView>(R.id.vip_guide_close).performClick()
        val mainIntent = shadowOf(vip).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)

        // Index 2 selects the widget tab, which must be the visible fragment.
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent.putExtra(MainActivity.EXTRA_INDEX, 2)).setup().get()
        assertTrue(main.fragmentAt(2) is WidgetFrag && main.fragmentAt(2)!!.isVisible)
    }

    @Test
    fun laterLaunchGoesOnWithoutAsking() {
        launchAndAnswer(DialogInterface.BUTTON_POSITIVE)
        // Clearing the recorded dialogs lets the null check below prove that the second launch
        // showed none, because the first answer was kept.
        ShadowDialog.reset()
        AppEnvironment.initialized = false
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(VoiceVipGuideActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingClosesTheApp() {
        val splash = launchAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(splash.isFinishing)
        // Refusing finishes the splash without starting any activity.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
