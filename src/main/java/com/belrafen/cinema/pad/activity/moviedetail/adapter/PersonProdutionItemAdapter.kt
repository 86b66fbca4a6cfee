/*
 * Binds each film in an actor's film list to a row with a poster, the film name and a request
 * toggle. convert sizes the poster URL and shows the toggle only for films without a
 * pumpkin_movie_id, taking its label and checked state from the wish flag. Taps on the poster or
 * the toggle go to childClickListener along with index, which the owner sets, and the row's
 * adapter position.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorFilmsEntity
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.IconAndTextView
import com.belrafen.cinema.pad.view.RoundImageView

class PersonProdutionItemAdapter(
) : BaseQuickAdapter<MpActorFilmsEntity.Content.DataBean.ActorDataBean.MovieListBean, PersonProdutionItemAdapter.PersonProdutionItemViewHolder>(R.layout.movie_person_prodution_item) {

    override fun convert(helper: PersonProdutionItemViewHolder?, item: MpActorFilmsEntity.Content.DataBean.ActorDataBean.MovieListBean?) {
        val imv = helper?.getView<RoundImageView>(R.id.person_prodution_item_img)
        val add = helper?.getView<IconAndTextView>(R.id.person_prodution_item_add)
        val name = helper?.getView<TextView>(R.id.person_prodution_item_name)

        // The poster URL holds <width> and <height> placeholders that become pixel sizes for 176
        // by 253 dp, so at density 2.0 it asks for 352 by 506; a null item or URL leaves url null,
        // which is still passed to loadUrl.
        val url = item?.poster_url?.replace("<width>", dp2px2Int(176).toString())
            ?.replace("<height>", dp2px2Int(253).toString())
        if (imv != null) {
            GlideUtil.loadUrl(imv, url, R.mipmap.picdefault, R.mipmap.picdefault)
        }
        add?.setCheckedIcon(R.drawable.icon_search_submit_want_movie)
        add?.setDefaultIcon(R.drawable.icon_search_no_movie)
        // TextUtils.isEmpty is true for both null and an empty string, so the toggle shows in
        // either case and is GONE only when an id is present.
        if (TextUtils.isEmpty(item?.pumpkin_movie_id)) {
            val isWish = item?.isWished_status!!

            if (isWish){
                add?.setTextString("敬请期待")
            }else{
                add?.setTextString("点我求片")
            }

            // The checked state follows the same flag as the label, so a wished film shows the
            // checked icon set above with the first label.
            add?.setChecked(isWish)

            add?.visibility = View.VISIBLE
        } else {
            add?.visibility = View.GONE
        }

        name?.setText(item?.movie_name)

        //增加点击事件
        add?.id?.let {
            helper?.addOnClickListener(it)
        }
        // The poster and the toggle report through the same listener and are told apart by the
        // view passed; adapterPosition is read at tap time, so it reflects moves since binding.
        imv?.setOnClickListener {
            helper?.let {
                //参数的位置：1、View 点击的View    2、index 哪个整体Item     3、position item里面的哪一个View
                childClickListener.success(imv, index, helper.adapterPosition)
            }
        }
        add?.setOnClickListener {
            helper?.let {
                //参数的位置：1、View 点击的View    2、index 哪个整体Item     3、position item里面的哪一个View
                childClickListener.success(add, index, helper.adapterPosition)
            }
        }
    }

    class PersonProdutionItemViewHolder(view: View) : BaseViewHolder(view)

    /**
     * Must be assigned before any poster or toggle is tapped, or reading this lateinit field
     * throws.
     */
    lateinit var childClickListener: OnChildClickListener
    /**
     * Shared by every row of this adapter and passed unchanged with each tap.
     */
    var index: Int = 0

    interface OnChildClickListener {
        //参数的位置：1、View 点击的View    2、index 哪个整体Item     3、position item里面的哪一个View
        fun success(view: View, index: Int, position: Int)
    }
}
