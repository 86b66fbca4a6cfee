/*
 * Serializable pair of nullable strings that default to empty when not passed.
 */
package com.belrafen.cinema.pad.entity.live

import java.io.Serializable

data class GetWaringResultContent(
    var warning_desc: String? = "",//内容
    var warning_desc_color: String? = ""//颜色
) : Serializable
