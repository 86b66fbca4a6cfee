/*
 * Logging helpers over android.util.Log: the Any extensions tag with the receiver's runtime class
 * name and write only when releaseShow is true, while LogUtil takes explicit tags and obeys its
 * mutable ENABLE_LOG switch.
 */
package cn.belrafen.base.util_lib

import android.util.Log

@JvmOverloads
fun Any.logD(message:Any, releaseShow:Boolean = false){
    if(releaseShow){
        Log.d(this.javaClass.name,message.toString())
    }
}

@JvmOverloads
fun Any.logE(message:Any, releaseShow:Boolean = false){
    if(releaseShow){
        Log.e(this.javaClass.name,message.toString())
    }
}

/**
 * Tagged logging that can be switched off as a whole through ENABLE_LOG.
 */
object LogUtil {

    var ENABLE_LOG = true

    fun d(tag: String, msg: String) {
        if (ENABLE_LOG) {
            Log.d(tag, msg)
        }
    }

    fun e(tag: String, msg: String) {
        if (ENABLE_LOG) {
            Log.e(tag, msg)
        }
    }
}
