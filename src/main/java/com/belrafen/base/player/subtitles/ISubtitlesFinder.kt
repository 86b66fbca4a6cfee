/*
 * Declares a lookup returning the list's subtitle entry for a playing position, or null.
 */
package com.belrafen.base.player.subtitles

/**
 * 查找当前时间点字幕的办法
 */
interface ISubtitlesFinder {
    fun searchSubContent(playCurrentPosition: Int, subtitlesEntityList: List<SubtitlesEntity>): SubtitlesEntity?
}
