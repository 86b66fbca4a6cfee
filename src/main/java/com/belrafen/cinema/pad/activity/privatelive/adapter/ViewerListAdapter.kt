/*
 * Shows the viewers of a live room as list rows, each with avatar, name, title, gift count,
 * top-three rank icon, owner badge and follow label. convert builds one row from a ViewerInfo,
 * using the owner settings and the logged-in user's ID captured when the adapter is created.
 * changeUserFollowState and removeUser change the adapter's own mData in place and then refresh
 * the list, so callers edit rows through them.
 */
package com.belrafen.cinema.pad.activity.privatelive.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.tortetec.exoplayer.glide.GlideApp

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.view.library.circleimage.CircleImageView
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility
import com.belrafen.cinema.pad.entity.privatelive.ViewerInfo
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

/**
 * 观众列表适配器
 */
class ViewerListAdapter : BaseQuickAdapter<ViewerInfo, ViewerListAdapter.ViewerHolder>(R.layout.item_viewer_list) {
    /**
     * Read once in init, so rows compare against whoever was logged in when the adapter was
     * created.
     */
    private val currentUserId: Int //当前登录人的ID
    var isPvtLive: Boolean = false   //是否为私人直播
    /**
     * Overwritten on every bind, so it only reflects the row bound most recently, not any fixed
     * row.
     */
    var isOwner: Boolean = false   //最近绑定的条目用户是否为创始人
    /**
     * Compared as text against each row's user_id, so it must hold the plain decimal ID, e.g.
     * "1024" matches user_id 1024.
     */
    var ownerId: String = "0"        //私有影院创始人的ID


    /**
     * Binds one row; every view is set on both branches because holders are recycled and would
     * otherwise keep a previous row's state.
     */
    override fun convert(helper: ViewerHolder, item: ViewerInfo) {
        val context = helper.itemView.context
        val handleHeader = helper.getView<CircleImageView>(R.id.item_viewer_civ_header)
        val tvOwner = helper.getView<TextView>(R.id.item_viewer_tv_ownericon)
        val tvLevel = helper.getView<TextView>(R.id.item_viewer_tv_level)
        val handleWidget = helper.getView<ImageView>(R.id.item_viewer_civ_widget)
        val ivTop = helper.getView<ImageView>(R.id.item_viewer_tv_top)
        val tvGift = helper.getView<TextView>(R.id.item_viewer_tv_giftnum)
        // The dimension is truncated to whole pixels and used for both width and height of the
        // requested avatar URL.
        val dimen =
                context.resources.getDimension(R.dimen.base_dimen_80)
        val handleHeaderUrl = AppUtil.getHandleWHUrl(item.user_img, dimen.toInt(), dimen.toInt())
        // The badge needs both the ID match and isPvtLive, so public rooms never show it.
        isOwner = item.user_id.toString() == ownerId
        tvOwner.visibility = if (isOwner && isPvtLive) View.VISIBLE else View.GONE
        tvLevel.text = item.user_level //更新称号文字
        if (item.gift_num > 0) {
            tvGift.visibility = View.VISIBLE
            tvGift.text = item.gift_num.toString()
            // Rank depends on list position, not gift amount: a row at position 3 with gifts shows
            // its count but no icon.
            if (helper.adapterPosition > 2) {
                ivTop.visibility = View.GONE
            } else {
                ivTop.visibility = View.VISIBLE
                setRankIcon(ivTop, helper.adapterPosition)
            }
        } else {
            ivTop.visibility = View.GONE
            tvGift.visibility = View.GONE
        }
        // The default avatar is also set when loading starts, so a recycled row does not show the
        // previous viewer's picture while the new one loads.
        GlideApp.with(context)
                .load(handleHeaderUrl)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        handleHeader.setImageResource(R.mipmap.userphoto_login)
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        handleHeader.setImageResource(R.mipmap.userphoto_login)
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        handleHeader.setImageDrawable(resource)
                    }
                })
        handleHeader.handleGender(item.user_gender)
        helper.setText(R.id.item_viewer_tv_name, item.user_name)
        val tvFollow = helper.getView<TextView>(R.id.item_viewer_tv_status)
        // The logged-in user's own row hides the follow label, since they cannot follow
        // themselves.
        if (currentUserId != item.user_id) { //非当前登录用户
            val isFollow = item.followed_status == 1
            tvFollow.setText(if (isFollow) R.string.frg_viewer_list_user_follow else R.string.frg_viewer_list_user_not_follow)
            tvFollow.setTextColor(ContextCompat.getColor(context, if (isFollow) R.color.color_9f9f9f else R.color.color_f42c2c))
            tvFollow.customSetVisibility(View.VISIBLE)
        } else {
            tvFollow.customSetVisibility(View.GONE)
        }
        // Registers child clicks on the follow label, avatar and name so the adapter's child-click
        // listener gets them with the row position.
        helper.addOnClickListener(R.id.item_viewer_tv_status)
        helper.addOnClickListener(R.id.item_viewer_civ_header)
        helper.addOnClickListener(R.id.item_viewer_tv_name)
    }

    /**
     * 根据位置设置相关的图标
     */
    private fun setRankIcon(view: ImageView?, pos: Int) {
        // Positions 0 and 1 get their own icons, and any other position reaching here (only 2)
        // gets the third icon.
        if (pos == 0) view?.setImageResource(R.drawable.channel_reddetail_first) else if (pos == 1) view?.setImageResource(R.drawable.channel_reddetail_second) else view?.setImageResource(R.drawable.channel_reddetail_three)
    }

    /**
     * 列表中用户关注状态变化
     * @param targetUserId 用户ID
     * @param type 1 关注 0 取消关注
     */
    fun changeUserFollowState(targetUserId: Int, type: Int) {
        // Only the first row with the matching ID is updated; an unknown ID leaves the list
        // unchanged.
        var index = -1
        for ((i, item) in mData.withIndex()) { //查找targetUserId对应的position
            if (item.user_id == targetUserId) {
                index = i
                break
            }
        }
        if (index >= 0) {
            // type is stored as-is, and convert treats only 1 as followed.
            mData[index].followed_status = type
            notifyItemChanged(index)
        }
    }

    /**
     * 从列表中移除一个成员（从后往前查找）
     */
    fun removeUser(userId: Int) {
        var removeData: ViewerInfo? = null
        // Starts the iterator past the end so the search runs backwards and picks the last row
        // with this ID.
        val iterator = mData.listIterator(mData.size)
        while (iterator.hasPrevious()) {
            val viewer = iterator.previous()
            if (viewer.user_id == userId) {
                removeData = viewer
                break
            }
        }
        mData.remove(removeData)
        // A full refresh rather than a single removal notice, so rows shifted up also rebind their
        // rank icons.
        notifyDataSetChanged()
    }

    init {
        currentUserId = UserInfoGlobal.getInstance().userId //记下当前的用户ID
    }

    /**
     * A plain holder with no fields of its own, declared so the adapter has a named holder type.
     */
    class ViewerHolder(itemView: View) : BaseViewHolder(itemView)
}
