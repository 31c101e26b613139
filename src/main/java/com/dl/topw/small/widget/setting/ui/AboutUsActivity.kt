/*
 * Shows an About page with a title, the installed version name, and rows that open two web pages
 * or launch a contact target. The overridden hooks give BaseActivity its layout, an
 * AboutUsPresenter, the click listeners and the initial text. A single onClick handles every tap,
 * because the activity registers itself as the listener for the back icon and all four rows.
 */
package com.dl.topw.small.widget.setting.ui

import app.common.AboutUsPresenter
import app.common.AppUtils
import app.common.PageContract
import app.common.Presenter
import app.common.Strings

import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dl.common.base.BaseActivity
import com.dl.common.ui.act.WebViewActivity
import com.dl.topw.small.R

class AboutUsActivity : BaseActivity(), PageContract, View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun createPresenter(): Presenter {
        return AboutUsPresenter(this)
    }

    override fun initListeners() {
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.act_about_us_app_privacy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.act_about_us_user_privacy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.act_about_us_contact).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.act_about_us_contact_content).setOnClickListener(this)
    }

    override fun initData() {
        val titleTxt = findViewById<TextView>(R.id.view_common_title_bar_tv)
        titleTxt.text = Strings.decode("")

        val versionTxt = findViewById<TextView>(R.id.act_about_us_app_version)
        val pm = packageManager
        // Starts empty, so if the package lookup throws, the version view is set to blank instead
        // of keeping its layout text.
        var versionName = ""
        try {
            // Flags 0 asks for no extra package details, because only versionName is read.
            val packageInfo = pm.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        versionTxt.text = versionName
    }


    override fun onClick(v: View?) {
        // A null view carries no id to match, so the tap is ignored.
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.view_common_title_bar_iv -> {
                finish()
            }
            R.id.act_about_us_app_privacy -> {
                // Both privacy rows open WebViewActivity with two decoded arguments; only the
                // arguments differ between the rows.
                WebViewActivity.start(this, Strings.decode(""), Strings.decode(""))

            }
            R.id.act_about_us_user_privacy -> {

                WebViewActivity.start(this, Strings.decode(""), Strings.decode(""))
            }
            // The contact row and its content view share one action, so a tap on either one
            // launches the same target.
            R.id.act_about_us_contact, R.id.act_about_us_contact_content -> {
                AppUtils.launch(Strings.decode(""))
            }
        }

    }
}
