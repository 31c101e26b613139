package com.dl.topw.small.widget.ui.act

import app.common.UrlConfig
import com.dl.common.ui.act.WebViewActivity

/** The help pages of the content server. */
class HelpActivity : WebViewActivity() {
    override fun pageUrl(): String = UrlConfig.helpUrl()
}
