package com.belrafen.base.library.http

/**
 * 取消请求的任务
 */
internal class CancelRequestTask(private val tag: Any) : Runnable {

    override fun run() {
        val qCalls = OkHttpInstance.mOkHttpClient.dispatcher().runningCalls()
        val qCalls2 = OkHttpInstance.mOkHttpClient.dispatcher().queuedCalls()
        for (call in qCalls) {
            // 根据请求的 tag 对请求取消
            if (call.request().tag() == tag) {
                call.cancel()
            }
        }
        for (call in qCalls2) {
            if (call.request().tag() == tag) {
                call.cancel()
            }
        }
    }
}
