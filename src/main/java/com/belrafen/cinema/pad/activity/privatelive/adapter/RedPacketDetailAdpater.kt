/*
 * Binds each red-packet recipient row: an avatar loaded from a size-filled URL template, the name,
 * the reward text, a gender-coloured ring and a badge whose meaning depends on isOwner. When
 * isOwner is false, the badge ranks the first three rows. When it is true, followed users get a
 * fans icon, and for everyone else the badge is hidden and the follow button is shown instead.
 * Clicks on the avatar and the follow button are registered as child clicks, so they reach the
 * adapter's item-child click listener rather than the row click.
 */
package com.belrafen.cinema.pad.activity.privatelive.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.view.library.circleimage.CircleImageView
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.privatelive.LuckListEntity
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.dp2px2Int

/**
 *    desc   :红包详情adpter
 */
class RedPacketDetailAdpater : BaseQuickAdapter<LuckListEntity.ContentBean.UserListBean, BaseViewHolder>(R.layout.redpacket_detail_item) {
    /**
     * Chooses in convert between ranking badges and follow-state badges; it is read on each bind.
     */
    var isOwner = false
    override fun convert(helper: BaseViewHolder?, item: LuckListEntity.ContentBean.UserListBean) {
        var icon = helper?.getView<CircleImageView>(R.id.redpacket_detail_item_usericon)
        var img = helper?.getView<View>(R.id.redpacket_detail_item_circle)
        // The avatar URL is a template whose <width> and <height> markers are both replaced with
        // the pixel size of 40dp.
        var path = item.user_img?.replace("<width>", dp2px2Int(40).toString())?.replace("<height>", dp2px2Int(40).toString())
        if (icon != null) {
            GlideUtil.loadUrl(icon, path, R.mipmap.userphoto_login, R.mipmap.userphoto_login)
        }
        var top = helper?.getView<ImageView>(R.id.redpacket_detail_item_top)
        var attention = helper?.getView<ImageView>(R.id.redpacket_detail_item_attention)
        helper?.setText(R.id.redpacket_detail_item_name, item.user_name)
        // When both rewards are positive they are joined, e.g. 5 seeds and 3 days gives
        // "+5南瓜籽/+3天会员"; when only one is positive, only that part is shown.
        if (item.pumpkin_seed.toInt() > 0 && item.member_day.toInt() > 0) {
            helper?.setText(R.id.redpacket_detail_item_num, "+" + item.pumpkin_seed + "南瓜籽/+" + item.member_day + "天会员")
        } else if (item.pumpkin_seed.toInt() > 0) {
            helper?.setText(R.id.redpacket_detail_item_num, "+" + item.pumpkin_seed + "南瓜籽")
        } else if (item.member_day.toInt() > 0) {
            helper?.setText(R.id.redpacket_detail_item_num, "+" + item.member_day + "天会员")
        }
        if (!TextUtils.isEmpty(item.user_gender)) {
            img?.visibility = View.VISIBLE
            // The ring is the view's shape background, and only its 1px stroke colour changes:
            // blue for USER_GENDER_MEN, pink for any other non-empty gender.
            val bdrawable: GradientDrawable = img?.background as GradientDrawable
            bdrawable.apply {
                if (item.user_gender == Config.INSTANCE.USER_GENDER_MEN) {
                    setStroke(1, Color.parseColor("#7dbeff"))
                } else {
                    setStroke(1, Color.parseColor("#ff64a2"))
                }
            }
        } else {
            img?.visibility = View.INVISIBLE
        }
        helper?.addOnClickListener(R.id.redpacket_detail_item_usericon)
        helper?.addOnClickListener(R.id.redpacket_detail_item_attention)
        // The follow button is hidden first and made visible again only in the owner branch for
        // users not yet followed, so a reused row does not keep it.
        attention?.visibility = View.GONE
        if (!isOwner) { //角标
            // adapterPosition counts from 0, so positions 0, 1 and 2 get the first, second and
            // third badges; later rows hide the badge but keep its space.
            when (helper?.adapterPosition) {
                0 -> {
                    top?.visibility = View.VISIBLE
                    top?.setImageResource(R.drawable.channel_reddetail_first)
                }
                1 ->{
                    top?.visibility = View.VISIBLE
                    top?.setImageResource(R.drawable.channel_reddetail_second)
                }
                2 ->{
                    top?.visibility = View.VISIBLE
                    top?.setImageResource(R.drawable.channel_reddetail_three)
                }
                else ->{
                    top?.visibility = View.INVISIBLE
                }
            }
        } else { //判断是否关注
            if (item.follow_status == 1) {
                top?.visibility = View.VISIBLE
                top?.setImageResource(R.drawable.channel_fans)
            } else {
                top?.visibility = View.GONE
                attention?.visibility = View.VISIBLE
            }
        }

    }

}
