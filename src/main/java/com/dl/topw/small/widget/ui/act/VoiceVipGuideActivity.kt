/*
 * Buying asks Billing.purchase for the "vip" item and shows paid or unpaid text from its boolean
 * answer, staying on this screen; closing opens the main screen at tab 0 and finishes this one.
 */
package com.dl.topw.small.widget.ui.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.common.Presenter
import com.dl.common.base.BaseActivity
import com.dl.topw.small.R
import com.sdk.globals.payment.Billing

/** The VIP offer: buying goes through the billing stand-in (unpaid); closing goes on to the main screen. */
class VoiceVipGuideActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VoiceVipGuideActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_vip_guide

    override fun createPresenter(): Presenter = Presenter(null)

    override fun initListeners() {
        findViewById<View>(R.id.vip_guide_buy).setOnClickListener {
            val paid = Billing.purchase(this, "vip")
            findViewById<TextView>(R.id.vip_guide_state).setText(if (paid) R.string.vip_paid else R.string.vip_unpaid)
        }
        findViewById<View>(R.id.vip_guide_close).setOnClickListener {
            MainActivity.launcher.start(this, 0)
            // Finished after starting the main screen, so Back does not return to the offer.
            finish()
        }
    }
}
