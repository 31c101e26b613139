/*
 * Builds the editor from a WidgetTabItemBean passed as JSON: title and preview image on top,
 * horizontal lists of background and text colours below. Every colour click goes through applyBg
 * or applyText, which update the preview and record the choice in bgColorType or textColor; the
 * save button reads just those two fields. The first entry of each resource array is applied at
 * start, so a save without any click still carries both colours.
 */
package com.dl.topw.small.widget.ui.act

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.common.BgColorResources
import app.common.AppUtils
import app.common.Presenter
import app.common.ToastHelper
import com.bumptech.glide.request.RequestOptions
import com.dl.common.base.BaseActivity
import com.dl.topw.small.R
import com.dl.topw.small.widget.adapter.WidgetBgColorListAdapter
import com.dl.topw.small.widget.adapter.WidgetTextColorListAdapter
import com.dl.topw.small.widget.bean.WidgetBgColorDetailBean
import com.dl.topw.small.widget.bean.WidgetTabListBean.WidgetTabItemBean
import com.dl.topw.small.widget.bean.WidgetTextColorDetailBean
import com.dl.topw.small.widget.widget.config.BaseConfig

/** Edits a widget's colours on a preview and saves it as a BaseConfig. */
class WidgetEditAct : BaseActivity(), BaseView {

    companion object {
        const val EXTRA_ITEM = "widget_item"
    }

    /**
     * The current choices, written only by applyBg and applyText and read when saving.
     */
    private var bgColorType = 0
    private var textColor = ""

    override fun getLayoutId(): Int = R.layout.act_widget_edit

    override fun createPresenter(): Presenter = Presenter(this)

    override fun initView() {
        val item = AppUtils.fromJson(intent.getStringExtra(EXTRA_ITEM), WidgetTabItemBean::class.java)
        findViewById<TextView>(R.id.widget_edit_title).text = item.title
        AppUtils.loadImage(this, item.preImg, findViewById(R.id.widget_edit_iv), RequestOptions())
        val bgColors = resources.getIntArray(R.array.widget_bg_color_types).map { WidgetBgColorDetailBean(it) }
        val textColors = resources.getStringArray(R.array.widget_text_colors).map { WidgetTextColorDetailBean(it) }
        val bgAdapter = WidgetBgColorListAdapter(bgColors.toMutableList())
        bgAdapter.colorClickListener = WidgetBgColorListAdapter.ColorClickListener { applyBg(it.colorType) }
        val textAdapter = WidgetTextColorListAdapter(textColors.toMutableList())
        textAdapter.colorClickListener = WidgetTextColorListAdapter.TextColorClickListener { applyText(it.color) }
        showList(R.id.widget_edit_bg_rv, bgAdapter)
        showList(R.id.widget_edit_text_rv, textAdapter)
        // Both resource arrays must be non-empty, or indexing [0] throws.
        applyBg(bgColors[0].colorType)
        applyText(textColors[0].color)
        findViewById<View>(R.id.widget_edit_save).setOnClickListener {
            // itemType is stored as the size type; each press appends another entry, so pressing
            // twice saves the widget twice, and the screen stays open.
            BaseConfig(item.preImg, item.title, item.itemType, bgColorType, textColor).save()
            ToastHelper.show(getString(R.string.widget_edit_saved))
        }
    }

    private fun showList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(id)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
    }

    private fun applyBg(colorType: Int) {
        bgColorType = colorType
        findViewById<View>(R.id.widget_edit_preview).setBackgroundResource(BgColorResources.INSTANCE.getBackgroundRes(colorType))
    }

    private fun applyText(color: String) {
        textColor = color
        // parseColor throws IllegalArgumentException on a string it cannot read, so entries must
        // look like #RRGGBB, #AARRGGBB or a colour name it knows, such as #FF0000 for red.
        findViewById<TextView>(R.id.widget_edit_title).setTextColor(Color.parseColor(color))
    }
}
