/*
 * One Gson, created when the object first loads, is returned to every getGson caller.
 */
package com.belrafen.base.library.util

import com.google.gson.Gson

/**
 * 共用的 Gson
 */
object GsonInstance {
    private val gson = Gson()

    fun getGson(): Gson {
        return gson
    }
}
