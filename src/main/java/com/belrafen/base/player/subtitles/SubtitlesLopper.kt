/*
 * Runs a callback on its own looper thread about every 16 ms: startLoop starts the thread and
 * creates the handler once, and action calls the listener, then reposts itself until pauseHandler
 * removes it.
 */
package com.belrafen.base.player.subtitles

import android.os.Handler
import android.os.HandlerThread

import cn.belrafen.base.util_lib.LogUtil

/**
 * 独立线程
 * 用来获取当前时间，对比字幕显示
 * 刷新界面
 */
class SubtitlesLopper : HandlerThread("Subtitles") {
	private var handler: Handler? = null
	private var listener: (() -> Unit)? = null
	
	private val action: Runnable = Runnable { this.listener?.invoke(); resumeHandler() }
	private var pauseStatus: Boolean = false
	
	fun pauseHandler() {
		this.pauseStatus = true
		this.handler?.removeCallbacks(this.action)
	}
	
	fun reset() {
		LogUtil.d("SubtitlesSignView", "loop reset")
		this.pauseStatus = false
	}
	
	fun resumeHandler() {
		this.pauseStatus = false
		// Removes any pending action first so only one repost chain runs. This also leaves
		// pauseStatus true, so a later startLoop posts only after reset clears it.
		this.pauseHandler()
		this.handler?.postDelayed(this.action, 16L)
	}
	
	fun startLoop(listener: () -> Unit) {
		this.listener = listener
		if (this.state === Thread.State.NEW) {
			this.start()
		}
		if (this.handler == null) {
			this.handler = Handler(this.looper)
		}
		if (this.pauseStatus) {
			return
		}
		LogUtil.d("SubtitlesSignView", "on first start loop")
		this.resumeHandler()
	}
}
