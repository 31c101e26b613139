/*
 * The presenter is created in onCreate, before any view exists. The hooks run in onViewCreated in
 * the fixed order listed there, and each does nothing unless a subclass overrides it. onPageShow,
 * onRefresh and refresh are never called from this class, so subclasses or their hosts decide when
 * they run.
 */
package com.dl.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.Presenter

/** Base of the app's fragments: inflates getLayoutId(), keeps the presenter and calls the hooks once the view exists. */
abstract class BaseFragment : Fragment() {

    /**
     * The runtime class's simple name, so each subclass logs under its own name.
     */
    val TAG: String = javaClass.simpleName
    var presenter: Presenter? = null

    val applicationContext: Context
        get() = requireContext().applicationContext

    abstract fun getLayoutId(): Int

    abstract fun createPresenter(): Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView(view)
        initViews()
        setupPagers()
        initSwipeRefresh()
        initListeners()
        bindListeners()
        bindClickListeners()
        initData()
        loadData()
        refreshData()
    }

    open fun readArguments() {}
    open fun initView(view: View) {}
    open fun initViews() {}
    open fun setupPagers() {}
    open fun initSwipeRefresh() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun bindClickListeners() {}
    open fun initData() {}
    open fun loadData() {}
    open fun refreshData() {}
    open fun onPageShow() {}
    open fun onRefresh() {}
    open fun refresh() {}
}
