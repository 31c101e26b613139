/*
 * Shows the settings layout under the shared title bar, setting its title text and making the
 * bar's back icon close the screen; nothing else is wired here.
 */
package com.dl.topw.small.widget.setting.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dl.topw.small.R

class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<TextView>(R.id.view_common_title_bar_tv).setText(R.string.me_setting)
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener { finish() }
    }
}
