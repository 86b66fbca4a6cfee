/*
 * Adds app-level operations on top of UsualPlayer as a single shared player object. These cover
 * attaching and detaching the video container, starting playback from a DataSourcePad, subtitle
 * and render settings, and direct calls on AliYunPlayer.mAliPlayer. Both play overloads follow one
 * order: attachListener, a null check, remembering the source, setting the clear-frame flag, then
 * provider, data source and play on mRelationAssist. Each Ali player call is skipped when
 * mAliPlayer is null.
 */
package com.belrafen.client.tv.widget.previewplayer

import android.os.Handler
import android.view.ViewGroup
import com.aliyun.player.AliPlayerFactory
import com.belrafen.base.player.player.AliYunPlayer
import com.belrafen.base.player.provider.IDataProvider
import com.belrafen.base.player.render.IRender
import com.belrafen.base.player.subtitles.SubtitlesSignView
import com.belrafen.cinema.pad.player.DataProviderFactory
import com.belrafen.cinema.pad.player.DataSourcePad

/**
 * 播放器功能补充类
 */
object SinglePlayer : UsualPlayer() {

    /**
     * A no-argument Handler binds to the looper of the thread that first initializes this object;
     * playDailyMovie posts through it.
     */
    private val handler = Handler()

    @JvmStatic
    fun get() = SinglePlayer

    private var currentDataSource: DataSourcePad? = null

    /**
     * 当前播放的dataSource
     */
    var mDataSource: DataSourcePad?
        get() = currentDataSource
        set(value) {
            currentDataSource = value
        }

    /**
     * 添加事件监听，同一监听只添加一次
     *
     * @param listener 监听
     */
    fun addEventListener(listener: SinglePlayerEventListener) {
        // The flag is stored on the listener itself, so adding the same instance twice still
        // leaves a single entry in mEventListener.
        if (listener.isAdded) {
            return
        }
        listener.isAdded = true
        mEventListener.add(listener)
    }

    /**
     * 向阿里云播放器发送自定义日志事件
     *
     * @param content 日志内容
     */
    fun aliPlayerAddLog(content: String) {
        AliYunPlayer.mAliPlayer?.sendCustomEvent(content)
    }

    /**
     * 附加容器
     * 不更新渲染且当前已附加在该容器上时，不进行任何操作。
     *
     * @param userContainer 视频区域容器
     * @param updateRender 是否更新渲染
     */
    @JvmOverloads
    fun attachContainer(userContainer: ViewGroup?, updateRender: Boolean = true) {
        // Exits early only when updateRender is false and the super container already sits in
        // userContainer. With updateRender true, or with a null container, the receiver group is
        // set and attach runs again.
        if (!updateRender && userContainer != null) {
            //判断前后两次容器是否一致
            if (mRelationAssist.superContainer.parent != null && mRelationAssist.superContainer.parent === userContainer) {
                return
            }
        }
        mRelationAssist.setReceiverGroup(mReceiverGroup)
        mRelationAssist.attachContainer(userContainer, updateRender)
    }

    /**
     * 脱离容器
     *
     * @param userContainer 容器
     */
    fun detachContainer(userContainer: ViewGroup) {
        val superContainerParent = mRelationAssist.superContainer.parent
        if (superContainerParent != null) {
            if (superContainerParent != userContainer) {
                return
            }
            // Detaching happens only when the super container is currently inside userContainer;
            // if it is in another container or has no parent, nothing changes. After a detach,
            // volume handling is reset to follow the settings.
            mRelationAssist.attachContainer(null, true)
            SinglePlayerConfig.volumeAbideBySetting = true
        }
    }

    /**
     * 向主线程投递每日影片播放任务
     *
     * @param isDaily 是否为每日影片
     */
    fun playDailyMovie(isDaily: Boolean) {
        handler.post(ScaleModeRunnable(isDaily))
    }

    /**
     * 清楚播放器相关信息
     */
    fun releasePointer() {
        // Restores normal speed and clear-on-stop before stopping, then drops receivers and
        // listeners.
        setSpeed(1f)
        setAliClearFrameConfig(true)
        mRelationAssist.stop()
        clearReceivers()
        clearListener()
    }

    /**
     * 设置阿里云是否清除最后一帧图像
     *
     * @param clear true：停止时清除最后一帧图像；false：保留最后一帧图像
     */
    fun setAliClearFrameConfig(clear: Boolean) {
        AliYunPlayer.mAliPlayer?.let {
            // Reads the current config, changes one flag and assigns the config back to the
            // player.
            val config = it.config
            config.mClearFrameWhenStop = clear
            AliYunPlayer.mAliPlayer!!.config = config
        }
    }

    fun setRenderType(@IRender.RenderType renderType: Int) {
        mRelationAssist.setRenderType(renderType)
    }

    fun setSubtitlesOpenStatus(closeState: Boolean) {
        // Passing false stops subtitles; passing true does nothing here.
        if (!closeState) {
            mRelationAssist.stopSubtitles()
        }
    }

    fun setSubtitlesStyle(setter: SubtitlesSignView.StyleSetter?) {
        mRelationAssist.setSubtitlesStyle(setter)
    }

    /**
     * 设置字幕文件
     *
     * @param filePath 字幕文件
     */
    fun setSrtFilePath(filePath: String) {
        mRelationAssist.setSrtFilePath(filePath)
    }

    /**
     * 设置字幕文件
     *
     * @param filePath 字幕文件
     */
    fun setSrtFilePath(filePath: String, setter: SubtitlesSignView.StyleSetter?) {
        mRelationAssist.setSrtFilePath(filePath, setter)
    }

    /**
     * 停止播放器
     */
    fun stopAliYunPlayer() {
        AliYunPlayer.mAliPlayer?.stop()
    }

    /**
     * 重新播放
     */
    fun reloadPlayer() {
        AliYunPlayer.mAliPlayer?.reload()
    }

    /**
     * 开始播放
     *
     * @param dataSource 数据源
     * @param type 数据来源类型
     */
    @JvmOverloads
    fun play(
        dataSource: DataSourcePad?,
        @DataProviderFactory.DataProviderType type: Int,
        clearFrame: Boolean = true,
        updateRender: Boolean = false,
    ) {
        // 业务功能的适配 >>>
        if (type == DataProviderFactory.NULL_TYPE) {
            // NULL_TYPE removes the URL conversion callback from AliPlayerFactory before anything
            // else runs.
            AliPlayerFactory.setConvertURLCallback(null)
        }
        attachListener()
        // Listeners are attached even when dataSource is null; in that case nothing else changes
        // and currentDataSource keeps its previous value.
        if (null == dataSource) return
        // 业务功能的适配 <<<
        currentDataSource = dataSource
        setAliClearFrameConfig(clearFrame)
        // The provider is installed before the data source is set and play is called.
        mRelationAssist.setDataProvider(DataProviderFactory.getDataProvider(type))
        mRelationAssist.setDataSource(dataSource)
        mRelationAssist.play(updateRender)
    }

    /**
     * 开始播放
     *
     * @param dataSource 数据源
     * @param dataProvider 数据来源
     */
    @JvmOverloads
    fun play(
        dataSource: DataSourcePad?,
        dataProvider: IDataProvider,
        clearFrame: Boolean = true,
        updateRender: Boolean = false,
    ) {
        // 业务功能的适配 >>>
        attachListener()
        // Same null handling as the type-based overload, but without touching the URL conversion
        // callback.
        if (null == dataSource) return
        // 业务功能的适配 <<<
        currentDataSource = dataSource
        setAliClearFrameConfig(clearFrame)
        mRelationAssist.setDataProvider(dataProvider)
        mRelationAssist.setDataSource(dataSource)
        mRelationAssist.play(updateRender)
    }

}
