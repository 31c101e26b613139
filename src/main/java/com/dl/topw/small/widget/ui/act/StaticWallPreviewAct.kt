/*
 * Reads the wallpaper entry from the intent once the views exist, puts its title in the text view
 * and has Glide load its image into the preview, bound to this activity's lifecycle.
 */
package com.dl.topw.small.widget.ui.act

import android.widget.ImageView
import android.widget.TextView
import app.common.Presenter
import com.bumptech.glide.Glide
import com.dl.common.base.BaseActivity
import com.dl.topw.small.R
import com.dl.topw.small.widget.bean.StaticWallListBean

/** Shows the wallpaper it is handed (EXTRA_BEAN): its image and title. */
open class StaticWallPreviewAct : BaseActivity() {

    companion object {
        const val EXTRA_BEAN = "wallpaper_bean"
        const val EXTRA_TAG = "wallpaper_tag"
        const val EXTRA_TYPE = "wallpaper_type"
    }

    override fun getLayoutId(): Int = R.layout.act_wall_preview

    override fun createPresenter(): Presenter = Presenter(null)

    override fun initViews() {
        // The caller must put a StaticWallListDetailBean under EXTRA_BEAN; without it the non-null
        // cast throws.
        val bean = intent.getSerializableExtra(EXTRA_BEAN) as StaticWallListBean.StaticWallListDetailBean
        findViewById<TextView>(R.id.wall_preview_title).text = bean.title
        Glide.with(this).load(bean.img).into(findViewById<ImageView>(R.id.wall_preview_iv))
    }
}
