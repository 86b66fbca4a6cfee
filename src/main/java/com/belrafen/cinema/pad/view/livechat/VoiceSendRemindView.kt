/*
 * A recording hint overlay that shows one of three child layouts: slide up to cancel, release to
 * cancel, or a countdown. setStatus switches between them, records the choice in currentStatus and
 * ignores repeats. startTimer runs a one-second interval whose ticks are handled on the main
 * thread. Near the end of the allowed length it switches to the countdown and updates the number.
 * At zero it hides the view and calls VoiceTimerListener.timeOver. hideView sets isShowOver, and
 * while that flag is true both show methods do nothing.
 */
package com.belrafen.cinema.pad.view.livechat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.bumptech.glide.Glide
import com.belrafen.cinema.pad.R
import com.belrafen.vcinemalibrary.base.BaseApplication

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class VoiceSendRemindView : RelativeLayout {

    /**
     * RECORDING shares value 0 with SCROLL_UP_CANCEL_SEND, and FINGER_UP shares value 1 with
     * FINGER_UP_CANCEL_SEND, so comparing currentStatus against either name matches the same
     * state.
     */
    val RECORDING = 0 //  正在录音中的动画图片和一直向上滑动取消发送
    val FINGER_UP = 1 //  松开手指取消发送
    val TIMER_DELAY_CANCEL_SEND = 2 //  时间小于6秒时，取消发送的显示布局


    lateinit var ll_timer_remind: View // 录音剩余时间布局
    lateinit var tv_delay_desc: TextView // 录音剩余时间
    lateinit var ll_cancel_send_finger_up: View // 手指抬起，取消发送的布局
    lateinit var ll_cancel_send_in_playing: View // 手指正常录音中，取消发送的布局
    lateinit var gif_image_view: ImageView // 录音中的动画

    /**
     * This value sets both the filter bound and the countdown start. With 30, ticks 0 to 30 get
     * through the filter and the countdown appears at tick 25.
     */
    var voiceLength: Int = 30 //  最大录制的语音时间，默认是30秒
    val TAG: String = "VoiceSendRemindView_tag"
    var disposable: Disposable? = null //计时器
    var isShowOver: Boolean = false // 动画执行完毕，不在显示，这样后续布局显示需要用到
    /**
     * -1 means no layout has been chosen. hideView resets it so that the next setStatus call is
     * never skipped as a repeat.
     */
    var currentStatus = -1 // 记录当前布局的状态，滑动是否取消发送、计时器、释放手指是否取消发送
    /**
     * Set in onNext once the countdown window starts, so that a later showRecordingView picks the
     * countdown instead of slide-to-cancel. It is cleared when a timer starts or reaches zero.
     */
    var isDelayShowing: Boolean = false // 是否显示剩余的最后6秒

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     *  初始化布局
     */
    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.send_voice_remind_layout, this)
        ll_timer_remind = view.findViewById(R.id.ll_timer_remind)
        tv_delay_desc = view.findViewById(R.id.tv_delay_desc)
        ll_cancel_send_finger_up = view.findViewById(R.id.ll_cancel_send_finger_up)
        ll_cancel_send_in_playing = view.findViewById(R.id.ll_cancel_send_in_playing)
        gif_image_view = view.findViewById(R.id.gif_image_view)
        // 显示gif动画图片
        val requestBuilder = Glide.with(BaseApplication.getCurrentActivity()).asGif().load(R.drawable.voice_recording_image)
        requestBuilder.into(gif_image_view)

        setBackgroundResource(R.drawable.corners_6dp_1c1c1c_bg)
    }

    var voiceTimerListener: VoiceTimerListener? = null

    /**
     * 不同显示状态
     */
    val SCROLL_UP_CANCEL_SEND = 0 //  滑动取消
    val FINGER_UP_CANCEL_SEND = 1 //  手指抬起取消


    /**
     * 取消中间非正常流程的计时器
     */
    private fun cancelDisposable() {
        if (disposable == null) {
            return
        }
        if (!disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * 切换状态
     *
     * @param status
     */
    private fun setStatus(status: Int) {
        // hideView resets currentStatus to -1, so after hiding, the same status can be applied
        // again.
        if (status == currentStatus) {
            return
        }
        currentStatus = status
        BelrafenLogUtil.d("nihao_zmq_currentStatus","setStatus  ：  $currentStatus")
        // 显示布局
        visibility = VISIBLE
        // Each known status shows exactly one child layout. Any other value only makes this view
        // visible and leaves the children as they were.
        when (status) {
            SCROLL_UP_CANCEL_SEND -> {
                ll_cancel_send_in_playing.visibility= VISIBLE
                ll_cancel_send_finger_up.visibility = GONE
                ll_timer_remind.visibility =GONE
            }
            FINGER_UP_CANCEL_SEND -> {
                ll_cancel_send_in_playing.visibility =GONE
                ll_cancel_send_finger_up.visibility =VISIBLE
                ll_timer_remind.visibility =GONE
            }
            TIMER_DELAY_CANCEL_SEND -> {
                ll_cancel_send_in_playing.visibility =GONE
                ll_cancel_send_finger_up.visibility = GONE
                ll_timer_remind.visibility = VISIBLE
            }
        }
    }

    /**
     * 手动隐藏布局，并取消计时器
     */
    fun hideView() {
        isShowOver = true
        cancelDisposable()
        currentStatus = -1
        visibility = GONE
    }

    /**
     * 显示当前布局的功能，收手指抬起，取消发送
     */
    fun showFingerUpView() {
        // 如果动画已执行完毕，直接返回
        if (isShowOver) {
            return
        }
        setStatus(FINGER_UP_CANCEL_SEND)
    }

    /**
     * 显示当前布局的功能，滑动取消发送。
     */
    fun showRecordingView(isStartTimer: Boolean) {
        // 如果动画已执行完毕，直接返回
        if (isShowOver) {
            BelrafenLogUtil.d(TAG, "showRecordingView   isShowOver  return   :  $isShowOver")
            return
        }
        // 当前处于录音状态或倒计时显示状态时，直接返回
        if (currentStatus == RECORDING || currentStatus == TIMER_DELAY_CANCEL_SEND) {
            BelrafenLogUtil.d(TAG, "showRecordingView   currentStatus  return   :  $currentStatus")
            return
        }
        // 最后6秒显示倒计时布局，否则显示滑动取消的布局
        if (isDelayShowing) {
            setStatus(TIMER_DELAY_CANCEL_SEND)
        } else {
            setStatus(SCROLL_UP_CANCEL_SEND)
        }
    }

    /**
     * 启动倒计时
     */
    fun startTimer() {
        // cancelDisposable ends any earlier timer, so two intervals never drive the same views.
        isDelayShowing = false
        cancelDisposable()
        // The first tick comes at once, then one each second. observeOn moves onNext to the main
        // thread because it changes views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .filter { t: Long ->
                    BelrafenLogUtil.d("nihao_delay", "filter   :   $t")
                    // Ticks after voiceLength are dropped, but the interval keeps running until it
                    // is disposed.
                    t < voiceLength + 1
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : Observer<Long> {
                            override fun onSubscribe(d: Disposable) {
                                // Keeping the subscription lets cancelDisposable, and through it
                                // hideView, stop the timer.
                                disposable = d
                            }

                            override fun onNext(t: Long) {
                                // With voiceLength 30, the block runs from t = 25. That gives l =
                                // 5, 4, 3, 2, 1 on screen, and at t = 30, l = 0 ends the
                                // recording.
                                if (t > voiceLength - 6) {
                                    isDelayShowing = true
                                    BelrafenLogUtil.d("nihao_delay", "currentStatus   :   $currentStatus")
                                    // 显示倒记时，如果当前不是FINGER_UP_CANCEL_SEND状态就切换布局
                                    val l: Long = voiceLength - t
                                    // If the release-to-cancel layout is up, it stays up, but the
                                    // countdown still advances in the background.
                                    if (currentStatus != FINGER_UP_CANCEL_SEND) {
                                        setStatus(TIMER_DELAY_CANCEL_SEND)
                                    }
                                    // At zero the view is hidden and the timer disposed before the
                                    // listener is told, so the caller can stop recording.
                                    if (l == 0L) {
                                        isDelayShowing = false
                                        hideView()
                                        cancelDisposable()
                                        if (voiceTimerListener != null) {
                                            voiceTimerListener!!.timeOver()
                                        }
                                    } else {
                                        tv_delay_desc.text = l.toString()
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {}
                            override fun onComplete() {}
                        })
    }

    /**
     * timeOver is called at most once per timer, when the countdown reaches zero.
     */
    interface VoiceTimerListener {
        /**
         * 时间到取消录音监听
         */
        fun timeOver()
    }
}
