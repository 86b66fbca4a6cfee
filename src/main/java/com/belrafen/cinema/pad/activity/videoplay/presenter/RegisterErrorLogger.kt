/*
 * Handles errors from registerObserver's background action: it sends the throwable's localized
 * message to the error collector, then prints the stack trace.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager
import io.reactivex.functions.Consumer

internal object RegisterErrorLogger : Consumer<Throwable>
{

    override fun accept(it: Throwable)
    {
        ExceptionErrorCollectManager.getInstance().collectError(it.localizedMessage)
        it.printStackTrace()
    }

}
