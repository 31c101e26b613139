/*
 * Inherits the whole feedback flow, so its text is still posted to the same feedback endpoint;
 * only titleId differs, which FeedBackActivity.onCreate reads for the title bar.
 */
package com.dl.topw.small.widget.setting.ui

import android.content.Context
import android.content.Intent
import com.dl.topw.small.R

/** The complaint screen: the feedback screen under its own title. */
class ComplainReportActivity : FeedBackActivity() {
    companion object {
        fun start(ctx: Context) = ctx.startActivity(Intent(ctx, ComplainReportActivity::class.java))
    }

    override val titleId = R.string.me_complaint
}
