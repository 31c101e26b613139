/*
 * Checks the app picker: it lists only installed packages that have a launcher activity, filters
 * them by the search box, and returns the chosen package as the activity result. Three packages
 * are registered with Robolectric's package manager. Two get a MAIN and LAUNCHER filter and one
 * gets none.
 */
package com.dl.topw.small.widget.ui.act

import android.app.Activity
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.common.core.ItemClickHandler
import com.dl.topw.small.R
import com.dl.topw.small.widget.bean.IconDetailItemBean.IconImgDetailBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SelectLocalAppActTest {
    /**
     * Reads package names from the adapter's data, so the check does not depend on which rows have
     * been laid out.
     */
    private fun pkgs(rv: RecyclerView) =
        (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as IconImgDetailBean).packageName }

    @Test
    fun listsLaunchableAppsSearchesAndReturnsThePick() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for ((p, label) in listOf("org.a.notes" to "Notes", "org.b.clock" to "Clock", "org.c.lib" to "Lib")) {
            pm.installPackage(PackageInfo().apply {
                packageName = p
                applicationInfo = ApplicationInfo().apply { packageName = p; nonLocalizedLabel = label }
            })
            // Lib is installed but gets no launcher activity, so the picker must leave it out.
            if (label == "Lib") continue
            val c = ComponentName(p, "$p.Main")
            pm.addActivityIfNotPresent(c)
            pm.addIntentFilterForActivity(c, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val act = Robolectric.buildActivity(SelectLocalAppAct::class.java).setup().get()
        val all = act.findViewById<RecyclerView>(R.id.act_select_local_app_all_rlv)
        // Polls up to 200 times, 20 ms apart, idling the main looper until the list's adapter is
        // attached.
        for (i in 0 until 200) {
            if (all.adapter != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val listed = pkgs(all)
        // Once the list is shown, no progress dialog may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
        assertTrue(listed.containsAll(listOf("org.a.notes", "org.b.clock")))
        assertTrue("org.c.lib" !in listed)

        val et = act.findViewById<EditText>(R.id.act_select_local_et)
        // "clo" matches only the Clock label. Searching swaps the full list for the result list.
        et.setText("clo")
        val result = act.findViewById<RecyclerView>(R.id.act_select_local_app_result_rlv)
        assertEquals(listOf("org.b.clock"), pkgs(result))
        assertEquals(View.GONE, all.visibility)
        // The result list is measured and laid out by hand so that it creates a child view to
        // click.
        result.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        result.layout(0, 0, 1080, 1600)
        result.getChildAt(0).performClick()

        val shadow = shadowOf(act)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("org.b.clock", shadow.resultIntent.getStringExtra(ItemClickHandler.EXTRA_PACKAGE))
        assertTrue(act.isFinishing)
        // Clearing the search brings the full list back.
        et.setText("")
        assertEquals(View.VISIBLE, all.visibility)
    }
}
