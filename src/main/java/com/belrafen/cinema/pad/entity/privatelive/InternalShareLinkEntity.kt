package com.belrafen.cinema.pad.entity.privatelive

import com.belrafen.vcinemalibrary.base.BaseEntity

/**
 * 社交分享接口
 */
data class InternalShareLinkEntity(val content: String) : BaseEntity() {
}
