/*
 * Adapts the AliPlayer SDK to the BaseInternalPlayer contract by driving one AliPlayer through
 * state-checked calls and turning its callbacks into numbered player and error events carried in
 * pooled Bundles. setDataSource has to come first: it stops and resets any earlier playback,
 * rewires the listeners, picks a URL or vid source and starts asynchronous preparation with
 * autoplay off. mPrepareListener then applies any pending start offset and replays whatever start,
 * pause or stop the caller asked for while preparing, as recorded in mTargetState. Report events
 * are serialized on a thread pool and handed back to the main thread through mHandler before they
 * are submitted.
 */
package com.belrafen.base.player.player

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Surface
import android.view.SurfaceHolder
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.google.gson.Gson
import com.belrafen.base.player.config.AppContextAttach
import com.belrafen.base.player.entity.DataSource
import com.belrafen.base.player.event.BundlePool
import com.belrafen.base.player.event.OnPlayerEventListener
import com.belrafen.base.player.log.PLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AliYunPlayer : BaseInternalPlayer() {
    private val TAG = "AliYunPlayer"
    private val TAG_INFO = "AliYun_info"

    companion object {
        /**
         * Kept in the companion, so every AliYunPlayer instance shares this one reference:
         * constructing another instance replaces it in init, and destroy on any instance nulls it
         * for all.
         */
        var mAliPlayer: AliPlayer? = null
        val mGson = Gson()
    }

    /**
     * Cached playback position in milliseconds, written only by seekTo and by CurrentPosition info
     * callbacks and zeroed by reset; getCurrentPosition returns it instead of asking the SDK.
     */
    private var mCurrentPosition: Long = 0
    /**
     * The state the caller last requested. It is set even when the state check rejected the call,
     * so mPrepareListener can carry out a start, pause or stop that arrived before preparation
     * finished.
     */
    private var mTargetState = STATE_IDLE
    /**
     * Used only by mOnReportEventListener to run the Gson serialization off the callback thread.
     */
    internal val executor: ExecutorService = Executors.newFixedThreadPool(5)
    /**
     * Runs on the main looper, so the -99054 report event is submitted on the main thread
     * whichever pool thread produced the JSON; obj must be the String posted by
     * mOnReportEventListener.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            val reportInfo = msg?.obj as String
            val reportBundle = BundlePool.obtain()
            reportBundle.putString("string_data", reportInfo)
            submitPlayerEvent(-99054, reportBundle)
            return true
        }

    })

    init {
        // Creates the player from the application context, enables hardware decoding, then reads
        // the config, sets mClearFrameWhenStop and assigns it back so that the change takes
        // effect.
        mAliPlayer = AliPlayerFactory.createAliPlayer(AppContextAttach.getApplicationContext())
        mAliPlayer?.enableHardwareDecoder(true)
        val cacheConfig = mAliPlayer!!.config
        cacheConfig.mClearFrameWhenStop = true
        mAliPlayer!!.config = cacheConfig

    }

    private fun available(): Boolean {
        return mAliPlayer != null
    }

    /**
     * After the stack trace the player is reset to IDLE. Callers such as pause still set
     * mTargetState after their catch block, so the requested state outlives the reset.
     */
    private fun handleException(e: Exception?) {
        if (e != null) {
            e.printStackTrace()
        }

        reset()
    }

    /**
     * Detaches all the SDK callbacks so a previous source or a released player can no longer push
     * events here; setDataSource attaches them again for the new source.
     */
    private fun resetListener() {
        val player = mAliPlayer
        if (player != null) {
            player.setOnPreparedListener(null)
            player.setOnVideoSizeChangedListener(null)
            player.setOnCompletionListener(null)
            player.setOnErrorListener(null)
            player.setOnInfoListener(null)
            player.setOnSeekCompleteListener(null)
            player.setOnRenderingStartListener(null)
            player.setOnLoadingStatusListener(null)
            player.setOnSnapShotListener(null)
            player.setOnReportEventListener(null)
        }
    }

    /**
     * Once mAliPlayer is null, available() is false and every control call becomes a no-op until
     * setDataSource creates a fresh player.
     */
    override fun destroy() {
        if (available()) {
            updateStatus(STATE_END)
            resetListener()
            mAliPlayer!!.release()
            mAliPlayer = null
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY,null)
        }
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    /**
     * Truncates the cached Long to Int; it reflects the last seek target or the last reported
     * position, not a live SDK query.
     */
    override fun getCurrentPosition(): Int {
        return mCurrentPosition.toInt()
    }

    override fun getDuration(): Int {
        return mAliPlayer?.duration?.toInt() ?: 0
    }

    override fun getVideoHeight(): Int {
        return if (available()) {
            mAliPlayer!!.videoHeight
        } else 0
    }

    override fun getVideoWidth(): Int {
        return if (available()) {
            mAliPlayer!!.videoWidth
        } else 0
    }

    /**
     * Judged from the tracked state alone, so it is true only after start or resume has recorded
     * STATE_STARTED.
     */
    override fun isPlaying(): Boolean {
        return getState() == STATE_STARTED
    }

    override fun pause() {
        try {
            if (available() && canPause()) {
                mAliPlayer!!.pause()
                updateStatus(STATE_PAUSED)
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE,null)
            }
        } catch (e: Exception) {
            handleException(e)
        }

        // Set even if nothing was paused, so a pause requested during preparation is applied by
        // mPrepareListener.
        mTargetState = STATE_PAUSED
    }

    override fun reset() {
        if (available()) {
            mCurrentPosition = 0
            mAliPlayer!!.reset()
            updateStatus(STATE_IDLE)
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET,null)
        }

        // Cleared even without a player, so a later prepare completion does not replay an earlier
        // start.
        mTargetState = STATE_IDLE
    }

    override fun resume() {
        try {
            // Only a paused player resumes; from any other state only mTargetState changes.
            if (available() && getState() == STATE_PAUSED) {
                mAliPlayer!!.start()
                updateStatus(STATE_STARTED)

                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME,null)
            }
        } catch (e: Exception) {
            handleException(e)
        }

        mTargetState = STATE_STARTED
    }

    /**
     * Ignored outside the four playable states. The cached position jumps to the target at once,
     * and -99013 carries the target while the SDK's completion arrives later as -99014.
     */
    override fun seekTo(msc: Int) {
        if (available()
            && (getState() == STATE_PREPARED
                    || getState() == STATE_STARTED
                    || getState() == STATE_PAUSED
                    || getState() == STATE_PLAYBACK_COMPLETE)
        ) {
            PLog.d(TAG, "seek position = $msc")
            mCurrentPosition = msc.toLong()
            mAliPlayer!!.seekTo(mCurrentPosition, IPlayer.SeekMode.Accurate)
            val bundle = BundlePool.obtain()
            bundle.putInt("int_data", msc)
            submitPlayerEvent(-99013, bundle)
        }
    }

    /**
     * Zero means no pending offset; mPrepareListener consumes a nonzero value once and then clears
     * it.
     */
    private var startSeekPos = 0 //准备完成时记录一次seek位置
    override fun setDataSource(dataSource: DataSource?) {
        try {
            if (mAliPlayer == null) {
                mAliPlayer = AliPlayerFactory.createAliPlayer(AppContextAttach.getApplicationContext())
                if (mAliPlayer == null) {
                    return
                }
            } else {
                // stop(true) already resets when the state is not playable; the explicit reset
                // then returns the player to IDLE before the listeners are detached.
                stop()
                reset()
                resetListener()
            }

            // With a null source the player stays reset and has no listeners attached.
            if (dataSource == null) {
                return
            }

            mAliPlayer!!.setOnPreparedListener(mPrepareListener)
            mAliPlayer!!.setOnVideoSizeChangedListener(mSizeChangedListener)
            mAliPlayer!!.setOnCompletionListener(mCompletionListener)
            mAliPlayer!!.setOnErrorListener(mErrorListener)
            mAliPlayer!!.setOnInfoListener(mInfoListener)
            mAliPlayer!!.setOnSeekCompleteListener(mOnSeekCompleteListener)
            mAliPlayer!!.setOnRenderingStartListener(mRenderingStartListener)
            mAliPlayer!!.setOnLoadingStatusListener(mLoadingStatusListener)
            mAliPlayer!!.setOnSnapShotListener(mSnapShotListener)
            mAliPlayer!!.setOnReportEventListener(mOnReportEventListener)

            updateStatus(STATE_INITIALIZED)

            val url = dataSource.data
            val vid = dataSource.tag

            // A null or empty tag selects a plain URL source; otherwise tag, extraStr and region
            // form a VidAuth. If the tag is empty and data is null, no source is set but prepare
            // still runs.
            if (vid == null || vid.isEmpty()) {
                if (url != null) {
                    val source = UrlSource()
                    source.uri = url
                    PLog.d(TAG, "set data $url")
                    mAliPlayer!!.setDataSource(source)
                }
            } else {
                val vidAuth = VidAuth()
                val playAuth = dataSource.extraStr
                val region = dataSource.region
                vidAuth.vid = vid
                vidAuth.playAuth = playAuth
                vidAuth.region = region
                PLog.d(TAG, "set data $vid")
                mAliPlayer!!.setDataSource(vidAuth)
            }

            // With autoplay off, playback begins only through start(), either called directly or
            // replayed from mTargetState once preparation completes.
            mAliPlayer!!.setAutoPlay(false)
            mAliPlayer!!.setFastStart(false)
            mAliPlayer!!.prepare()


            val bundle = BundlePool.obtain()
            bundle.putSerializable("serializable_data", dataSource)
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET,bundle)

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while setting up leaves the player in STATE_ERROR and raises error
            // -88000 without a bundle.
            updateStatus(STATE_ERROR)
            mTargetState = STATE_ERROR
            submitErrorEvent(-88000,null)
        }
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        try {
            if (!available()) {
                return
            }

            mAliPlayer!!.setDisplay(surfaceHolder)
            submitPlayerEvent(-99002, null)
        } catch (e: Exception) {
            handleException(e)
        }

    }

    override fun setLooping(looping: Boolean) {
        if (available()) {
            mAliPlayer!!.setLoop(looping)
        }
    }

    override fun setSpeed(speed: Float): Boolean {
        // Returns false when the state check rejects the call or the SDK throws; a throw also
        // resets the player.
        if (!rightState()) {
            return false
        }

        return try {
            mAliPlayer!!.setSpeed(speed)
            true
        } catch (e: Exception) {
            handleException(e)
            false
        }
    }

    override fun setStartPosition(msc: Int) {
        // Only stored; the seek happens in mPrepareListener after the next preparation.
        startSeekPos = msc
    }

    override fun setSurface(surface: Surface?) {
        try {
            if (!available()) {
                return
            }
            mAliPlayer!!.setSurface(surface)
            submitPlayerEvent(-99003, null)
        } catch (e: Exception) {
            handleException(e)
        }

    }

    override fun setVolume(left: Float, right: Float) {
        if (!rightState()) {
            return
        }

        if (available()) {
            // The SDK takes a single volume, so only the left value is applied and right is
            // ignored.
            mAliPlayer!!.volume = left
        }
    }

    /**
     * True only means the snapshot was requested; the image arrives later through
     * mSnapShotListener as event -99053.
     */
    override fun snapShot(): Boolean {
        if (!available()) {
            return false
        }
        mAliPlayer!!.snapshot()
        return true
    }

    /**
     * For example, start() right after setDataSource finds STATE_INITIALIZED, so it only records
     * STATE_STARTED, and mPrepareListener calls start() again once the state is PREPARED.
     */
    override fun start() {
        try {
            if (available() && (getState() == STATE_PREPARED || getState() == STATE_PAUSED)) {
                mAliPlayer!!.start()
                updateStatus(STATE_STARTED)
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START,null)
            }
        } catch (e: Exception) {
            handleException(e)
        }

        mTargetState = STATE_STARTED
    }

    override fun stop(addLog: Boolean) {
        try {
            if (available()
                && (getState() == STATE_PREPARED
                        || getState() == STATE_STARTED
                        || getState() == STATE_PAUSED
                        || getState() == STATE_PLAYBACK_COMPLETE)
            ) {
                mAliPlayer!!.stop()
                updateStatus(STATE_STOPPED)
                if (addLog) {
                    submitPlayerEvent(
                        OnPlayerEventListener.PLAYER_EVENT_ON_STOP,
                        null
                    )
                }
            } else {
                // From a non-playable state, stop falls back to reset, which leaves the player
                // IDLE rather than STOPPED.
                reset()
            }
        } catch (e: Exception) {
            // Unlike the other control calls, a failure here is only printed and does not reset
            // the player.
            e.printStackTrace()
        }

        mTargetState = STATE_STOPPED
    }

    override fun start(msc: Int) {
        if (available()) {
            // The offset is consumed only by mPrepareListener, so on a player that is already
            // prepared it waits for the next preparation.
            if (msc > 0) {
                startSeekPos = msc
            }
            start()
        }
    }

    override fun stop() {
        stop(true)
    }

    private val mPrepareListener = IPlayer.OnPreparedListener {
        PLog.d(TAG, "onPrepared...${mAliPlayer!!.duration}")

        // The status is set before the pending seek because seekTo accepts only PREPARED or later
        // states.
        updateStatus(STATE_PREPARED)

        val player = mAliPlayer

        if (player != null) {
            val videoWidth = player!!.videoWidth
            val videoHeight = player!!.videoHeight

            val bundle = BundlePool.obtain()
            bundle.putInt("int_arg1", videoWidth)
            bundle.putInt("int_arg2", videoHeight)
            submitPlayerEvent(-99018, bundle)

            // The offset is clamped to one second before the end: with a duration of 90000 and
            // startSeekPos 95000, seekTo receives 89000, while 30000 passes through unchanged.
            if (startSeekPos != 0) {
                val seekPos =
                    if (startSeekPos > getDuration() - 1000) getDuration() - 1000 else startSeekPos
                seekTo(seekPos)
                startSeekPos = 0
            }

            PLog.d(TAG,"mTargetState = " + mTargetState)
            // Replays the request that arrived during preparation; a pending stop becomes a reset
            // because the prepared stream is not wanted.
            when (mTargetState) {
                STATE_PAUSED -> pause()
                STATE_STOPPED ->  reset()
                STATE_STARTED -> start()
                else -> { }
            }
        }
    }

    /**
     * Forwards each size change as -99017 with width in int_arg1 and height in int_arg2.
     */
    private val mSizeChangedListener = IPlayer.OnVideoSizeChangedListener { width, height ->
        val bundle = BundlePool.obtain()
        bundle.putInt("int_arg1", width)
        bundle.putInt("int_arg2", height)
        submitPlayerEvent(-99017, bundle)
    }

    private val mCompletionListener = IPlayer.OnCompletionListener {
        updateStatus(STATE_PLAYBACK_COMPLETE)
        // Setting the target to complete means a later preparation does not replay the earlier
        // start on its own.
        mTargetState = STATE_PLAYBACK_COMPLETE
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null)
    }

    private val mErrorListener = IPlayer.OnErrorListener {
        // A null error object is dropped without a state change.
        if (it == null) {
            return@OnErrorListener
        }
        PLog.d(TAG, "Error: ${it!!.code},${it.msg},${it.extra}")
        updateStatus(STATE_ERROR)
        mTargetState = STATE_ERROR
        val bundle = BundlePool.obtain()
        // The numeric value of the SDK error code and its message are sent with error event
        // -88011.
        bundle.putInt("int_arg1", it!!.code.value)
        bundle.putString("string_data", it.msg)

        submitErrorEvent(-88011, bundle)

    }

    private val mInfoListener = IPlayer.OnInfoListener {
        if (it == null) {
            return@OnInfoListener
        }
        PLog.d(TAG_INFO,"info:" + it!!.code + "," + it!!.extraValue + "," + it!!.extraMsg)

        // Only CurrentPosition updates cached state; every info, this one included, is also
        // forwarded as -99055 with code, value and message.
        when (it.code) {
            InfoCode.CurrentPosition -> {
                mCurrentPosition = it.extraValue
            }
            else -> {

            }
        }



        val bundle = BundlePool.obtain()
        bundle.putInt("int_data", it!!.code.value)
        bundle.putLong("long_data", it!!.extraValue)
        bundle.putString("string_data", it.extraMsg)
        submitPlayerEvent(-99055, bundle)
    }

    //播放第一帧
    private val mRenderingStartListener = IPlayer.OnRenderingStartListener {
        PLog.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START")
        // Submitted without a bundle.
        submitPlayerEvent(-99015, null)
    }

    private val mOnSeekCompleteListener = IPlayer.OnSeekCompleteListener {
        PLog.d(TAG, "EVENT_CODE_SEEK_COMPLETE")
        // Pairs with the -99013 event that seekTo submits when a seek is requested.
        submitPlayerEvent(-99014, null)
    }

    private val mLoadingStatusListener = object : IPlayer.OnLoadingStatusListener {
        override fun onLoadingBegin() {
            PLog.d(TAG, "MEDIA_INFO_BUFFERING_START")
            // Begin and end of loading map to -99010 and -99011, both without a bundle.
            submitPlayerEvent(-99010, null)
        }

        override fun onLoadingEnd() {
            PLog.d(TAG, "MEDIA_INFO_BUFFERING_END")
            submitPlayerEvent(-99011, null)
        }

        override fun onLoadingProgress(progress: Int, percent: Float) {
            val bundle = BundlePool.obtain()
            bundle.putInt("int_arg1", progress)
            // progress goes in int_arg1 and percent in float_data under event -99901.
            bundle.putFloat("float_data", percent)
            submitPlayerEvent(-99901, bundle)
        }

    }

    private val mSnapShotListener = object : IPlayer.OnSnapShotListener {
        override fun onSnapShot(bitmap: Bitmap?, width: Int, height: Int) {
            // A null bitmap is dropped and no event is submitted.
            if (bitmap == null) {
                return
            }

            val bundle = BundlePool.obtain()

            bundle.putParcelable("bitmap", bitmap)
            bundle.putInt("int_arg1", width)
            bundle.putInt("int_arg2", height)

            submitPlayerEvent(-99053, bundle)
        }

    }


    private val mOnReportEventListener = IPlayer.OnReportEventListener {
        if (it == null) {
            return@OnReportEventListener
        }

        executor.submit(Runnable {
            val reportInfo = mGson.toJson(it)

            // The message code 199 is not examined by mHandler, which submits every message it
            // receives as event -99054.
            mHandler.obtainMessage(199, reportInfo).sendToTarget()
            // 同步上报事件通知回调，将该同步阻塞方法放在 executor 执行，不堵塞当前线程
        })
    }
}
