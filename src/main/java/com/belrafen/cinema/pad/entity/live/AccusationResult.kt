/*
 * Extends BaseEntity, carrying a list of AccustationConfig entries as content.
 */
package com.belrafen.cinema.pad.entity.live

import com.belrafen.vcinemalibrary.base.BaseEntity

data class AccusationResult(val content: List<AccustationConfig>) : BaseEntity()
