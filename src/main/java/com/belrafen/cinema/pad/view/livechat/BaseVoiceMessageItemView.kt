/*
 * Renders one voice chat message inside a ConstraintLayout whose layout a subclass supplies
 * through getResId; init inflates it during construction, finds the shared child views and wires
 * their listeners. bindData stores the VoiceMessageInfo, fills the avatar, widget badge, level,
 * name, duration and transcript, then setMessageStatus chooses one of four visibility states.
 * Tapping the voice bubble starts or stops audio through PlayVoiceUtil together with the GIF
 * animation held in drawable, so bindData must run before the bubble can be tapped. Buttons in the
 * long-press layout go through onclickListener, and list-wide effects go out through
 * VoiceMessageListener.
 */
package com.belrafen.cinema.pad.view.livechat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import cn.tortetec.exoplayer.glide.GlideApp
import cn.belrafen.vclog.VCLogGlobal

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.common.view.library.circleimage.CircleImageView
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundStatusEntity
import com.belrafen.cinema.pad.entity.livevoice.TransformTextResultEntity
import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.CheckVoiceStatusManager
import com.belrafen.cinema.pad.utils.NetworkUtils
import com.belrafen.cinema.pad.utils.PlayVoiceUtil
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * 语音消息 item 父类，子类通过 getResId 提供布局
 */
open class BaseVoiceMessageItemView : ConstraintLayout {

    /**一些控件*/
    lateinit var tvLevel: TextView
    lateinit var tvName: TextView
    lateinit var imgHead: CircleImageView
    lateinit var tvOwner: TextView
    lateinit var imgWidget: ImageView
    lateinit var item_live_chat_ll_info: LinearLayout

    lateinit var rl_voice_message: RelativeLayout
    lateinit var iv_voice_icon: GifImageView
    lateinit var tv_voice_message_length: TextView
    lateinit var tv_voice_translate_txt: TextView
    lateinit var ll_long_cllick_layout: LinearLayout
    lateinit var rl_head: RelativeLayout

    /**
     * 进度
     */
    var pb_sending: ProgressBar? = null

    lateinit var tv_translate_txt: TextView
    lateinit var tv_report: TextView
    lateinit var tv_recall_txt: TextView
    var send_fail: ImageView? = null
    lateinit var tv_recall_remind: TextView
    var line_report_right: View? = null
    var messageInfo: VoiceMessageInfo? = null
    /**
     * Set by the hosting list; every call on it uses ?., so a missing listener only drops the
     * cross-item effects such as stopping other animations or scrolling.
     */
    var listener: VoiceMessageListener? = null

    /**
     * 头像大小
     */
    var headSize = 46.dp2px2Int()

    /**
     * 头像与部分Layout的margin
     */
    var messageLeftMargin = 68.dp2px2Int()

    /**
     * Assigned only in bindData from the icon's current drawable; toggleVoicePlay and the anim
     * methods read it, so touching the bubble before bindData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drawable: GifDrawable


    //===========================================构造函数================================================================

    constructor(context: Context?) : super(context) {
        // Secondary constructors run all property initializers before their bodies, so
        // onclickListener and headSize already exist when init runs.
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    //========================================初始化============================================================================
    /**
     * 初始化
     */
    fun init() {
        // Passing this as root attaches the layout to this view, and inflate returns this same
        // view, so the lookups below search this item's own children; getResId is called from the
        // superclass constructor, so an override must not read subclass fields.
        val inflate = LayoutInflater.from(context).inflate(getResId(),this)

        //======公共部分=========================
        tvLevel = inflate.findViewById(R.id.item_live_chat_my_tv_level)
        tvName = inflate.findViewById(R.id.item_live_chat_my_tv_name)
        imgHead = inflate.findViewById(R.id.item_live_chat_my_img_heads)
        tvOwner = inflate.findViewById(R.id.item_live_chat_tv_owner)
        imgWidget = inflate.findViewById(R.id.item_live_chat_my_img_widget)
        item_live_chat_ll_info = inflate.findViewById(R.id.item_live_chat_ll_info)
        //==================语音消息部分=============================================================
        rl_voice_message = inflate.findViewById(R.id.rl_voice_message)
        iv_voice_icon = inflate.findViewById(R.id.iv_voice_icon)
        tv_voice_message_length = inflate.findViewById(R.id.tv_voice_message_length)
        tv_voice_translate_txt = inflate.findViewById(R.id.tv_voice_translate_txt)
        ll_long_cllick_layout = inflate.findViewById(R.id.ll_long_cllick_layout)
        pb_sending = inflate.findViewById(R.id.pb_sending)
        rl_head = inflate.findViewById(R.id.rl_head)
        tv_translate_txt = inflate.findViewById(R.id.tv_translate_txt)
        tv_report = inflate.findViewById(R.id.tv_report)
        tv_recall_txt = inflate.findViewById(R.id.tv_recall_txt)
        send_fail = inflate.findViewById(R.id.send_fail)
        tv_recall_remind = inflate.findViewById(R.id.tv_recall_remind)
        line_report_right = inflate.findViewById(R.id.line_report_right)

        //长按点击事件
        tv_translate_txt.setOnClickListener(onclickListener)
        tv_report.setOnClickListener(onclickListener)
        tv_recall_txt.setOnClickListener(onclickListener)
        send_fail?.setOnClickListener(onclickListener)
        // 语音播放
        rl_voice_message.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                VCLogGlobal.getInstance().setActionLog("FYY90")
                // Playback is toggled first, then the listener stops other items' animations so
                // only one bubble shows as playing.
                toggleVoicePlay()
                //停止其他播放动画
                listener?.stopOtherAnim()
            }
        })
        // 长按
        rl_voice_message.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                VCLogGlobal.getInstance().setActionLog("FYY97")
                messageLongClick()
                //清楚其他的长按
                listener?.stopOtherLongClick()
                // Returning true consumes the long press, so the click listener does not also fire
                // when the finger lifts.
                return true
            }
        })
    }

    /**
     * item 的 长按事件， 子类可以进行重写
     */
    open fun messageLongClick() {
    }

    /**
     * 子类需要提供item的资源文件
     */
    open fun getResId(): Int {
        return 0
    }


    /**
     * 点击监听
     */
    var onclickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.tv_translate_txt -> {
                    VCLogGlobal.getInstance().setActionLog("FYY89")
                    // An empty transcript view means the text has not been fetched yet; otherwise
                    // the text already shown is reused without a request.
                    if (tv_voice_translate_txt.text.isNullOrEmpty()){
                        // 如果字幕没有获取到文字内容
                        RequestManager.transform_to_text(messageInfo?.message_id,object : ObserverCallback<TransformTextResultEntity>(){
                            override fun onSuccess(t: TransformTextResultEntity?) {
                                // A missing content object or an empty transcript leaves the item
                                // unchanged.
                                if (t == null || t.content == null || t.content?.phonetics_text.isNullOrEmpty()){
                                    return
                                }
                                // The check above guarantees content is non-null here.
                                tv_voice_translate_txt.text = t.content!!.phonetics_text
                                // 显示字幕
                                tv_voice_translate_txt.isVisible = true
                                listener?.scrollToBottom()
                                // 把字幕传输到上层
                                listener?.getVoiceText(t.content!!.phonetics_text)
                                // Each action hides the long-press menu once it has handled the
                                // tap.
                                hideTopRemind()
                            }
                            override fun onFailed(message: String?) {

                            }

                        })


                    }else{
                        listener?.getVoiceText(tv_voice_translate_txt.text.toString())
                        tv_voice_translate_txt.isVisible = true
                        listener?.scrollToBottom()
                        hideTopRemind()
                    }
                }
                R.id.tv_report -> {
                    hideTopRemind()
                }
                R.id.tv_recall_txt -> {
                    VCLogGlobal.getInstance().setActionLog("FYY88")
                    hideTopRemind()
                    // 先校验时间
                    val curTime = System.currentTimeMillis()
                    // Recall is allowed for two minutes after start_time; for example, if the
                    // message started at 1,000,000 ms and now is 1,120,001 ms, the 120,001 ms gap
                    // exceeds 120,000 and the toast is shown, while a gap of exactly 120,000 still
                    // recalls.
                    if (curTime - (messageInfo?.start_time ?: throw NullPointerException()) > 1000 * 60 * 2) {
                        //大于2分钟,提示
                        ToastUtil.showToast("已超过时限，无法撤回", 3000)
                        return
                    }
                    // A missing message id is passed on as an empty string.
                    listener?.recallMessage(messageInfo?.message_id ?: "")
                }

                R.id.send_fail->{
                    // 校验网络
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        // 无网络连接
                        ToastUtil.showToast(R.string.channel_voice_error, 2000)
                        return
                    }
                    // Only status "4" is requeued; any other status on the retry icon, such as
                    // "2", asks the user to record again.
                    if (messageInfo?.messageStatus == "4") {
                        // 发送展示动画
                        showSending()
                        val entity = CheckSoundStatusEntity()
                        entity.message_id = messageInfo?.message_id
                        entity.task_id = messageInfo?.task_id
                        entity.voice_length = messageInfo?.phonetics_length.toString()
                        CheckVoiceStatusManager.getInstance().addMessage(messageInfo?.message_id, entity)

                    } else {
                        // 提示重新录制
                        ToastUtil.showToast("发送失败，请重新录制",2000)
                    }

                }
            }
        }
    }

    /**
     * 自己的消息状态
     */
    fun setMessageStatus(status: String) {
        // Statuses "2" and "4" look the same on screen; they differ only in what tapping the retry
        // icon does, and any unknown status falls back to the sending state.
        when (status) {
            "0" -> {
                // 已发送
                showSent()
            }
            "1" -> {
                // 已撤回
                showRecallSuccess()
            }
            "2" -> {
                // 已处理,发送失败
                showSendFail()
            }
            "3" -> {
                // 发送中
                showSending()
            }
            "4" -> {
                // 转写失败，可重试
                showSendFail()
            }
            else -> {
                showSending()
            }
        }
    }

    /**
     * Every show method sets all seven state views, so a reused item keeps no visibility left from
     * a previous message.
     */
    private fun showSent() {
        // 消息发送完成
        rl_head.isVisible = true
        item_live_chat_ll_info.isVisible = true

        rl_voice_message.isVisible = true
        send_fail?.isVisible = false
        pb_sending?.isVisible = false
        ll_long_cllick_layout.isVisible = false
        tv_voice_translate_txt.isVisible = false
        tv_recall_remind.isVisible = false
    }

    private fun showSendFail() {
        rl_head.isVisible = true
        item_live_chat_ll_info.isVisible = true

        rl_voice_message.isVisible = true
        send_fail?.isVisible = true
        pb_sending?.isVisible = false
        ll_long_cllick_layout.isVisible = false
        tv_voice_translate_txt.isVisible = false
        tv_recall_remind.isVisible = false
    }

    fun showSending() {
        rl_head.isVisible = true
        item_live_chat_ll_info.isVisible = true
        rl_voice_message.isVisible = true
        send_fail?.isVisible = false
        pb_sending?.isVisible = true
        ll_long_cllick_layout.isVisible = false
        tv_voice_translate_txt.isVisible = false
        tv_recall_remind.isVisible = false
    }

    /**
     * 绑定消息数据
     */
    @SuppressLint("SetTextI18n")
    fun bindData(info: VoiceMessageInfo) {
        messageInfo = info

        //处理字体颜色
        var color = try {
            // An unparseable color string makes parseColor throw, and the transcript falls back to
            // white; for example "#FF0000" gives red while "abc" gives white.
            Color.parseColor(info.color)
        } catch (e: Exception) {
            e.printStackTrace()
            Color.WHITE
        }
        //====处理头像===========================
        val headPortrait = AppUtil.getHandleWHUrl(info.headPortrait, headSize, headSize)
        GlideApp.with(context)
            .load(headPortrait)
            .circleCrop()
            .error(R.mipmap.userphoto_login)
            .dontAnimate().into(imgHead)
        // New head listeners are attached on each bind, so they always refer to the message
        // currently bound.
        imgHead.setOnClickListener(HeadClickListener(this, info))
        imgHead.setOnLongClickListener(HeadLongClickListener(this, info))
        // 处理tag======================================
        val tagSize = context.resources.getDimension(R.dimen.base_dimen_136).toInt()
        val imageUrl = info.widgetUrl
        // The widget URL carries width and height placeholders that are filled with tagSize in
        // pixels; if tagSize were 120, ".../<width>x<height>.png" would become ".../120x120.png".
        val glideCompressUrl = if (TextUtils.isEmpty(imageUrl)) {
            ""
        } else {
            imageUrl.replace("<width>", "" + tagSize, false)
                .replace("<height>", "" + tagSize, false)
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            imgWidget.isVisible = true
            Glide.with(context).load(glideCompressUrl)
                .transition(DrawableTransitionOptions().crossFade())
                .into(imgWidget)
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the rest of the row does not
            // shift between items with and without a widget.
            imgWidget.visibility = View.INVISIBLE
        }

        // 处理用户等级
        tvLevel.text = "Lv" + info.userLevel
        tvName.text = info.name

        if (info.phonetics_text.isNullOrEmpty()) {
            tv_voice_translate_txt.isVisible = false
        }
        tv_voice_translate_txt.setTextColor(color)
        tv_voice_translate_txt.text = info.phonetics_text
        // The two apostrophes mark seconds, so a length of 12 shows as 12''.
        tv_voice_message_length.text = info.phonetics_length.toString() + "\'\'"
        if (info.isRoomOwner) {
            tvOwner.isVisible = true
        } else {
            tvOwner.isVisible = false
        }
        // 处理性别
        imgHead.handleGender(info.gender.toString())

        // 处理message状态
        setMessageStatus(messageInfo?.messageStatus?:"0")

        // This must follow setMessageStatus because every state method hides the transcript; it is
        // shown again only for sent messages whose isShowText is set.
        if (info.isShowText && info.messageStatus == "0") {
            tv_voice_translate_txt.isVisible = true
        }
        val layoutParams = iv_voice_icon.layoutParams
        val phonetics_length = info.phonetics_length
        // The bubble width grows with duration: 5 s gives 33 dp with the short icon, 15 s gives 70
        // dp, 25 s gives 105 dp, and lengths outside 0..30 keep the width and image the layout
        // already had.
        when(phonetics_length){
            in 0..10 ->{
                layoutParams.width = 33.dp2px2Int()
                iv_voice_icon.setImageResource(R.drawable.icon_voice_short)
            }
            in 11..20 ->{
                layoutParams.width = 70.dp2px2Int()
                iv_voice_icon.setImageResource(R.drawable.icon_voice_medium)
            }
            in 21..30 ->{
                layoutParams.width = 105.dp2px2Int()
                iv_voice_icon.setImageResource(R.drawable.icon_voice_long)
            }
        }
        iv_voice_icon.layoutParams = layoutParams
        // 设置播放的图片
        drawable = iv_voice_icon.drawable as GifDrawable
        drawable.stop()


        // 处理撤回
        if (isMySelf()) {
            tv_recall_remind.text = "您撤回了一条消息"
        } else {
            tv_recall_remind.text = "${messageInfo?.name}撤回了一条消息"
        }
    }

    fun isMySelf(): Boolean {
        // The sender id is compared as a string with the current user's id; a null sender id
        // becomes an empty string.
        return (messageInfo?.send_user_id
            ?: "") == UserInfoGlobal.getInstance().getUserId().toString()
    }


    /**
     * 切换播放状态
     */
    private fun toggleVoicePlay() {
        // Audio and animation are always started or stopped together, so the GIF's playing state
        // stands for whether this item's audio is playing.
        if (drawable.isPlaying) {
            // 停止播放
            PlayVoiceUtil.get().stop()
            // 停止播放动画
            stopVoicePlayAnim()
        } else {
            // 开始播放语音
            playVoice()
            //开始播放动画
            startVoicePlayAnim()
        }
    }

    /**
     * 开始播放声音
     */
    private fun playVoice() {
        // The SinglePlayer preview is muted before the voice message starts playing.
        SinglePlayer.get().setVolume(0f,0f)
        PlayVoiceUtil.get()
            .start(messageInfo?.phonetics_url?:"", object : PlayVoiceUtil.PlayerStatusListener {
                override fun playComplete() {
                    // 停止播放动画
                    stopVoicePlayAnim()
                }

                override fun playError(e: Exception) {
                    // 停止播放动画
                    stopVoicePlayAnim()
                }

            })
    }

    /**
     * 开始语音播放动画
     */
    fun startVoicePlayAnim() {
        // The isPlaying guard keeps repeated calls from restarting the GIF midway.
        if (!drawable.isPlaying) {
            drawable.start()
        }
    }

    /**
     * 停止语音播放动画
     */
    fun stopVoicePlayAnim() {
        if (drawable.isPlaying) {
            // Seeking to frame 0 before stopping makes the idle bubble show the first frame and
            // the next play start from it.
            drawable.seekTo(0)
            drawable.stop()
        }
    }

    fun hideTopRemind() {
        // Hides the long-press action menu for this item.
        ll_long_cllick_layout.isVisible = false
    }

    /**
     * 显示撤回成功
     */
    fun showRecallSuccess() {
        // A recalled message hides the avatar, info row and bubble and shows only the recall
        // notice set up in bindData.
        rl_head.isVisible = false
        item_live_chat_ll_info.isVisible = false

        rl_voice_message.isVisible = false
        send_fail?.isVisible = false
        pb_sending?.isVisible = false
        ll_long_cllick_layout.isVisible = false
        tv_voice_translate_txt.isVisible = false
        tv_recall_remind.isVisible = true
    }

    /**
     * 语音消息 item 的回调
     */
    interface VoiceMessageListener {
        // 点击头像
        fun clickedUserHead(user_id: String?)

        // 长按
        fun onLongClick(user_name: String?)

        // 停止其他人的长按
        fun stopOtherLongClick()

        // 停止其他语音的播放动画
        fun stopOtherAnim()

        // 滚动到底部
        fun scrollToBottom()

        // 回调text
        fun getVoiceText(phonetics_text: String)

        // 撤回消息
        fun recallMessage(message_id: String)
    }

}
