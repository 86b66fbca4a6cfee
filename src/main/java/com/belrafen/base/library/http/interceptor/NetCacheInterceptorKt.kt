/*
 * Counts a media type as text when its type is text or its subtype is json, xml, html or
 * webviewhtml, so application/json qualifies.
 */
@file:JvmName("NetCacheInterceptorKt")

package com.belrafen.base.library.http.interceptor

import okhttp3.MediaType

val MediaType.isText: Boolean
    get() {
        if (this.type() == "text") {
            return true
        }
        val subtype = this.subtype()
        return (subtype == "json" || subtype == "xml" || subtype == "html" || subtype == "webviewhtml")
    }
