/*
 * Starts the app's launcher activity inside Robolectric, with the stub content server on port
 * 18765. It prints every visible text on the screen and on any open dialog, then renders both into
 * a PNG under target. The server is stopped in finally, so a failed run cannot leave the port
 * bound for the next one. main runs this single test through JUnitCore and turns its outcome into
 * the process exit code.
 */
package com.dl.topw.small.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dl.stub.server.ContentServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/** The README's start command: launches the app as a tap on its icon would, prints the screen and saves a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        ContentServer.start(18765)
        try {
            val app = RuntimeEnvironment.getApplication()
            // The launch intent comes from the manifest's launcher entry, so the test follows
            // whichever activity the manifest declares.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent.addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
            // Idling the main looper runs work posted during setup, such as a dialog, before the
            // screen is read.
            ShadowLooper.idleMainLooper()
            println("Activity: " + activity.javaClass.name)
            val roots = mutableListOf(activity.window.decorView)
            // Only the most recent dialog is added, and only while it is still showing. Its window
            // is drawn over the activity.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { roots.add(it.window!!.decorView) }
            roots.forEach { printTexts(it) }
            val decor = roots[0]
            // coerceAtLeast(1) keeps createBitmap from failing when the decor view reports a size
            // of zero.
            val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            roots.forEach { root ->
                canvas.save()
                // Each root is centred on the activity-sized bitmap. A smaller dialog lands in the
                // middle, and the activity itself gets an offset of zero.
                canvas.translate((decor.width - root.width) / 2f, (decor.height - root.height) / 2f)
                root.draw(canvas)
                canvas.restore()
            }
            val png = File("target/start-screen.png")
            png.parentFile.mkdirs()
            FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen saved to " + png.absolutePath)
        } finally {
            ContentServer.stop()
        }
    }

    private fun printTexts(view: View) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("Text: " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

fun main() {
    val result = JUnitCore.runClasses(AppStart::class.java)
    result.failures.forEach { println(it.trace) }
    // The exit code is 0 only when the test passed and 1 otherwise.
    System.exit(if (result.wasSuccessful()) 0 else 1)
}
