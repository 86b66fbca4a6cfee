/*
 * Runs submitted tasks one at a time, in submission order, on one shared background thread.
 */
package com.belrafen.cinema.pad.utils

import java.util.concurrent.Executors

/**
 * @desc: 线程池工具类
 */
object SingleThreadExecutor {
    private val executor = Executors.newSingleThreadExecutor()

    fun submit( runnable: Runnable) {
        executor.execute(runnable)
    }
}
