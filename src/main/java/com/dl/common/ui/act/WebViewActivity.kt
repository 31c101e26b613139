/*
 * Loads a URL into an embedded WebView and puts the intent's title in the title bar; start builds
 * that intent. Subclasses can override pageTitle and pageUrl to supply their own values instead of
 * the intent extras.
 */
package com.dl.common.ui.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.common.Presenter
import com.dl.common.base.BaseActivity
import com.dl.topw.small.R

/** Shows a web page under a title bar. */
open class WebViewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            // FLAG_ACTIVITY_NEW_TASK lets start work from a context that is not an activity, such
            // as the application context.
            context.startActivity(Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun createPresenter(): Presenter = Presenter(null)

    override fun initView() {
        findViewById<TextView>(R.id.view_common_title_bar_tv).text = pageTitle()
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener { finish() }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        findViewById<WebView>(R.id.web_view).also { it.webViewClient = WebViewClient() }.loadUrl(pageUrl())
    }

    open fun pageTitle(): String? = intent.getStringExtra(EXTRA_TITLE)

    /**
     * A missing URL extra becomes an empty string, so loadUrl never receives null.
     */
    open fun pageUrl(): String = intent.getStringExtra(EXTRA_URL) ?: ""
}
