/*
 * Binds each related person to a row showing a photo, their Chinese name and their cooperation
 * count.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonAboutOtherEntity
import com.belrafen.cinema.pad.utils.dp2px2Int

class PersonalAboutAdapter : BaseQuickAdapter<MoviePersonAboutOtherEntity.ContentBean, BaseViewHolder>(R.layout.movie_personal_about_item) {

    override fun convert(helper: BaseViewHolder?, item: MoviePersonAboutOtherEntity.ContentBean?) {
        val imv = helper?.getView<ImageView>(R.id.personal_about_img)
        val name = helper?.getView<TextView>(R.id.personal_about_name)
        val dec = helper?.getView<TextView>(R.id.personal_about_count)

        // <width> and <height> in the photo URL become pixel sizes for 112 by 150 dp, for example
        // 224 by 300 at density 2.0.
        val url = item?.actor_img?.replace("<width>", dp2px2Int(112).toString())
            ?.replace("<height>", dp2px2Int(150).toString())
        if (imv != null) {
            GlideUtil.loadUrl(imv, url, R.mipmap.picdefault, R.mipmap.picdefault)
        }

        name?.text = item?.actor_cn_name
        // A null item or field sets null text, which leaves the TextView empty.
        dec?.text = item?.cooperation_num
    }
}
