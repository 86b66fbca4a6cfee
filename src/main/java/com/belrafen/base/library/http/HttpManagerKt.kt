/*
 * cancelRequest submits a CancelRequestTask for the tag to SingleThreadExecutor; Java code calls
 * it through HttpManagerKt.
 */
@file:JvmName("HttpManagerKt")

package com.belrafen.base.library.http

import com.belrafen.base.library.util.SingleThreadExecutor

/**
 * 取消网络请求
 * @param tag     请求标记
 */
fun cancelRequest(tag:Any) {
    SingleThreadExecutor.submit( CancelRequestTask(tag) )
}
