package com.dl.topw.small.widget.ui.act

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.UrlConfig
import com.dl.topw.small.R

class HelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        findViewById<TextView>(R.id.view_common_title_bar_tv).setText(R.string.me_help)
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener { finish() }
        findViewById<WebView>(R.id.help_web_view).also {
            it.webViewClient = WebViewClient()
            it.loadUrl(UrlConfig.helpUrl())
        }
    }
}
