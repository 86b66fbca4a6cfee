/*
 * Binds each PersonalDataBean to a row of two TextViews, desc in one and info in the other. A null
 * item or field leaves the text empty.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.moviedetailcomment.PersonalDataBean

class PersonalDataAdapter : BaseQuickAdapter<PersonalDataBean, BaseViewHolder>(R.layout.movie_personaldata_item) {

    override fun convert(helper: BaseViewHolder?, item: PersonalDataBean?) {
        val dec = helper?.getView<TextView>(R.id.personal_data_desc)
        val info = helper?.getView<TextView>(R.id.personal_data_info)

        dec?.setText(item?.desc)
        info?.setText(item?.info)
    }
}
