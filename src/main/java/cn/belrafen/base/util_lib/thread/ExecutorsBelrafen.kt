/*
 * Runs submitted Runnables on a single shared cached thread pool created with the object.
 */
package cn.belrafen.base.util_lib.thread

import java.util.concurrent.Executors

object ExecutorsBelrafen {
    private val cacheThreadPool = Executors.newCachedThreadPool()

    fun submitToCacheThreadPool(action: Runnable) {
        cacheThreadPool.submit(action)
    }

}
