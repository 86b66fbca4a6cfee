/*
 * Binds a list of short videos to rows that show a rounded thumbnail and a title, and plays the
 * tapped one inside its own row through the player that SinglePlayer.get() returns. Two controller
 * covers act as player receivers. The small cover is used while the video plays inline. The
 * full-screen cover is used while the player sits in a black container laid over the activity's
 * content view. play, fullScreen and smallScreen swap containers and receivers around a pause and
 * resume. playPosition and playView remember the playing row, so scrolling it away stops playback
 * and player events restore its thumbnail.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.tortetec.exoplayer.glide.GlideApp
import cn.belrafen.vclog.VCLogGlobal
import cn.belrafen.vclog.utils.BelrafenLogUtil
import com.belrafen.base.player.event.OnPlayerEventListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.moviedetail.view.MpVideoCover
import com.belrafen.cinema.pad.activity.moviedetail.view.MpVideoFullScreenCover
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorVideoEntity
import com.belrafen.cinema.pad.player.DataSourcePad
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer
import com.belrafen.client.tv.widget.previewplayer.SinglePlayerEventListener
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.NetworkUtil
import com.belrafen.vcinemalibrary.utils.ScreenUtils

/**
 * res is the row layout passed to the base adapter; the code below looks up iv_thumb, tv_title,
 * img_short_play and rl_play_container in it by id.
 */
class MovieVideoAdapter(res: Int) : BaseQuickAdapter<MpActorVideoEntity.ContentBean.DataBean.ActorDataBean, BaseViewHolder>(res) {


    /**
     * This must be set before the first holder is created; it is handed to both covers and cast to
     * AppCompatActivity when switching screens.
     */
    var activity: Activity? = null
    /**
     * This is the row view given to the last play call; prepared hides its thumbnail,
     * resetPlayView shows it again, and smallScreen reattaches the player to its
     * rl_play_container.
     */
    var playView: View? = null

    /**
     * 短视频播完再播放
     */
    var listener: playCompleteListener? = null

    companion object {
        /**
         * These are the receiver keys; setReceiver registers one cover under its key and removes
         * the other key.
         */
        const val FULL_SCREEN = "FULL_SCREEN"
        const val SMALL_SCREEN = "SMALL_SCREEN"
    }

    lateinit var cover: MpVideoCover
    var topPosition = 0
    lateinit var fullScreenCover: MpVideoFullScreenCover

    /**
     * 正在播放的是第几个控制器
     */
    var playPosition = 0
        set(playPosition) {
            BelrafenLogUtil.d("nihao_zmq","set  top  position    :   "+playPosition)
            field = playPosition
        }
    /**
     * This is set by fullScreen and cleared by smallScreen. While it is true, onBackPress consumes
     * back, detached rows leave the player alone, and completion leaves full screen before
     * advancing.
     */
    var isFullScreen = false

    var TAG = "MovieVideoAdapterTag"
    var dataSource: DataSourcePad = DataSourcePad()
    /**
     * Auto-advance needs playIndex > -1 and a following item. For example, with 3 items and
     * playIndex 1, completion makes it 2 and reports 2; at playIndex 2 nothing advances.
     */
    var playIndex = -1

    override fun addData(newData: MutableCollection<out MpActorVideoEntity.ContentBean.DataBean.ActorDataBean>) {
        super.addData(newData)
    }

    /**
     * Every bind gives the thumbnail a fresh click listener holding this adapter, the holder and
     * the item. It then loads the image URL sized for 454x255 dp with 4 dp rounded corners, using
     * the same drawable as placeholder and error.
     */
    override fun convert(helper: BaseViewHolder?, item: MpActorVideoEntity.ContentBean.DataBean.ActorDataBean?) {
        var ivThumb = helper?.getView<View>(R.id.iv_thumb) as ImageView

        var title = helper!!.getView<View>(R.id.tv_title) as TextView
        title.text = item?.getTitle()
        ivThumb.setOnClickListener(PlayTrailerClickListener(this, helper, item))
        val options = RequestOptions.bitmapTransform(RoundedCorners(dp2px2Int(4)))
        GlideApp.with(mContext)
            .load(AppUtil.getHandleWHUrl(item!!.getVedio_img(), dp2px2Int(454), dp2px2Int(255)))
            .fitCenter()
            .dontAnimate()
            .placeholder(R.drawable.default_detail_poster_bg)
            .error(R.drawable.default_detail_poster_bg)
            .apply(options)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivThumb)
    }

    /**
     * 全屏幕，直接切换控制器即可
     */
    fun fullScreen() {
        // The flag is set first so that player events arriving during the switch already see
        // full-screen mode.
        isFullScreen = true
        VCLogGlobal.getInstance().setActionLog("YR22")
        hideBar(activity as AppCompatActivity)
        // 1. get the content view.
        BelrafenLogUtil.d("nihao_zmq","  clickFullScreen ")
        // The !! throws if activity was never set.
        val contentView = activity?.findViewById<ViewGroup>(android.R.id.content)!!
        val fullScreenContainer = contentView.findViewById<View>(R.id.movie_person_fullscreen_id)
        // Any earlier overlay with this id is dropped first, so calling this twice still leaves a
        // single container.
        if (fullScreenContainer != null) {
            contentView.removeView(fullScreenContainer)
        }

        // 2. create the full screen container.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val fullScreenContainerId = RelativeLayout(activity)
        fullScreenContainerId.setBackgroundColor(Color.BLACK)
        fullScreenContainerId.id = R.id.movie_person_fullscreen_id
        contentView.addView(fullScreenContainerId, params)

        // 3. attach full screen container to player
        val isPlaying = player.isPlaying
        // The playing state is read before pausing, so only a video that was running resumes in
        // the new container; a paused one stays paused.
        player.pause()
        //切换控制器
        setReceiver(1)
        // The full-screen cover is registered before attaching, so it is the controller once the
        // player shows in the overlay.
        player.attachContainer(fullScreenContainerId)
        if (isPlaying) {
            player.resume()
        }
    }

    /**
     * No reference is kept; every use in this class asks SinglePlayer.get() again.
     */
    val player: SinglePlayer
        get() = SinglePlayer.get()

    /**
     * 隐藏状态栏
     */
    fun hideBar(activity: AppCompatActivity) {
        //需要隐藏ActionBar
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            //设置悬浮不可用
            actionBar.setHideOnContentScrollEnabled(false)
            actionBar.hide()
        }
        // FLAG_FULLSCREEN hides the status bar; showBar clears the same flag.
        activity.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * 初始化播放器
     */
    fun initPlayer() {
        // This clears all listeners and receivers and re-adds only this adapter's event listener,
        // so the covers must be registered again afterwards, which play does with setReceiver(0).
        player.releasePointer()
        player.clearListener()
        player.clearReceivers()
        player.addEventListener(playerEventListener)
    }

    /**
     * 是否处理返回事件
     */
    fun onBackPress(): Boolean {
        // The host calls this from its back handling; true means back only left full screen and
        // must not be handled further.
        return if (isFullScreen) {
            smallScreen()
            true
        } else {
            false
        }
    }

    /**
     * 播放
     * @param playUrl         地址
     */
    fun play(playUrl: String?, videoId: String?, playView: View?, adapterPosition: Int) {
        BelrafenLogUtil.e(TAG,"play  url   is   :   "+playUrl)
        // A null URL throws, while an empty one returns without touching the player.
        if (playUrl == null) {
            throw NullPointerException()
        }
        if (playUrl.isEmpty()) {
            return
        }
        // The video being replaced is logged with its current position and duration before the
        // player is reset.
        if (player.isPlaying) {
            PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, player.currentPosition, player.duration)
        }
        initPlayer()
        //设置控制器
        setReceiver(0)
        // Both covers are reset and given the new id, so whichever one is attached later shows
        // this video.
        cover.resetStatus()
        fullScreenCover.resetStatus()
        cover.setMovieId(videoId)
        fullScreenCover.setMovieId(videoId)
        this.playView = playView
        // This is null when the row has no view at hand; then nothing plays and playPosition keeps
        // its old value.
        var containerView =getViewByPosition(adapterPosition,R.id.rl_play_container)
        if(containerView!=null){
            player.attachContainer(containerView as RelativeLayout)
            dataSource.setData(playUrl)
            dataSource.defaultPlayUrl = playUrl
            player.play(dataSource, 3, true, true)
            // playPosition changes only after the container was found and playback started.
            playPosition=adapterPosition
        }else{
            BelrafenLogUtil.e(TAG,"play   error   view   is   null")
        }

    }
    override fun replaceData(data: Collection<MpActorVideoEntity.ContentBean.DataBean.ActorDataBean>) {
        super.replaceData(data)
    }
    /**
     * This runs on the data-source events, hiding the row's thumbnail and play icon so the video
     * underneath shows.
     */
    fun prepared() {
        if (playView != null && playView!!.findViewById<ImageView>(R.id.iv_thumb) != null) {
            (playView?.findViewById<View>(R.id.iv_thumb) as ImageView).visibility = View.GONE
            (playView?.findViewById<View>(R.id.img_short_play) as ImageView).visibility = View.GONE
        }
    }

    /**
     * 恢复播放前显示
     */
    fun resetPlayView() {
        // The thumbnail and the play icon are looked up and restored separately, each only if
        // found in playView.
        if (playView != null) {
            val ivThumb = playView!!.findViewById<ImageView>(R.id.iv_thumb)
            if (ivThumb != null) {
                ivThumb.visibility = View.VISIBLE
            }
        }
        if (playView != null) {
            val ivThumb = playView!!.findViewById<ImageView>(R.id.img_short_play)
            if (ivThumb != null) {
                ivThumb.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示状态栏
     */
    fun showBar(activity: AppCompatActivity) {
        //重新设置ActionBar
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setHideOnContentScrollEnabled(false)
            actionBar.show()
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 退出全屏
     */
    fun smallScreen() {
        // The flag is cleared and the bars are restored before the overlay is removed, mirroring
        // fullScreen in reverse.
        isFullScreen = false
        showBar(activity as AppCompatActivity)

        //2. destroy the fullScreenContainer.
        val contentView = activity?.findViewById<ViewGroup>(android.R.id.content)!!
        val fullScreenContainer = contentView.findViewById<View>(R.id.movie_person_fullscreen_id)
        if (fullScreenContainer != null) {
            contentView.removeView(fullScreenContainer)
        }

        //3. detach the player from the fullScreenContainer.
        if (player.state == 6) {
            // In this player state the player is not moved back to the row; only the thumbnail and
            // icon are shown again.
            resetPlayView()
            return
        }

        // The player goes back to the container of the row that play last started, not the one
        // currently at playPosition.
        val container = playView?.findViewById<View>(R.id.rl_play_container)
        if (container != null) {
            val isPlaying = player.isPlaying
            player.pause()
            setReceiver(0)
            //4. attach the player to the originContainer.
            player.attachContainer(container as RelativeLayout)
            if (isPlaying) {
                // If the small cover still shows its loading view for a running video, it is
                // hidden and the control timer restarted before resuming.
                if (cover.loading.isShow) {
                    cover.loading.hide()
                    cover.startDismissControlViewTimer()
                }
                player.resume()
            }
        } else {
            BelrafenLogUtil.e(TAG, "smallScreen   error   view   is   null")
        }
    }

    var FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    var NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * 设置事件处理器
     *
     * @param type 0：普通状态 1：全屏状态
     */
    fun setReceiver(type: Int) {
        // A type other than 0 or 1 changes nothing; otherwise, of the two covers, only the
        // matching one stays registered.
        if (type == 0) {
            player.addReceiver(SMALL_SCREEN, cover)
            player.removeReceiver(FULL_SCREEN, false)
        } else if (type == 1) {
            player.addReceiver(FULL_SCREEN, fullScreenCover)
            player.removeReceiver(SMALL_SCREEN, false)
        }
    }

    private val playerEventListener: SinglePlayerEventListener = object : SinglePlayerEventListener() {
        override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
            Log.d("ssss", eventCode.toString() + "")
            // Data-source events reveal the video, completion restores the thumbnail and may
            // advance, and stop forgets the playing row.
            when (eventCode) {
                -99018, OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET -> prepared()
                OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {//播完了
                    //显示
                    resetPlayView()
                    // Advancing needs Wi-Fi; full screen is left first so that the next video
                    // starts inline. The listener gets the new index, and this class does not play
                    // it.
                    if (playIndex > -1 && playIndex + 1 < mData.size && NetworkUtil.isNetworkConnectedByWifi(mContext)) {
                        if (isFullScreen) {
                            //全屏时先退出全屏
                            smallScreen()
                        }
                        playIndex++
                        if (listener != null) {
                            listener!!.playComplete(playIndex)
                        }
                    }
                }
                OnPlayerEventListener.PLAYER_EVENT_ON_STOP -> {
                    playPosition = -1//这个 position 主要的目的，就是为了 复用时候，判断当前播放的是哪一个item
                    resetPlayView()
                }
            }
        }
    }
    /**
     * The small cover's full-screen button switches the player into the overlay.
     */
    private val coverListener: MpVideoCover.MpVideoCoverListener = object : MpVideoCover.MpVideoCoverListener {
        override fun clickFullScreen() { //全屏点击事件
            //全屏幕
            fullScreen()
        }
    }
    /**
     * Back and the small-screen button both log the same action and return the player to its row.
     */
    private val fullScreenListener: MpVideoFullScreenCover.MpVideoCoverFullScreenListener = object : MpVideoFullScreenCover.MpVideoCoverFullScreenListener {
        override fun clickBack() {
            VCLogGlobal.getInstance().setActionLog("YR25")
            smallScreen()
        }

        override fun clickSmallScreen() {
            VCLogGlobal.getInstance().setActionLog("YR25")
            smallScreen()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The logger is bound to this view source on every holder creation, not only the first.
        PlayerActionLoggerNewPlayer.getInstance().bindViewSource(Config.INSTANCE.MOVIE_PERSON_SHORT_VIDEO_VIEW_SOURCE)
        PlayerActionLoggerNewPlayer.getInstance().log_type = "5"
        // Both controllers are built once, on the first holder creation. They are lateinit and must
        // exist before play() or the screen switches run.
        if (!::cover.isInitialized) {
        cover = MpVideoCover(activity)
        cover.setActivity(activity)
        cover.listener = coverListener
        cover.setPlayerAction(PlayerActionLoggerNewPlayer.getInstance())

        fullScreenCover = MpVideoFullScreenCover(activity)
        fullScreenCover.setActivity(activity)
        fullScreenCover.listener = fullScreenListener
        fullScreenCover.setPlayerAction(PlayerActionLoggerNewPlayer.getInstance())
        fullScreenCover.setFullScreenValue(ScreenUtils.getScreenHeight(activity), ScreenUtils.getScreenWidth(activity))
        initPlayer()
        }
        var viewHolder = super.onCreateViewHolder(parent, viewType)
        return viewHolder

    }

    /**
     * While in full screen, the player lives in the overlay, so rows scrolling away are ignored.
     * Otherwise the row gets its thumbnail back, and if it is the playing row the player is paused
     * and stopped and playPosition cleared.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {//这个应该放的是消除遮罩，然后实现 不在播放
        BelrafenLogUtil.d(TAG,"onViewDetachedFromWindow  ：  "+holder.adapterPosition+"            isFullScreen    :    "+isFullScreen)


        if (!isFullScreen) {
            if(holder.getView<ImageView>(R.id.iv_thumb)!=null){
                (holder.getView<View>(R.id.iv_thumb) as ImageView).visibility = View.VISIBLE
                (holder.getView<View>(R.id.img_short_play) as ImageView).visibility = View.VISIBLE
            }
            if (holder.adapterPosition == playPosition) {
                player.pause()
                player.stop()
                playPosition = -1
            }
        }
        super.onViewDetachedFromWindow(holder)

    }

    /**
     * The listener receives the index after completion and decides itself whether to start that
     * item, for example through play.
     */
    interface playCompleteListener {
        fun playComplete(position: Int)
    }

}
