/*
 * Handles errors from unRegisterObserver's background action: it sends the localized message to
 * the error collector, then prints the stack trace.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager
import io.reactivex.functions.Consumer

internal object UnregisterErrorLogger : Consumer<Throwable>
{
    override fun accept(e: Throwable?)
    {
        ExceptionErrorCollectManager.getInstance().collectError(e!!.localizedMessage)
        e.printStackTrace()
    }

}
