/*
 * Draws and drives the full-screen controls that sit over a shared video player, reacting to
 * player events, touch gestures, seek-bar drags, battery and clock updates, and network changes.
 * Player events switch the play icon, loading spinner and progress labels, and report to
 * playerActionNewPlayer. Seek-bar drags and horizontal scrolls both feed mSeekTimePosition and the
 * progress dialog, then finish with requestSeek. The isSeekComplete flag is shared:
 * showProgressDialog clears it so onTimerUpdate stops moving the bar, and seek or start events set
 * it again. On mobile data the player is paused behind a warning layout until the user taps
 * continue.
 */
package com.belrafen.cinema.pad.activity.moviedetail.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.belrafen.base.player.event.OnPlayerEventListener
import com.belrafen.base.player.player.OnTimerUpdateListener
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.videoplay.view.LiveBottomControlLinearLayout
import com.belrafen.cinema.pad.activity.videoplay.view.LiveTopControlRelativeLayout
import com.belrafen.cinema.pad.entity.net.PlayStatusMessage
import com.belrafen.cinema.pad.player.cover.PlayerStatusBaseCover
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer
import com.belrafen.cinema.pad.utils.AppUtils
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.view.CustomMobilePlayToast
import com.belrafen.cinema.pad.view.LoadingCircleProgressBar
import com.belrafen.cinema.pad.view.PersonVideoMobileWarningLayout
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer
import com.belrafen.client.tv.widget.previewplayer.UsualPlayer
import com.belrafen.vcinemalibrary.pumpkin_network.NetObserver
import com.belrafen.vcinemalibrary.pumpkin_network.PumpkinNetObserved
import com.belrafen.vcinemalibrary.utils.NetworkUtil

/**
 * The cover is a click listener for its own buttons, a timer listener for progress updates and a
 * NetObserver, so one instance handles all three kinds of callback; its views exist only after
 * onCreateCoverView has run initView.
 */
class MpVideoFullScreenCover(context: Context?) : PlayerStatusBaseCover(context), View.OnClickListener, OnTimerUpdateListener, NetObserver {
    lateinit var bottom_seek_progress: SeekBar
    lateinit var tv_mobile_play_toast: CustomMobilePlayToast
    lateinit var mobile_warning_layout: PersonVideoMobileWarningLayout
    lateinit var current: TextView
    lateinit var total: TextView
    lateinit var title: TextView
    lateinit var img_mp_play: ImageView
    lateinit var fullscreen: ImageView
    lateinit var loading: LoadingCircleProgressBar
    lateinit var layout_bottom_movie_person: LiveBottomControlLinearLayout
    lateinit var layout_top: LiveTopControlRelativeLayout
    lateinit var back: ImageView
    lateinit var video_current_time: TextView
    lateinit var battery_level: ImageView
    lateinit var battery_text: TextView
    /**
     * Copied into the PlayStatusMessage shown by the mobile-data warning; it starts as an empty
     * string until a caller sets it.
     */
    var videoSize: String? = ""

    /**
     * The callback given to this handler receives message 0, which clickScreen posts 3000 ms after
     * the controls are shown.
     */
    val handler = Handler(DismissFullScreenControllerCallback(this))
    lateinit var coverView: View

    /**
     * 移动网络提示相关
     */
    override fun nowNetIsMobile() {
        // Once PersonVideoMobileWarningLayout.isShowLayout is set, a later switch to mobile data
        // shows only the short toast; otherwise the full warning appears, the shared SinglePlayer
        // pauses and the controls hide so the warning is the only thing to tap.
        if (PersonVideoMobileWarningLayout.isShowLayout) {
            tv_mobile_play_toast.show()
        } else {
            val message = PlayStatusMessage()
            message.setBtnText("继续播放")
            message.videoSize = videoSize
            mobile_warning_layout.show(message)
            val player: UsualPlayer? = SinglePlayer
            player?.pause()
            layout_bottom_movie_person.hide()
            layout_top.hide()
            img_mp_play.visibility = View.GONE
        }

    }

    override fun nowNetIsWifi() {
        // Returns early while the cover's view has no window focus, so a Wi-Fi change does not
        // resume playback behind another window.
        if (view != null && !view.hasWindowFocus()) {
            return
        }
        // Only resumes when the player reports state 4; any other state is left unchanged.
        if (playerStateGetter!!.state == 4) {
            requestResume(null)
        }
    }

    override fun netChange(available: Boolean) {
        if (!available) {
            requestPause(null)
            ToastUtil.showToast(R.string.your_net_is_no_good, 2000)
        }

    }


    /**
     * Receives the small-screen and back actions; it must be set before any of those clicks, or
     * before playback completes.
     */
    lateinit var listener: MpVideoCoverFullScreenListener


    /**
     * Toggles the top bar, bottom bar and play button together, using the bottom bar's isShowing
     * as the single source of truth.
     */
    fun clickScreen() {
        if (layout_bottom_movie_person.isShowing) {
            layout_bottom_movie_person.hide()
            layout_top.hide()
            img_mp_play.visibility = View.GONE
        } else {
            layout_bottom_movie_person.show()
            layout_top.show()
            img_mp_play.visibility = View.VISIBLE
            // Dropping any pending message 0 before posting a new one means each show starts a
            // fresh 3000 ms countdown instead of an older one firing early.
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, 3000)
        }
    }

    override fun setImageBattery(progress: Int) {
        super.setImageBattery(progress)
        if (battery_level == null) {
            return
        }
        // Thresholds are inclusive upper bounds: 15 picks battery_20, 50 picks battery_50, and
        // anything at or below 10 (negatives too) picks battery_10; values above 100 leave the
        // icon unchanged.
        if (progress <= 10) {
            battery_level.setImageResource(R.mipmap.battery_10)
        } else if (progress <= 20) {
            battery_level.setImageResource(R.mipmap.battery_20)
        } else if (progress <= 50) {
            battery_level.setImageResource(R.mipmap.battery_50)
        } else if (progress <= 80) {
            battery_level.setImageResource(R.mipmap.battery_80)
        } else if (progress <= 100) {
            battery_level.setImageResource(R.mipmap.battery_100)
        }

    }

    override fun setBatterText(text: String?) {
        super.setBatterText(text)
        if (battery_text == null) {
            return
        }
        battery_text.text = text
    }

    override fun batteryStatusChanging() {
        super.batteryStatusChanging()
        if (battery_level == null) {
            return
        }
        battery_level.setImageResource(R.mipmap.battery_charging)
    }

    override fun batteryStatusFull() {
        super.batteryStatusFull()
        if (battery_level == null) {
            return
        }
        battery_level.setImageResource(R.mipmap.battery_full)
    }

    override fun setTime(time: String?) {
        video_current_time.text = time
    }

    /**
     * Inflates the full-screen layout once per call, keeps it in coverView and binds every view
     * field through initView before returning it.
     */
    override fun onCreateCoverView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.movie_person_video_view_full_screen_layout, null)
        coverView = view
        initView(view)
        return view
    }

    /**
     * Must run before any other method that touches the lateinit view fields, since each of them
     * is assigned only here.
     */
    fun initView(view: View) {
        bottom_seek_progress = view.findViewById<View>(R.id.bottom_seek_progress) as SeekBar
        current = view.findViewById<View>(R.id.current) as TextView
        total = view.findViewById<View>(R.id.total) as TextView
        fullscreen = view.findViewById<View>(R.id.mp_full_screen) as ImageView
        layout_bottom_movie_person = view.findViewById<View>(R.id.layout_bottom_movie_person) as LiveBottomControlLinearLayout
        loading = view.findViewById<View>(R.id.loading) as LoadingCircleProgressBar
        img_mp_play = view.findViewById<View>(R.id.img_mp_play) as ImageView
        layout_top = view.findViewById<View>(R.id.layout_top) as LiveTopControlRelativeLayout
        back = view.findViewById<View>(R.id.back) as ImageView
        title = view.findViewById<View>(R.id.title) as TextView
        video_current_time = view.findViewById<View>(R.id.video_current_time) as TextView
        battery_level = view.findViewById<View>(R.id.battery_level) as ImageView
        battery_text = view.findViewById<View>(R.id.battery_text) as TextView
        tv_mobile_play_toast = view.findViewById(R.id.tv_mobile_play_toast)
        mobile_warning_layout = view.findViewById<View>(R.id.mobile_warning_layout) as PersonVideoMobileWarningLayout
        // Continuing from the warning resumes only when the state is 4 and a network is available;
        // the warning is hidden and the toast shown even when no resume happens.
        mobile_warning_layout.setMobileListener(object : PersonVideoMobileWarningLayout.MobileListener {
            override fun clickContinuePlay(type: Int) {
                if (playerStateGetter != null) {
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

            override fun clickBack() {

            }
        })
        img_mp_play.setOnClickListener(this)
        fullscreen.setOnClickListener(this)
        back.setOnClickListener(this)
        // Drags on the bottom bar show the progress dialog live and only issue the actual seek
        // when the finger lifts.
        bottom_seek_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                // The flag b, the listener's from-user argument, filters out the progress changes
                // this class makes itself in onTimerUpdate and onScroll.
                if (b) {
                    startDismissControlViewTimer()
                    val progress: Long = i.toLong()
                    // deltaPosition is measured in bar percent against the previous drag value
                    // kept in dxDuration; its sign picks the forward or backward icon in
                    // showProgressDialog.
                    val deltaPosition = progress - dxDuration
                    dxDuration = progress
                    val duration = playerStateGetter!!.duration.toLong()
                    // The bar runs from 0 to 100, so progress 40 with a duration of 90000 ms gives
                    // a seek position of 36000 ms.
                    mSeekTimePosition = seekBar!!.progress * duration / 100
                    if (mSeekTimePosition > duration) mSeekTimePosition = duration
                    val progressValue: String = AppUtils.stringForTime(mSeekTimePosition)
                    val durationText: String = AppUtils.stringForTime(duration)
                    showProgressDialog(deltaPosition.toFloat(), progressValue, mSeekTimePosition, durationText, duration)
                    current.text = AppUtils.stringForTime(progress * duration / 100)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // While the mobile-data warning is visible, a released drag issues no seek.
                if (mobile_warning_layout.visibility == View.VISIBLE) {
                    return
                }
                dismissProgressDialog()
                val progress = seekBar!!.progress
                var seekTo = progress * playerStateGetter!!.duration / 100
                BelrafenLogUtil.d("nihao_zmq", "time ：$seekTo")
                // Positions under 500 ms are raised to 500, so dragging to 0 with a duration of
                // 90000 ms seeks to 500 rather than 0.
                if (seekTo < 500) {
                    seekTo = 500
                }
                val bundle: Bundle = Bundle()
                bundle.putInt("int_data", seekTo)
                requestSeek(bundle)
            }
        })
    }

    /**
     * Skipped entirely while isSeekComplete is false, so the bar and labels do not jump back while
     * a drag or scroll is in progress.
     */
    override fun onTimerUpdate(curr: Int, duration: Int, percent: Int) {
        if (isSeekComplete) {
            // A zero duration is replaced by 1 to avoid dividing by zero; curr 30000 and duration
            // 120000 give 25. The product is Int arithmetic, so a curr large enough to overflow it
            // turns negative and the check below then leaves the bar where it was.
            val per: Int = 100 * curr / if (duration == 0) 1 else duration
            if (per >= 0) {
                bottom_seek_progress.progress = per
            }
            current.text = AppUtils.stringForTime(curr.toLong())
            total.text = AppUtils.stringForTime(duration.toLong())
        }
    }

    /**
     * Cleared by showProgressDialog and set back to true by events -99018 and -99014.
     */
    var isSeekComplete = true

    /**
     * Each branch updates the controls and forwards the current position and duration to
     * playerActionNewPlayer; those log calls use playerStateGetter with !!, so it must be set
     * before events arrive.
     */
    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99018 -> {
                // The first-start report is skipped when isIntercetStartLog is set.
                if (!isIntercetStartLog) {
                    playerActionNewPlayer?.onFirstStart(startPosition, 0, movieId, trailerId, liveId, playUrl)
                }
                isSeekComplete = true

                loading.hide()
                img_mp_play.setImageResource(R.drawable.hdr_cover_pause_icon)


                val instance = PumpkinNetObserved.getInstance()
                val nowNetType = instance.nowNetType
                // When the observer reports net type "0", the same warning-or-toast choice as
                // nowNetIsMobile is made, with the message type set to 1.
                if ("0" == nowNetType) {

                    if (PersonVideoMobileWarningLayout.isShowLayout) {
                        tv_mobile_play_toast.show()
                    } else {
                        val status = PlayStatusMessage()
                        status.setBtnText("继续播放")
                        status.type = 1
                        status.setVideoSize(videoSize)
                        mobile_warning_layout.show(status)
                        val player: UsualPlayer? = SinglePlayer
                        player?.pause()
                        layout_bottom_movie_person.hide()
                        layout_top.hide()
                        img_mp_play.visibility = View.GONE
                    }
                }
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
                // The play icon replaces the pause icon, and the pause report includes whether
                // PlayerActionLoggerNewPlayer considers the app to be in the background.
                img_mp_play.setImageResource(R.drawable.hdr_cover_play_icon)
                playerActionNewPlayer?.onPause(PlayerActionLoggerNewPlayer.isInBackGround, 0, 0, playerStateGetter!!.currentPosition.toLong(), playerStateGetter!!.duration.toLong())
            }
            -99015 -> {
                playerActionNewPlayer?.onFirstClickStart(startPosition, 0, movieId, trailerId, liveId, playUrl)


                // Restarts the base cover's timer for hiding the controls after the first click to
                // start.
                startDismissControlViewTimer()
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                loading.hide()
                // When playback completes, the cover leaves through the same listener callback as
                // the back button.
                listener?.clickBack()
                playerActionNewPlayer?.onComplete(0, 0, playerStateGetter!!.currentPosition.toLong(), playerStateGetter!!.duration.toLong())
            }
            // buffering started
            OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START, -99010 -> {
                playerActionNewPlayer?.onBufferStart(0, 0, playerStateGetter!!.currentPosition.toLong(), playerStateGetter!!.duration.toLong())
                // The spinner stays up until event -99011 or -99018 hides it.
                loading.show()
            }
            // buffering finished
            -99011 -> {


                playerActionNewPlayer?.onBufferEnd(0, 0, playerStateGetter!!.currentPosition.toLong(), playerStateGetter!!.duration.toLong())

                loading.hide()

            }
            // seek finished
            -99014 -> {
                // Lets onTimerUpdate drive the bar again after a seek, then reports the position
                // reached.
                isSeekComplete = true
                playerActionNewPlayer?.onSeekEnd(0, 0, playerStateGetter!!.currentPosition.toLong(), playerStateGetter!!.duration.toLong())
            }
            OnPlayerEventListener.PLAYER_EVENT_ON_RESUME,
            OnPlayerEventListener.PLAYER_EVENT_ON_START -> {
                // Both start and resume switch to the pause icon and send the same onStart report.
                img_mp_play.setImageResource(R.drawable.hdr_cover_pause_icon)

                playerActionNewPlayer?.onStart(0, 0, playerStateGetter!!.currentPosition.toLong(), playerStateGetter!!.duration.toLong())
            }


        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mp_full_screen -> listener.clickSmallScreen()
            // A tap pauses when the state is 3 and resumes when it is 4, but only when a network
            // is available; other states do nothing.
            R.id.img_mp_play -> if (playerStateGetter != null) {
                if (playerStateGetter!!.state == 3) {
                    requestPause(null)
                } else if (playerStateGetter != null) {
                    if (playerStateGetter!!.state == 4) {
                        if (NetworkUtil.isNetworkAvailable(activity)) {
                            requestResume(null)
                        } else {
                            ToastUtil.showToast(R.string.no_net_tip, 2000)
                        }
                    }
                }
            }
            R.id.back -> listener.clickBack()
        }
    }


    /**
     * Registering here and removing in onReceiverUnBind keep the network callbacks tied to the
     * time this cover is bound.
     */
    override fun onReceiverBind() {
        super.onReceiverBind()
        PumpkinNetObserved.getInstance().addNetObserver(this)
    }

    override fun onReceiverUnBind() {
        super.onReceiverUnBind()
        PumpkinNetObserved.getInstance().removeNetObserver(this)
    }

    private var downPosition = 0L

    override fun onDown(e: MotionEvent?) {
        super.onDown(e)
        BelrafenLogUtil.d("nihao_zmq", "onDown")
        downPosition = playerStateGetter!!.currentPosition.toLong()
    }

    /**
     * Ends a horizontal drag: when the base class set mChangePosition and the screen is not
     * locked, the dialog closes and a seek to mSeekTimePosition is requested.
     */
    override fun onEndGesture() {
        super.onEndGesture()
        BelrafenLogUtil.d("nihao_zmq", "onEndGesture")
        startDismissControlViewTimer()
        if (mChangePosition && !isLockScreen) {
            dismissProgressDialog()
            // The scroll math can yield a negative or tiny position, so anything under 500 ms is
            // raised to 500 before seeking.
            if (mSeekTimePosition < 500) {
                mSeekTimePosition = 500L
            }
            val bundle = Bundle()
            bundle.putInt("int_data", mSeekTimePosition.toInt())
            requestSeek(bundle)
        }
    }

    override fun onSingleTapConfirm(e: MotionEvent?) {
        clickScreen()
    }

    /**
     * Uses runOnUiThread so the hide task touches the views on the UI thread whichever thread
     * calls this.
     */
    override fun dismissControlerView() {
        activity.runOnUiThread(HideFullScreenPersonTask(this))
    }

    /**
     * A double tap is ignored while the warning is visible; otherwise it resumes in state 4 when a
     * network is available, or pauses in state 3.
     */
    override fun onDoubleTap(e: MotionEvent?) {
        super.onDoubleTap(e)
        BelrafenLogUtil.d("nihao_zmq", "onDoubleTap")
        if (mobile_warning_layout.visibility == View.VISIBLE) {
            return
        }
        if (playerStateGetter != null && playerStateGetter!!.state == 4) {
            BelrafenLogUtil.d("nihao_zmq", "播放")
            if (NetworkUtil.isNetworkAvailable(activity)) {
                requestResume(null)
            } else {
                ToastUtil.showToast(R.string.no_net_tip, 2000)
            }
        } else if (playerStateGetter != null && playerStateGetter!!.state == 3) {
            BelrafenLogUtil.d("nihao_zmq", "暂停")
            requestPause(null)
        }
    }

    /**
     * The warning check comes before the base scroll handling, so no gesture state changes while
     * the warning is visible.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {
        BelrafenLogUtil.d("nihao_zmq", "onScroll")
        if (mobile_warning_layout.visibility == View.VISIBLE) {
            return
        }
        super.onScroll(e1, e2, distanceX, distanceY)
        if (mChangePosition) {
            if (isLockScreen) return
            val duration = playerStateGetter!!.duration.toLong()
            val currentPosition = playerStateGetter!!.currentPosition.toFloat()
            // A full screen-width drag moves half the duration: with fullScreenWidth 2000, deltaX
            // 400 and duration 100000 ms the target moves 10000 ms from the current position.
            mSeekTimePosition = (currentPosition + deltaX * duration.toFloat() / fullScreenWidth / 2).toLong()

            if (mSeekTimePosition > duration) mSeekTimePosition = duration
            val seekTime = AppUtils.stringForTime(mSeekTimePosition)
            val totalTime = AppUtils.stringForTime(duration)
            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, duration)
            // The bar is set from the target, not from playback, so 36000 of 90000 ms shows 40.
            bottom_seek_progress.progress = (mSeekTimePosition / duration.toFloat() * 100).toInt()
            current.text = seekTime
            isShowPlaySpeedFlag = true
            imgSmallThumb?.visibility = View.GONE
            mDialogProgressBar?.visibility = View.GONE
        }
    }


    /**
     * These dialog views stay null until showProgressDialog first inflates them, which is why
     * onScroll uses safe calls on them.
     */
    protected var imgSmallThumb: ImageView? = null
    protected var mDialogProgressBar: ProgressBar? = null
    protected var mDialogSeekTime: TextView? = null
    protected var mDialogTotalTime: TextView? = null
    protected var mDialogIcon: ImageView? = null

    /**
     * Shows the seek preview: it clears isSeekComplete, creates the dialog once through
     * createDialogWithView and fills in the times and the direction icon.
     */
    fun showProgressDialog(deltaX: Float, seekTime: String?, seekTimePosition: Long, totalTime: String, totalTimeDuration: Long) {
        isSeekComplete = false
        // The dialog is built only once and kept in mProgressDialog, so later calls just refresh
        // its texts.
        if (mProgressDialog == null) {
            val localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_progress, null)
            mDialogProgressBar = localView.findViewById<View>(R.id.duration_progressbar) as ProgressBar
            mDialogSeekTime = localView.findViewById<View>(R.id.tv_current) as TextView
            mDialogTotalTime = localView.findViewById<View>(R.id.tv_duration) as TextView
            imgSmallThumb = localView.findViewById<View>(R.id.img_thumb) as ImageView
            mDialogIcon = localView.findViewById<View>(R.id.duration_image_tip) as ImageView
            mProgressDialog = createDialogWithView(localView, Gravity.CENTER)
        }
        if (!mProgressDialog!!.isShowing) {
            mProgressDialog!!.show()
        }
        imgSmallThumb!!.visibility = View.GONE
        mDialogProgressBar!!.visibility = View.GONE
        mDialogSeekTime!!.text = seekTime
        mDialogTotalTime!!.text = " / $totalTime"
        // A zero or negative total gives 0; otherwise 36000 of 90000 gives 40.
        mDialogProgressBar!!.progress = if (totalTimeDuration <= 0) 0 else (seekTimePosition * 100 / totalTimeDuration).toInt()
        // A deltaX of exactly 0 shows the backward icon.
        if (deltaX > 0) {
            mDialogIcon!!.setBackgroundResource(R.mipmap.icon_state_front)
        } else {
            mDialogIcon!!.setBackgroundResource(R.mipmap.icon_state_back)
        }
    }

    /**
     * Only dismisses the dialog; isSeekComplete stays false until the player sends a seek-finished
     * or start event.
     */
    fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * Implemented by the screen that hosts this cover to handle leaving full screen and going
     * back.
     */
    interface MpVideoCoverFullScreenListener {
        fun clickSmallScreen()
        fun clickBack()
    }

    /**
     * Resets only the two time labels; the seek bar position is left as it was.
     */
    fun resetStatus() {
        current.text = "00:00"
        total.text = "00:00"
    }
}
