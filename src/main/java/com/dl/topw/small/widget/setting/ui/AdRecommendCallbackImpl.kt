/*
 * Supplies the ad recommendation dialog callback, whose confirm and cancel handlers both do
 * nothing.
 */
package com.dl.topw.small.widget.setting.ui

import app.common.AdRecommendDialog

class AdRecommendCallbackImpl: AdRecommendDialog.AdRecommendCallback {
    override fun onConfirm() {
    }

    override fun onCancel() {
    }
}
