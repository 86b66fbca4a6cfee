/*
 * Holds a plain subtitle string and an optional styled span; toString reports only whether the
 * span is null.
 */
package com.belrafen.base.player.subtitles

import android.text.SpannableStringBuilder

/**
 * 拆分含主字幕和辅、助字幕的实体
 */
class SourceBackEntity {

    var defaultSource: String = ""

    var sourceSpan: SpannableStringBuilder? = null

    override fun toString(): String {
        return "defaultSource is $defaultSource," +
                "sourceSpan is ${sourceSpan == null}"
    }


}
