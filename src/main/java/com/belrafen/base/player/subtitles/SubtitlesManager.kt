/*
 * Parses an SRT file on a single background executor and, once the list is non-empty, drives a
 * SubtitlesLopper tick that looks up the entry for the listener's playback position. Lookups run
 * on the same executor, so parsing and searching never overlap. The listener hears only about
 * entries that differ from the last one. Release drops the list, so a later resume does nothing.
 */
package com.belrafen.base.player.subtitles

import cn.belrafen.base.util_lib.LogUtil

import java.util.concurrent.Executors

/**
 * @description： 字幕管理
 */
class SubtitlesManager constructor(private val listener: Listener) {
	
	private val executor = Executors.newSingleThreadExecutor()
	private val parser = SrtParser()
	private var subtitlesEntityList: List<SubtitlesEntity>? = null
	private var currentEntity: SubtitlesEntity? = null
	private val handlerThread = SubtitlesLopper()
	private val handlerListener: () -> Unit = { this.findSubtitlesWithCurrentPosition() }
	/*
	 * 查找字幕方案
	 */
	private val finder: ISubtitlesFinder = DefaultSubtitlesFinder()
	private fun findSubtitlesWithCurrentPosition() {
		val playCurrentPosition = listener.currentPosition
		// A position of zero or below skips the lookup; the view reports -1 when it has no getter.
		if (playCurrentPosition <= 0) {
			return
		}
		val list = subtitlesEntityList ?: return
		executor.execute {
			val subtitlesEntity = this.finder.searchSubContent(playCurrentPosition, list)
			// Null equals null, so a gap with no subtitle clears the text once, not on every tick.
			val isSame = subtitlesEntity == this.currentEntity
			this.currentEntity = subtitlesEntity
			if (isSame) {
				return@execute
			}
			listener.onSubtitlesEntityChange(subtitlesEntity)
		}
	}
	
	fun parserSrtFile(filePath: String) {
		// The list is cleared at once, so resume is ignored until the new file has parsed.
		subtitlesEntityList = null
		handlerThread.reset()
		this.executor.execute {
			val list = this.parser.parserSrtFile(filePath)
			// An empty parse result never starts the tick.
			if (list.isEmpty()) {
				subtitlesEntityList = null
				return@execute
			}
			subtitlesEntityList = list
			LogUtil.d("SubtitlesSignView", "start loop to get")
			this.handlerThread.startLoop(handlerListener)

		}


	}

	fun pause() {
		LogUtil.d("SubtitlesSignView", "pause loop")
		this.handlerThread.pauseHandler()
	}
	
	fun release() {
		this.subtitlesEntityList = null
		this.pause()
	}
	
	fun resume() {
		if (subtitlesEntityList == null) {
			return
		}
		LogUtil.d("SubtitlesSignView", "start loop")
		this.handlerThread.resumeHandler()
	}
	
	
	interface Listener {
		fun onSubtitlesEntityChange(entity: SubtitlesEntity?)
		val currentPosition: Int
	}
}
