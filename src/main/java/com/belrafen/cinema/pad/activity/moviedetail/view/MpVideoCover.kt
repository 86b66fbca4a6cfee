/*
 * Draws the control layer over a movie detail video player: a seek bar with time labels, a
 * play/pause button, a fullscreen button, a loading spinner and a mobile network warning. Player
 * events show or hide the spinner and swap the play icon, and timer updates move the seek bar
 * unless the user is dragging it. Network callbacks arrive only between onReceiverBind and
 * onReceiverUnBind; they pause, warn or resume playback. onCreateCoverView inflates the layout and
 * runs initView, which must happen before any lateinit view is used, and the host must assign
 * listener before fullscreen is tapped.
 */
package com.belrafen.cinema.pad.activity.moviedetail.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import cn.belrafen.vclog.VCLogGlobal
import cn.belrafen.vclog.utils.BelrafenLogUtil
import com.belrafen.base.player.event.OnPlayerEventListener
import com.belrafen.base.player.player.OnTimerUpdateListener
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.videoplay.view.LiveBottomControlLinearLayout
import com.belrafen.cinema.pad.entity.net.PlayStatusMessage
import com.belrafen.cinema.pad.player.cover.PlayerStatusBaseCover
import com.belrafen.cinema.pad.utils.AppUtils
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.view.CustomMobilePlayToast
import com.belrafen.cinema.pad.view.LoadingCircleProgressBar
import com.belrafen.cinema.pad.view.PersonVideoMobileWarningLayout
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer
import com.belrafen.vcinemalibrary.pumpkin_network.NetObserver
import com.belrafen.vcinemalibrary.pumpkin_network.PumpkinNetObserved
import com.belrafen.vcinemalibrary.utils.NetworkUtil

/**
 * 视频封面层：进度条、播放暂停按钮及移动网络提示
 */
class MpVideoCover(context: Context?) : PlayerStatusBaseCover(context), View.OnClickListener, OnTimerUpdateListener,
    NetObserver {

    /**
     * Messages are handled by an AutoHideHandlerCallback built with this cover; clickScreen queues
     * message 0 on it.
     */
    val handler = Handler(AutoHideHandlerCallback(this))

    /**
     * Passed into the warning message; when empty, switching to mobile only shows the toast
     * instead of the warning layout.
     */
    var videoSize: String? = "500M"
    lateinit var coverView: View                  //覆盖层view
    lateinit var layout_bottom_movie_person: LiveBottomControlLinearLayout      //底部播放条
    lateinit var bottom_seek_progress: SeekBar  // 播放进度条
    lateinit var current: TextView  // 当前播放进度 00:00 格式
    lateinit var total: TextView    // 播放总进度 00:00 格式
    lateinit var fullscreen: ImageView  // 全屏
    /**
     * Cleared when the user starts dragging and restored after the seek request, so onTimerUpdate
     * does not move the thumb mid-drag.
     */
    var isSeekComplete: Boolean = true    //是否可以设置更新进度条
    lateinit var loading: LoadingCircleProgressBar //loading
    lateinit var img_mp_play: ImageView //播放  暂停按钮
    lateinit var tv_mobile_play_toast: CustomMobilePlayToast //手机播放提示，立即显示
    /**
     * Set in onDown from the player's position and compared with the seek target to choose the
     * action log code.
     */
    private var seekStartPosition: Long = 0 //开始滑动进度条是所在的位置
    lateinit var mobile_warning_layout: PersonVideoMobileWarningLayout
    /**
     * Never assigned here; tapping fullscreen before the host sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: MpVideoCoverListener

    /**
     * 初始化播放界面view
     */
    fun initView(view: View) {
        // Every lateinit view is bound here, so nothing may touch them before onCreateCoverView
        // has run.
        bottom_seek_progress = view.findViewById(R.id.bottom_seek_progress)
        current = view.findViewById(R.id.current)
        total = view.findViewById(R.id.total)
        fullscreen = view.findViewById(R.id.mp_full_screen)
        layout_bottom_movie_person = view.findViewById(R.id.layout_bottom_movie_person)
        loading = view.findViewById(R.id.loading)
        img_mp_play = view.findViewById(R.id.img_mp_play)
        tv_mobile_play_toast = view.findViewById(R.id.tv_mobile_play_toast)
        mobile_warning_layout = view.findViewById(R.id.mobile_warning_layout)
        mobile_warning_layout.setMobileListener(object : PersonVideoMobileWarningLayout.MobileListener {
            override fun clickBack() {
            }

            // Resumes only when a state getter exists, its state is 4 and the network is
            // available, otherwise it toasts; the warning is hidden and the mobile toast shown in
            // every case.
            override fun clickContinuePlay(type: Int) {

                if(playerStateGetter != null){
                    if (playerStateGetter!!.state == 4) {
                        if (NetworkUtil.isNetworkAvailable(activity)) {
                            requestResume(null)
                        } else {
                            ToastUtil.showToast(R.string.no_net_tip, 2000)
                        }
                    }
                }
                mobile_warning_layout.visibility = View.GONE
                tv_mobile_play_toast.show()
            }

        })
        img_mp_play.setOnClickListener(this)
        fullscreen.setOnClickListener(this)

        //设置进度条
        bottom_seek_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // Also fires for progress set by onTimerUpdate, so playback keeps restarting the
                // dismiss timer.
                startDismissControlViewTimer()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeekComplete = false

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Progress is treated as a percentage of duration, e.g. progress 40 with duration
                // 120000 gives target 48000.
                val target = seekBar!!.progress * playerStateGetter!!.duration / 100
                if (target > seekStartPosition) {
                    VCLogGlobal.getInstance().setActionLog("YR20")
                } else {
                    VCLogGlobal.getInstance().setActionLog("YR21")
                }

                // Targets under 500 are raised to 500, so dragging to 0 seeks to 500; the value
                // travels under key "int_data".
                val seek_time = if (target < 500) 500 else target
                val bundle = Bundle()
                bundle.putInt("int_data", seek_time)
                requestSeek(bundle)
                isSeekComplete = true
            }
        })
    }


    /**
     * 网络改变 状态回调:
     * 1. 变为连接，不做操作
     * 2. 变为未连接，暂停并提示网络故障
     */

    override fun netChange(isavailable: Boolean) {
        // Only a loss of connection acts; on reconnection playback stays paused until the user
        // resumes it.
        if(!isavailable){
            requestPause(null)
            ToastUtil.showToast(R.string.your_net_is_no_good,2000)
        }
    }

    /**
     * 从wifi 切到 数据提示
     */
    override fun nowNetIsMobile() {
        // If the static isShowLayout flag is set or videoSize is empty, only the toast appears;
        // otherwise the warning is shown, the shared SinglePlayer is paused and the controls are
        // hidden so the warning's button is the way back. The -99018 branch of onPlayerEvent
        // repeats this logic, so change both together.
        when {
            PersonVideoMobileWarningLayout.isShowLayout -> tv_mobile_play_toast.show()
            TextUtils.isEmpty(videoSize) -> tv_mobile_play_toast.show()
            else -> {
                val msg = PlayStatusMessage()
                msg.btnText = "继续播放"
                msg.type = 1
                msg.videoSize = videoSize
                mobile_warning_layout.show(msg)
                SinglePlayer.pause()
                layout_bottom_movie_person.hide()
                img_mp_play.visibility = View.GONE
            }
        }
    }

    /**
     * 从数据切到wifi
     */
    override fun nowNetIsWifi() {
        // A null view passes this check, because null == false is false, so only a view that
        // exists and lacks window focus skips the resume.
        if((view?.hasWindowFocus()) == false){
            return
        }
        // The !! throws if no state getter is bound.
        if(playerStateGetter!!.state == 4){
            requestResume(null)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_mp_play -> {
                // State 3 pauses and state 4 resumes when the network is available; any other
                // state does nothing. The log codes match those in onDoubleTap.
                if (playerStateGetter?.state == 3) {
                    VCLogGlobal.getInstance().setActionLog("YR19")
                    requestPause(null)
                } else if (playerStateGetter?.state == 4) {
                    VCLogGlobal.getInstance().setActionLog("YR18")
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        requestResume(null)
                    } else {
                        ToastUtil.showToast(R.string.no_net_tip, 2000)
                    }
                }
            }

            R.id.mp_full_screen -> {
                listener.clickFullScreen()
            }

        }
    }

    override fun onCreateCoverView(context: Context?): View {
        // Inflated with no parent; coverView is stored before initView binds the children.
        val view = LayoutInflater.from(context).inflate(R.layout.movie_person_video_view_layout, null)
        coverView = view
        initView(view)
        return view
    }

    override fun onDoubleTap(event: MotionEvent?) {
        BelrafenLogUtil.d("mp_cover_log", "双击")
        super.onDoubleTap(event)
        // Double taps are ignored while the mobile warning is visible, so playback cannot resume
        // past it this way.
        if(mobile_warning_layout.visibility != View.VISIBLE){
            if (playerStateGetter?.state == 4) {
                BelrafenLogUtil.d("mp_cover_log", "播放")
                VCLogGlobal.getInstance().setActionLog("YR18")
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    requestResume(null)
                } else {
                    ToastUtil.showToast(R.string.no_net_tip, 2000)
                }
            } else if(playerStateGetter?.state == 3){
                BelrafenLogUtil.d("mp_cover_log", "暂停")
                VCLogGlobal.getInstance().setActionLog("YR19")
                requestPause(null)
            }
        }

    }

    override fun onDown(event: MotionEvent?) {
        super.onDown(event)
        // Recorded at touch-down so onStopTrackingTouch can tell a forward seek from a backward
        // one.
        seekStartPosition = playerStateGetter!!.currentPosition.toLong()
    }

    override fun onEndGesture() {
        super.onEndGesture()
        // After any gesture ends, the dismiss timer restarts.
        startDismissControlViewTimer()
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        super.onPlayerEvent(eventCode, bundle)

        when (eventCode) {
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, -99011 -> {
                loading.hide()
            }

            -99018 -> {

                loading.hide()

                // When the reported net type equals "0", the same warning logic as nowNetIsMobile
                // runs; the pause icon is set afterwards whatever the network type.
                val mNetType = PumpkinNetObserved.getInstance().nowNetType
                if (mNetType == "0") {
                    when {
                        PersonVideoMobileWarningLayout.isShowLayout -> tv_mobile_play_toast.show()
                        TextUtils.isEmpty(videoSize) -> tv_mobile_play_toast.show()
                        else -> {
                            val msg = PlayStatusMessage()
                            msg.btnText = "继续播放"
                            msg.type = 1
                            msg.videoSize = videoSize
                            mobile_warning_layout.show(msg)
                            SinglePlayer.pause()
                            layout_bottom_movie_person.hide()
                            img_mp_play.visibility = View.GONE
                        }
                    }
                }
                img_mp_play.setImageResource(R.drawable.hdr_cover_pause_icon)

            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START, -99010 -> {
                loading.show()
            }

            -99015 -> {
                startDismissControlViewTimer()
            }

            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, OnPlayerEventListener.PLAYER_EVENT_ON_START -> {

                img_mp_play.setImageResource(R.drawable.hdr_cover_pause_icon)
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {

                img_mp_play.setImageResource(R.drawable.hdr_cover_play_icon)
            }
        }
    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        // Paired with the removal in onReceiverUnBind, so network callbacks reach this cover only
        // while it is bound.
        PumpkinNetObserved.getInstance().addNetObserver(this)
    }

    override fun onReceiverUnBind() {
        super.onReceiverUnBind()
        PumpkinNetObserved.getInstance().removeNetObserver(this)
    }

    override fun onSingleTapConfirm(event: MotionEvent?) {
        super.onSingleTapConfirm(event)

        clickScreen()
    }


    override fun onTimerUpdate(currentPosition: Int, duration: Int, bufferPercent: Int) {
        if (isSeekComplete) {
            // A zero duration is replaced by 1 to avoid dividing by zero; e.g. position 30000 of
            // 120000 gives 30000*100/120000 = 25.
            val mDuration = if (duration == 0) 1 else duration

            val position =
                    currentPosition * 100 / mDuration
            // A negative result leaves the bar where it is, but both time labels are still
            // updated.
            if (position >= 0) {
                bottom_seek_progress.progress = position
            }

            current.text = AppUtils.stringForTime(currentPosition.toLong())
            total.text = AppUtils.stringForTime(duration.toLong())

        }
    }

    /**
     * 当前显示状态，点击屏幕
     */
    fun clickScreen() {
        // Tapping toggles the bar and button together; on show, pending message 0 is removed and
        // requeued after 3000 ms, so repeated taps restart the countdown.
        if (layout_bottom_movie_person.isShowing) {
            layout_bottom_movie_person.hide()
            img_mp_play.visibility = View.GONE
        } else {
            layout_bottom_movie_person.show()
            img_mp_play.visibility = View.VISIBLE
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, 3000)
        }
    }

    /**
     * 当屏幕没有touch
     * 点击播放界面几秒后，进度条隐藏
     */
    override fun dismissControlerView() {
        // The hide task is posted through activity.runOnUiThread, so the view changes run on the
        // UI thread whichever thread calls this.
        activity.runOnUiThread(HideMoviePersonTask(this))
    }


    /**
     * 重置播放时间显示
     */
    fun resetStatus(){
        // Only the labels are reset; the seek bar keeps its last progress.
        current.text = "00:00"
        total.text  = "00:00"
    }

    /**
     * Error events are ignored by this cover.
     */
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {

    }

    /**
     * Receiver events are ignored by this cover.
     */
    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }


    /**
     * Implemented by the host to handle the fullscreen button; it is the only callback this cover
     * makes outward.
     */
    interface MpVideoCoverListener{
        fun clickFullScreen()
    }
}
