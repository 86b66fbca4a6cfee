/*
 * Side dialog for a private live channel that combines share targets, role-specific control
 * panels, an embedded fan web page, a report form and a voice switch. initView binds every
 * lateinit view, registers this dialog as click listener, docks the window on the right, restores
 * the emoji/welcome flag from SPUtils and prepares the web view. setTypeValue must therefore run
 * only after initView. onClick either forwards taps to the inherited listener or switches local
 * panels, while the voice switch and reportChannel call RequestManager with mChannelId, which the
 * caller has to set first.
 */
package com.belrafen.cinema.pad.view.customdialog

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import cn.belrafen.vclog.VCLogGlobal
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity
import com.belrafen.cinema.pad.entity.privatelive.PvtChannelUpdateSettingEntity
import com.belrafen.cinema.pad.entity.report.ReportChannelBody
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager
import com.belrafen.vcbase.lib_base.PumpkinBaseManager
import com.belrafen.vcbase.lib_base.basewebview.PumpkinBaseWebView
import com.belrafen.vcinemalibrary.base.BaseApplication
import com.belrafen.vcinemalibrary.utils.SPUtils
import com.belrafen.vcinemalibrary.utils.ScreenUtils

/**
 * 自定义的分享的dialog
 */
open class PrivateLiveShareDialog(val activity: Activity) : BaseShareDialog(activity), View.OnClickListener {

    /**
     * Views of the top area, which shows either the fan web page or the report form; all are bound
     * in initView, and reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var webView: PumpkinBaseWebView
    lateinit var leftBack: ImageView
    lateinit var title: TextView
    lateinit var topLayout: View

    /**
     * Keeps the last URL handed to loadWeb.
     */
    var webUrl = ""

    //直播间主持人看到的view
    lateinit var ownerLinear: LinearLayout
    lateinit var ownerVoiceLinear: LinearLayout

    //观众看到的
    lateinit var audienceLinear: LinearLayout

    //开启关闭直播间没人状态。只是对是弹幕而言
    lateinit var openLinear: LinearLayout
    lateinit var openText: TextView
    lateinit var openImg: ImageView

    lateinit var audienceOpenLinear: LinearLayout
    lateinit var audienceOpenText: TextView
    lateinit var audienceOpenImg: ImageView
    /**
     * Mirrors the stored boolean "CLOSE_EMOJIANDWELCOME_STATUS": it is read in initView, then
     * flipped and saved again on every tap of either open button.
     */
    var isCloseEmojiAndWelcome = false

    //结束直播间的按钮
    lateinit var exitLinear: LinearLayout
    lateinit var audienceExitLinear: LinearLayout
    lateinit var ownerVoiceExitLinear: LinearLayout

    lateinit var changeVoice: LinearLayout
    lateinit var changeVoiceText: TextView
    lateinit var changeVoiceImg: ImageView

    lateinit var reportLinear: LinearLayout
    @JvmField
    val reportReasons = arrayOf("色情低俗", "辱骂威胁", "垃圾广告", "政治敏感", "其他违法行为", "其他")
    @JvmField
    var reportContent = ""
    /**
     * Channel id used by both updateChannelVoice and reportChannel; it stays empty unless the
     * caller assigns it.
     */
    var mChannelId = ""
    /**
     * Voice state, where 0 is off and 1 is on. Any non-zero value shows the "close" text and is
     * sent as a request to switch to "0".
     */
    var phonetics = 0

    //更换视频的按钮
    lateinit var changeLinear: LinearLayout

    //私有化按钮
    lateinit var privateLinear: LinearLayout

    lateinit var reportLayout: LinearLayout

    var type = 0

    /**
     * Assigning this redraws the private/public button at once; the lookups there are null-safe,
     * so a missing view is simply skipped.
     */
    var isTypeOfPublic = false
        set(value) {
            field = value
            updatePrivateView(value)
        }
    /**
     * Type 2 hides all three panels, 0 shows the owner panel and 1 shows the audience panel; any
     * other type leaves visibility untouched. phonetics is stored whatever the type. Example: type
     * 0, sys_phonetics 1, phonetics 1 makes the voice panel visible with the close text and close
     * icon.
     */
    fun setTypeValue(type: Int, sys_phonetics: Int, phonetics: Int) {
        this.phonetics = phonetics
        if (type == 2) {
            ownerLinear.visibility = View.GONE
            ownerVoiceLinear.visibility = View.GONE
            audienceLinear.visibility = View.GONE
        } else if (type == 0) {
            //房主
            ownerLinear.visibility = View.VISIBLE
            audienceLinear.visibility = View.GONE
            ownerVoiceLinear.visibility = View.GONE
            //房主的时候才能控制这个或者不显示的
            if (sys_phonetics == 1) {
                ownerVoiceLinear.visibility = View.VISIBLE
                changeVoice.visibility = View.VISIBLE
                ownerVoiceExitLinear.visibility = View.GONE
                if (phonetics == 1) {
                    changeVoiceText.text =
                        context.resources.getString(R.string.dialog_pvt_live_voice_close)
                } else {
                    changeVoiceText.text =
                        context.resources.getString(R.string.dialog_pvt_live_voice_open)
                }
                changeVoiceImg.setImageResource(
                    if (phonetics == 1) R.drawable.channel_voice_close_icon else R.drawable.channel_voice_open_icon
                )
            }
        } else if (type == 1) {
            //观众
            ownerLinear.visibility = View.GONE
            ownerVoiceLinear.visibility = View.GONE
            audienceLinear.visibility = View.VISIBLE

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_pvt_live_layout
    }

    /**
     * Binds views first because every later step in this method, and setTypeValue, dereferences
     * the lateinit fields.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        topLayout = rootView.findViewById(R.id.dialog_share_pvt_live_top)
        webView = rootView.findViewById(R.id.dialog_share_pvt_live_web)
        leftBack = rootView.findViewById(R.id.left_button)
        title = rootView.findViewById(R.id.top_title_content)

        ownerLinear = rootView.findViewById(R.id.dlg_share_pvt_live_ownerlinear)
        ownerVoiceLinear = rootView.findViewById(R.id.dlg_share_pvt_live_ownerlinear1)
        audienceLinear = rootView.findViewById(R.id.dlg_share_pvt_live_linear)

        changeLinear = rootView.findViewById(R.id.dlg_share_pvt_live_change)
        privateLinear = rootView.findViewById(R.id.dlg_share_pvt_live_private)
        openLinear = rootView.findViewById(R.id.dlg_share_pvt_live_open)
        openText = rootView.findViewById(R.id.dlg_share_pvt_live_opentext)
        openImg = rootView.findViewById(R.id.dlg_share_pvt_live_openimg)

        audienceOpenLinear = rootView.findViewById(R.id.dlg_share_pvt_live_open1)
        audienceOpenText = rootView.findViewById(R.id.dlg_share_pvt_live_opentext1)
        audienceOpenImg = rootView.findViewById(R.id.dlg_share_pvt_live_openimg1)


        exitLinear = rootView.findViewById(R.id.dlg_share_pvt_live_exit)
        audienceExitLinear = rootView.findViewById(R.id.dlg_share_pvt_live_exit1)
        ownerVoiceExitLinear = rootView.findViewById(R.id.dlg_share_pvt_live_exit2)

        reportLinear = rootView.findViewById(R.id.dlg_share_pvt_live_report)
        reportLayout = rootView.findViewById(R.id.dialog_share_pvt_live_report)
        changeVoice = rootView.findViewById(R.id.dlg_share_pvt_live_changevoice)
        changeVoiceText = rootView.findViewById(R.id.dlg_share_pvt_live_changevoicetxt)
        changeVoiceImg = rootView.findViewById(R.id.dlg_share_pvt_live_changevoiceimg)
        val reportTextView: TextView = rootView.findViewById(R.id.act_report_pvt_live_tv_report)


        changeLinear.setOnClickListener(this)
        privateLinear.setOnClickListener(this)
        openLinear.setOnClickListener(this)
        audienceOpenLinear.setOnClickListener(this)
        exitLinear.setOnClickListener(this)
        audienceExitLinear.setOnClickListener(this)
        ownerVoiceExitLinear.setOnClickListener(this)
        reportLinear.setOnClickListener(this)
        changeVoice.setOnClickListener(this)
        //设置宽度为屏幕宽度减去其0.5617284
        val screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getContext()).toFloat()
        val width = (screenWidth - 0.5617284f * screenWidth).toInt()
        val window = window
        val lp = window?.attributes
        // Applies the width together with full height and right gravity, so the dialog slides in
        // as a right-hand panel; if the window has no attributes, the default size is kept.
        if (lp != null) {
            lp.width = width  //宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT  //高度
            lp.gravity = Gravity.RIGHT     //位置
            this.window?.attributes = lp  //设置属性
        }
        //返回
        leftBack.setOnClickListener(PrivateLiveShareBackClickListener(this))
        // The report button starts unclickable; the checked-change listener receives that button
        // together with this dialog.
        val radioGroup: RadioGroup = rootView.findViewById(R.id.layout_report_rg)
        radioGroup.setOnCheckedChangeListener(ReportReasonCheckedListener(this, reportTextView))
        reportTextView.isClickable = false
        isCloseEmojiAndWelcome =
            SPUtils.getInstance().getBoolean("CLOSE_EMOJIANDWELCOME_STATUS")
        // Must run after the flag is read so that both the owner and the audience open buttons
        // show the stored state.
        updateOpenState()
        initWeb()
    }

    /**
     * Called from initView. Each call appends ";PumpkinFilm;AndroidPad" to the current user agent
     * again, and registers a close listener with the PumpkinBaseManager singleton.
     */
    fun initWeb() {
        webView.setBackgroundColor(BaseApplication.getContext().resources.getColor(R.color.main_color))
        webView.settings.userAgentString = webView.settings.userAgentString + ";PumpkinFilm;AndroidPad"
        webView.init(title)
        PumpkinBaseManager.getInstance().setOnBaseShareCloseDialogListener(CloseShareDialogListener(this))
    }


    /**
     * Shows the top area and the web view under the fixed title "粉丝", then loads the URL; the
     * report layout's visibility is not changed here.
     */
    fun loadWeb(value:String){
        webUrl = value;
        topLayout.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE
        leftBack.visibility = View.VISIBLE
        title.text = "粉丝"
        webView.loadUrl(webUrl)
    }


    override fun share(type: Int) {

    }

    /**
     * The two open buttons share one branch, as do the three exit buttons. The report branch only
     * switches the panel; sending happens in reportChannel.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.dlg_share_pvt_live_open, R.id.dlg_share_pvt_live_open1 -> {
                isCloseEmojiAndWelcome = !isCloseEmojiAndWelcome
                SPUtils.getInstance().saveBoolean("CLOSE_EMOJIANDWELCOME_STATUS", isCloseEmojiAndWelcome)
                updateOpenState()
                listener?.openEmojiOrWelcome()
            }
            R.id.dlg_share_pvt_live_exit, R.id.dlg_share_pvt_live_exit1, R.id.dlg_share_pvt_live_exit2 -> {
                listener?.exit()
            }
            R.id.dlg_share_pvt_live_change -> {
                listener?.changeMovie()
            }
            R.id.dlg_share_pvt_live_private -> {
                listener?.privateMovie()
            }
            R.id.dlg_share_pvt_live_report -> {
                topLayout.visibility = View.VISIBLE
                reportLayout.visibility = View.VISIBLE
                leftBack.visibility = View.VISIBLE
                webView.visibility = View.GONE
                title.setText(R.string.dialog_pvt_live_share_report)
            }
            R.id.dlg_share_pvt_live_changevoice->{
                // The action code is chosen from the state before the request, so it is logged
                // even if the request later fails.
                var uerId :String=if(phonetics==0)"FYU49" else "FYU50"
                VCLogGlobal.getInstance().setActionLog(uerId)
                updateChannelVoice()
            }
        }
    }


    /**
     * These getters give the base dialog its share target views; returning null for Sina means no
     * view exists for that target.
     */
    override fun getWeChatView(parent: View): View? {
        return parent.findViewById(R.id.dlg_share_pvt_live_wechat)
    }

    override fun getMomentView(parent: View): View? {
        return parent.findViewById(R.id.dlg_share_pvt_live_moment)
    }

    override fun getSinaView(parent: View): View? {
        return null
    }

    override fun getInternalView(parent: View): View? {
        return parent.findViewById(R.id.dlg_share_pvt_live_internal)
    }

    override fun getCopyLinkView(parent: View): View? {
        return parent.findViewById(R.id.dlg_share_pvt_live_link)
    }

    /**
     * The window is kept non-focusable while it appears and immersive flags are applied to its
     * decor view, then focus is allowed again; the flags must be set before super.show() to take
     * effect at display.
     */
    override fun show() {
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        window?.decorView?.let { setImmersiveMode(it) }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * 设置全屏
     *
     * @param decorView
     */
    private fun setImmersiveMode(decorView: View) {
        // The immersive sticky flag exists only from API 19, so older devices keep their system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 19
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * 设置底部私有化按钮的显示内容
     */
    private fun updatePrivateView(typeOfPublic: Boolean) {
        // The button offers the opposite state: a public channel shows the "set private" icon and
        // text, and a private one shows "set public".
        findViewById<ImageView>(R.id.dlg_share_pvt_live_privateimg)?.setImageResource(
            if (typeOfPublic) R.drawable.icon_pvtchannel_private else R.drawable.icon_pvtchannel_public
        )
        findViewById<TextView>(R.id.dlg_share_pvt_live_privatetext)?.setText(
            if (typeOfPublic) R.string.pop_window_pvt_live_option_set_private else R.string.pop_window_pvt_live_option_set_public
        )
    }

    /**
     * A true flag shows the "open" icon and text on both the owner and audience buttons, and a
     * false flag shows "close" on both, so the two panels never disagree.
     */
    private fun updateOpenState() {
        if (isCloseEmojiAndWelcome) {
            openImg.setImageResource(R.drawable.icon_pvtchannel_open);
            audienceOpenImg.setImageResource(R.drawable.icon_pvtchannel_open);
            openText.text =
                context.resources.getString(R.string.dialog_pvt_live_share_open)
            audienceOpenText.text =
                context.resources.getString(R.string.dialog_pvt_live_share_open)

        } else {
            openImg.setImageResource(R.drawable.icon_pvtchannel_close);
            audienceOpenImg.setImageResource(R.drawable.icon_pvtchannel_close);
            openText.text =
                context.resources.getString(R.string.dialog_pvt_live_share_close)
            audienceOpenText.text =
                context.resources.getString(R.string.dialog_pvt_live_share_close)
        }
    }

    private fun updateChannelVoice() {
        // Requests the opposite voice value: phonetics 0 sends "1" and anything else sends "0".
        // Local state flips only in onSuccess; on failure nothing changes and no message is shown.
        RequestManager.update_channel_setting(mChannelId, if (phonetics == 0) "1" else "0", object : ObserverCallback<PvtChannelUpdateSettingEntity>() {
            override fun onSuccess(t: PvtChannelUpdateSettingEntity?) {
                // Example: 0 becomes 1, the text switches to voice_close, the close icon is shown,
                // and the listener receives 1.
                phonetics = if (phonetics == 0) 1 else 0
                if (phonetics == 1) {
                    changeVoiceText.text =
                        context.resources.getString(R.string.dialog_pvt_live_voice_close)
                } else {
                    changeVoiceText.text =
                        context.resources.getString(R.string.dialog_pvt_live_voice_open)
                }
                changeVoiceImg.setImageResource(
                    if (phonetics == 1) R.drawable.channel_voice_close_icon else R.drawable.channel_voice_open_icon
                )

                listener?.changeVoiceStatus(phonetics)
            }

            override fun onFailed(message: String?) {

            }

        })

    }

    /**
     * Sends the current user, mChannelId and reportContent. A failure shows the server message for
     * 3000 ms. A null body does nothing. A status of true toasts success and dismisses the dialog,
     * and false toasts the failure string while keeping the dialog open.
     */
    fun reportChannel() {
        val userId = LoginUserManager.getInstance().getUserInfo().user_id
        val entity = ReportChannelBody(userId, mChannelId, reportContent)
        RequestManager.reportChannel(entity, object : ObserverCallback<SendMovieMessageEntity>() {
            override fun onFailed(message: String?) {
                ToastUtil.showToast(message, 3000)
            }

            override fun onSuccess(t: SendMovieMessageEntity?) {
                if (t == null) {
                    return
                }
                val content = t.content
                if (content.isStatus) {
                    ToastUtil.showToast(R.string.act_private_live_report_success, 3000)
                    dismiss()
                } else {
                    ToastUtil.showToast(R.string.repoort_failed, 3000)
                }
            }

        })
    }


}
