/*
 * Reads the typed text when send is pressed, posts it on a TaskRunner background thread, then
 * returns to the main thread through the app handler to toast the outcome. Success closes the
 * screen; any exception leaves it open with the text still in the box, so the user can send again.
 * Subclasses vary only titleId.
 */
package com.dl.topw.small.widget.setting.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.AppEnvironment
import app.common.ToastHelper
import app.common.UrlConfig
import app.common.core.TaskRunner
import com.dl.topw.small.R

/** A text box and a send button posting the text to the server's api/feedback. */
open class FeedBackActivity : AppCompatActivity() {
    companion object {
        fun start(ctx: Context) = ctx.startActivity(Intent(ctx, FeedBackActivity::class.java))
    }

    open val titleId = R.string.me_feedback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<TextView>(R.id.view_common_title_bar_tv).setText(titleId)
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener { finish() }
        findViewById<View>(R.id.feedback_send).setOnClickListener {
            // Read on the main thread before the background hop, as views may only be touched
            // there; the text is sent as typed, empty included.
            val text = findViewById<EditText>(R.id.feedback_et).text.toString()
            TaskRunner.Holder.instance.execute {
                val sent = try {
                    UrlConfig.post("api/feedback", text)
                    true
                } catch (e: Exception) {
                    false
                }
                AppEnvironment.Holder.INSTANCE.handler.post {
                    ToastHelper.show(getString(if (sent) R.string.me_feedback_sent else R.string.me_feedback_failed))
                    if (sent) finish()
                }
            }
        }
    }
}
