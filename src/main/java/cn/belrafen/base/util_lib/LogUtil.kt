package cn.belrafen.base.util_lib

import android.util.Log

/**
 * Logs only when releaseShow is true, and the tag is the receiver's class name.
 */
@JvmOverloads
fun Any.logD(x:Any, releaseShow:Boolean = false){
    if(releaseShow){
        Log.d(this.javaClass.name,x.toString())
    }
}

@JvmOverloads
fun Any.logE(x:Any, releaseShow:Boolean = false){
    if(releaseShow){
        Log.e(this.javaClass.name,x.toString())
    }
}
