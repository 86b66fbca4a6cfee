/*
 * Holds one subtitle's timing, position and styling. Every property has a default, so JSON that
 * omits a field keeps that default. SrtParser sets node, startTime and endTime, with the times in
 * milliseconds.
 */
package com.belrafen.base.player.subtitles

data class SubtitlesEntity(
        /**
         * 字幕在文件节点位置
         */
        var node: Int = 0,

        /**
         * 字幕生效时间点
         */
        var startTime: Int = 0,

        /**
         * 字幕失效时间点
         */
        var endTime: Int = 0,

        /**
         * 字幕内容
         */
        var content: String = "",

        /**
         * 字幕显示方向
         */
        var direction: String = "bottom",

        /**
         * 字幕尺寸缩放尺寸
         */
        var sizeScale: Float = 1.0f,

        /**
         * 字幕颜色
         */
        var fontColor: String = "#ffffff",

        /**
         * 改编自
         */
        var changeText: String = "",

        /**
         * 旁白
         */
        var asideText: String = ""
)
