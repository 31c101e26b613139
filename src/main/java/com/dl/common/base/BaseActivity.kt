/*
 * The presenter is created before any hook runs, so all four hooks can use it. Subclasses override
 * only the hooks they need. A screen has at most one loading dialog open at a time.
 */
package com.dl.common.base

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.Presenter

/** Base of the app's screens: inflates getLayoutId(), keeps the presenter and calls the hooks once the view exists. */
abstract class BaseActivity : AppCompatActivity() {

    var presenter: Presenter? = null
    private var loadingDialog: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun createPresenter(): Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        presenter = createPresenter()
        initView()
        initViews()
        initListeners()
        initData()
    }

    open fun initView() {}

    open fun initViews() {}

    open fun initListeners() {}

    open fun initData() {}

    fun showLoading(text: String, cancelable: Boolean) {
        // Closing any earlier dialog first keeps just one open; otherwise the old reference would
        // be overwritten and that dialog never dismissed.
        hideLoading()
        loadingDialog = ProgressDialog.show(this, null, text, true, cancelable)
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity goes away, so it is not left attached to a
        // destroyed window.
        hideLoading()
        super.onDestroy()
    }
}
