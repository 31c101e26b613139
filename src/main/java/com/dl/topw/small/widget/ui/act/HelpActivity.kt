/*
 * Supplies the two hooks WebViewActivity asks for: the title from a string resource and the
 * address from UrlConfig.helpUrl().
 */
package com.dl.topw.small.widget.ui.act

import app.common.UrlConfig
import com.dl.common.ui.act.WebViewActivity
import com.dl.topw.small.R

/** The help pages of the content server. */
class HelpActivity : WebViewActivity() {
    override fun pageTitle(): String = getString(R.string.me_help)

    override fun pageUrl(): String = UrlConfig.helpUrl()
}
