/*
 * Shows a profile popup for one viewer in a live room. Counts and follow state come from a
 * QueryUser, and name, level, avatar and gender come from a ViewerInfo. Construction inflates the
 * layout, binds each field, offsets the window horizontally and calls show() itself. show(owner)
 * then toggles the remove button and shows again. changeUserState updates the follow label and fan
 * count when a follow event names this viewer.
 */
package com.belrafen.cinema.pad.view.customdialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.tortetec.exoplayer.glide.GlideApp
import com.common.view.library.circleimage.CircleImageView
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility
import com.belrafen.cinema.pad.entity.privatelive.ViewerInfo
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.ScreenUtils

/**
 * 直播间的用户信息弹窗
 */
class LiveUserInfoDialog(val mContext: Context,
                         val user: SimpleUserEntity.QueryUser,
                         val viewerInfo: ViewerInfo,
                         val ownerId: String,
                         val isChatClick: Boolean = false) : Dialog(mContext, R.style.case_dialog_style) {
    /**
     * This is kept so that show(owner) and changeUserState can find views after construction.
     */
    private val contentView: View
    private var personalPageClick: (() -> Unit)? = null
    /**
     * Because it is internal, code in the same module can read or replace it;
     * setDialogActionListener sets it from outside.
     */
    internal var dialogActionListener: ((info: ViewerInfo, type: Int) -> Unit)? = null
    private lateinit var imgRoot: View

    /**
     * setContentView must run before bindViews, which looks views up in that content. bindViews
     * ends by calling show(), so the dialog is already visible when the constructor returns,
     * before any setter below is called.
     */
    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_private_user_info, null, false)
        setContentView(contentView)
        bindViews(contentView)
        setCanceledOnTouchOutside(true)
    }

    fun setDialogActionListener(listener: (info: ViewerInfo, type: Int) -> Unit) {
        dialogActionListener = listener
    }

    fun setOnPersonalPageClick(clickPersonalPage: () -> Unit) {
        personalPageClick = clickPersonalPage
    }

    private fun bindViews(view: View) {
        imgRoot = view.findViewById(R.id.dialog_priv_img_root)
        // Inside run the receiver is the Context, so dialog members are reached through
        // this@LiveUserInfoDialog; window and show() still resolve to the dialog.
        mContext.run {
            //close
            view.findViewById<ImageView>(R.id.dialog_priv_img_close).setOnClickListener { this@LiveUserInfoDialog.dismiss() }
            //人数
            view.findViewById<TextView>(R.id.dialog_priv_tv_fans_count).apply {
                text = this@LiveUserInfoDialog.user.user_fans_count.toString()
            }
            //关注人数
            view.findViewById<TextView>(R.id.dialog_priv_tv_follow_count).apply {
                text = this@LiveUserInfoDialog.user.user_follow_count.toString()
            }
            //评论数
            view.findViewById<TextView>(R.id.dialog_priv_tv_comment_count).apply {
                text = this@LiveUserInfoDialog.user.comment_count.toString()
            }
            //等级
            view.findViewById<TextView>(R.id.dialog_priv_tv_level).apply {
                text = viewerInfo.user_level.toString()
            }
            //名字
            view.findViewById<TextView>(R.id.dialog_priv_tv_name).apply {
                text =viewerInfo.user_name.toString()
            }
            //@ta
            view.findViewById<View>(R.id.dialog_priv_tv_view_detail).setOnClickListener(LiveUserInfoMentionListener(this@LiveUserInfoDialog))
            // The same id receives a click handler and text, so that view must be a TextView.
            view.findViewById<TextView>(R.id.dialog_priv_tv_view_detail).apply {
                text = "@TA"
            }
            //退出

            view.findViewById<View>(R.id.dialog_priv_img_user_out).setOnClickListener(LiveUserInfoRemoveListener(this@LiveUserInfoDialog))

            //头像
            view.findViewById<CircleImageView>(R.id.dialog_priv_civ_head).apply {
                // getDimension returns pixels as a Float, which is truncated to request a square
                // image of that size; the mipmap is shown if loading fails.
                val px = mContext.resources.getDimension(R.dimen.base_dimen_160)
                GlideApp.with(mContext).load(AppUtil.getHandleWHUrl(viewerInfo.user_img, px.toInt(), px.toInt()))
                        .circleCrop()
                        .error(R.mipmap.userphoto_login)
                        .dontAnimate()
                        .into(this)
                this.handleGender(viewerInfo.user_gender)

            }
            //关注
            view.findViewById<TextView>(R.id.dialog_priv_tv_follow).apply {
                // Followed users get the "follow" string in grey, and anyone else gets the "not
                // follow" string in red; changeUserState repeats this same mapping.
                val isAttention = this@LiveUserInfoDialog.user.follow_status == Config.INSTANCE.USER_HAVE_FOLLOW
                this.setText(if (isAttention) {
                    R.string.frg_viewer_list_user_follow
                } else {
                    R.string.frg_viewer_list_user_not_follow
                })
                this.setOnClickListener(LiveUserInfoFollowListener(this@LiveUserInfoDialog))
                this.setTextColor(if (!isAttention) ContextCompat.getColor(mContext, R.color.color_f42c2c) else ContextCompat.getColor(mContext, R.color.color_9f9f9f))
            }

            view.findViewById<View>(R.id.dialog_live_user_info_tv_owner)?.apply {
                //房主标识只对房主本人显示
                this.customSetVisibility(if (this@LiveUserInfoDialog.ownerId == viewerInfo.user_id.toString()) View.VISIBLE else View.GONE)

                if (this@LiveUserInfoDialog.ownerId == viewerInfo.user_id.toString()) {
                }
            }


            //修改位置
            val scrWidth = ScreenUtils.getScreenWidth(mContext)
            // For example, with scrWidth 1620 and a 600px dimen, offsetX is 1020 and mx is 1020 −
            // 1620·0.5617284 ≈ 110.
            val offsetX = scrWidth - mContext.resources.getDimension(R.dimen.base_dimen_600).toInt()
            var mx = offsetX - (scrWidth * 0.5617284f)
            if (this@LiveUserInfoDialog.isChatClick) {
                // The chat case halves that offset and adds the scaled width back, so 110 becomes
                // 55 + 910 = 965.
                mx = mx / 2 + (scrWidth * 0.5617284f)
            }
            // If window is null, no positioning happens. With LEFT gravity, lp.x is measured from
            // the left edge.
            window?.run {
                val lp = this.attributes
                lp?.run {
                    this.x = mx.toInt()
                }
                window?.attributes = lp
                this.setGravity(Gravity.LEFT)
            }
            show()
        }

    }

    /**
     * The remove button is shown only when the caller is the owner and this viewer is not the
     * owner; the dialog is then shown again.
     */
    fun show(owner: Boolean) {
        //退出
        contentView?.run {
            this.findViewById<View>(R.id.dialog_priv_img_user_out)?.apply {
                this.customSetVisibility(if (owner && ownerId != viewerInfo.user_id.toString()) View.VISIBLE else View.GONE)
            }
        }
        show()
    }

    /**
     * This does nothing unless targetUserId is this viewer. ATTENTION_TYPE counts as a follow, and
     * any other type counts as an unfollow.
     */
    fun changeUserState(targetUserId: Int, type: Int) {
        if (targetUserId == viewerInfo.user_id) {
            contentView?.run {
                val isAttention = type == Config.INSTANCE.ATTENTION_TYPE
                this.findViewById<TextView>(R.id.dialog_priv_tv_follow)?.apply {
                    this.setText(if (isAttention) {
                        R.string.frg_viewer_list_user_follow
                    } else {
                        R.string.frg_viewer_list_user_not_follow
                    })
                    this.setTextColor(if (!isAttention) ContextCompat.getColor(mContext, R.color.color_f42c2c) else ContextCompat.getColor(mContext, R.color.color_9f9f9f))
                }

            }

            if (type == Config.INSTANCE.ATTENTION_TYPE) {
                // This changes the same QueryUser passed to the constructor, so the caller's
                // object sees the new count. No lower bound is applied, so each unfollow event
                // subtracts one.
                user?.user_fans_count = user?.user_fans_count as Int + 1
            } else {
                user?.user_fans_count = user?.user_fans_count as Int - 1
            }
            // The label is refreshed from the count that was just updated.
            contentView.findViewById<TextView>(R.id.dialog_priv_tv_fans_count)?.apply {
                this.text = user.user_fans_count.toString()
            }
        }
    }
}
