/*
 * Exercises the "me" tab fragment and the settings screens it leads to. open hosts a fresh
 * MeFragNew in a plain AppCompatActivity each time. Each reopen therefore shows only state kept
 * outside the fragment. waitFor pumps the main looper until a condition holds, for work that
 * finishes off the main thread. The stub content server backs the update check and the feedback
 * upload.
 */
package com.dl.topw.small.widget.setting.ui

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.LoginSession
import app.common.PrefsStore
import com.dl.stub.server.ContentServer
import com.dl.topw.small.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MeTest {
    private fun open(): View {
        val frag = MeFragNew()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        return frag.requireView()
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper before each
     * check. It fails the test if the condition never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail()
    }

    @Test
    fun tabKeepsTogglePerUserShowsLoginAndHidesRatedEntry() {
        var tab = open()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.me_frag_not_login_view).visibility)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.me_frag_login_view).visibility)
        tab.findViewById<ToggleButton>(R.id.frag_me_ad_recommend_tb).performClick()
        // A new fragment still sees the toggle off, which proves the tap was stored rather than
        // kept only by the old view.
        assertFalse(open().findViewById<ToggleButton>(R.id.frag_me_ad_recommend_tb).isChecked)

        // Storing a user JSON under the session key makes the next fragment see a logged-in user
        // u7. The toggle reading checked again for this user shows the earlier tap belonged to the
        // logged-out state.
        PrefsStore.putString(LoginSession.USER_KEY, "{\"userId\":\"u7\"}", 0)
        tab = open()
        assertTrue(tab.findViewById<ToggleButton>(R.id.frag_me_ad_recommend_tb).isChecked)
        assertEquals("u7", tab.findViewById<TextView>(R.id.frag_me_account).text)
        // Tapping the logged-in row is expected to copy the account id to the clipboard.
        tab.findViewById<View>(R.id.me_frag_login_view).performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("u7", clip.primaryClip!!.getItemAt(0).text)

        tab.findViewById<View>(R.id.voice_mime_tab_score).performClick()
        // The rating dialog's custom view holds the RatingBar as its first child. Setting five
        // stars triggers the handling without pressing a dialog button.
        val box = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).view as ViewGroup
        (box.getChildAt(0) as RatingBar).rating = 5f
        shadowOf(getMainLooper()).idle()
        assertEquals(View.GONE, tab.findViewById<View>(R.id.voice_mime_tab_score).visibility)
        // A freshly opened fragment also hides the divider line, so the rated state outlives the
        // fragment.
        assertEquals(View.GONE, open().findViewById<View>(R.id.voice_mime_tab_score_line).visibility)
    }

    @Test
    fun updateShowsServersNewerVersionAndFeedbackReachesServer() {
        ContentServer.start(18765)
        try {
            val tab = open()
            tab.findViewById<View>(R.id.voice_mime_tab_update).performClick()
            waitFor { ShadowDialog.getLatestDialog() != null }
            // The title must name 1.1.0, the version the stub server reports, formatted through
            // the app's own string.
            assertEquals(tab.context.getString(R.string.me_update_new, "1.1.0"),
                shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title)

            val fb = Robolectric.buildActivity(ComplainReportActivity::class.java).setup().get()
            fb.findViewById<EditText>(R.id.feedback_et).setText("too many ads")
            fb.findViewById<View>(R.id.feedback_send).performClick()
            // The feedback screen finishes after sending, so isFinishing marks the point where the
            // server can be asked for the text.
            waitFor { fb.isFinishing }
            assertTrue("too many ads" in ContentServer.feedback())
        } finally {
            ContentServer.stop()
        }
    }

    @Test
    fun aboutShowsVersionName() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // The version shown must match the build's version name.
        assertEquals("1.0.0", about.findViewById<TextView>(R.id.act_about_us_app_version).text)
    }
}
