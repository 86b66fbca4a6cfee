/*
 * Cancels each OkHttp call, running or queued on the shared client's dispatcher, whose request tag
 * equals the given tag by equals().
 */
package com.belrafen.base.library.http

/**
 * 取消请求的任务
 */
internal class CancelRequestTask(private val tag: Any) : Runnable {

    override fun run() {
        val runningCalls = OkHttpInstance.mOkHttpClient.dispatcher().runningCalls()
        val queuedCalls = OkHttpInstance.mOkHttpClient.dispatcher().queuedCalls()
        for (call in runningCalls) {
            // 根据请求的 tag 对请求取消
            if (call.request().tag() == tag) {
                call.cancel()
            }
        }
        // Queued calls are cancelled as well, so they never start.
        for (call in queuedCalls) {
            if (call.request().tag() == tag) {
                call.cancel()
            }
        }
    }
}
