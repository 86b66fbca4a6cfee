/*
 * Wraps a single ViewerContent as the content field of a BaseEntity subclass.
 */
package com.belrafen.cinema.pad.entity.privatelive

import com.belrafen.vcinemalibrary.base.BaseEntity

data class ViewerEntity(
        val content: ViewerContent
):BaseEntity()
