/*
 * Builds two visibility logs for the home page RecyclerView and sends each to VCLogGlobal as an
 * action log: one for the visible rows and one for the movies visible inside them. Each entry is a
 * set of fields joined by "##", and entries are joined by commas. Two paths trigger a log.
 * scrollStatusChange posts the shared CreateLogRunnable on the main Handler once scrolling has
 * stayed idle long enough, but only while isResume is true. createLog submits a
 * RecyclerViewLogRunnable to SingleThreadExecutor. Both paths read recyclerView, and both share
 * the two result caches, so an unchanged screen is not sent twice.
 */
package com.belrafen.cinema.pad.vclog

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belrafen.base.util_lib.LogUtil
import cn.belrafen.vclog.VCLogGlobal
import com.belrafen.base.library.util.SingleThreadExecutor
import com.belrafen.cinema.pad.request.HomeFragmentModel
import com.belrafen.cinema.pad.utils.SharedUtils
import com.belrafen.cinema.pad.view.home.list.AbsHomeListView

object HomePageLightLogManager {
    private val tag = "HomePageLightLogManager"
    var recyclerView : RecyclerView? = null
    /**
     * The no-argument Handler binds to the looper of the thread that first touches this object,
     * and delayed logs run on that thread.
     */
    private val handler = Handler()
    var isResume = false

    var temLogResultCache:String? = null
    var movieLogResultCache:String? = null

    /**
     * A single shared instance lets clear() remove the exact Runnable that was posted.
     */
    private val scrollRunnable = CreateLogRunnable.instance

    fun getTAG(): String {
        return tag
    }

    fun clear() {
        handler.removeCallbacks(scrollRunnable)
    }

    fun createLog() {
        recyclerView?.let { SingleThreadExecutor.submit(RecyclerViewLogRunnable(it)) }
    }

    /**
     * Leaving the resumed state cancels any pending delayed log, and scrollStatusChange then posts
     * nothing until resume is reported again.
     */
    fun onResumeStatusChange(isResume:Boolean) {
        this.isResume = isResume
        if (!isResume) {
            clear()
        }
    }

    /**
     * Every state change cancels the pending post first, so a log fires only after scrolling stays
     * idle for the full delay. For example, an idle state at 0 ms followed by a drag at 1000 ms
     * cancels the 2000 ms post.
     */
    fun scrollStatusChange(newState: Int , milliSecond:Long = 2000){
        clear()
        if (!isResume) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            handler.postDelayed(scrollRunnable , milliSecond)
        }
    }

    /**
     * Appends one entry per visible movie in a row's inner list:
     * index##movie_id##tem_id##category##pageType##partMan##null. A comma follows every entry
     * except the last one in the last row. The builder comes back unchanged when the row is not
     * linear or has no data.
     */
    private fun appendMovieLogs(absHomeListView: AbsHomeListView<*>, movieLogBuilder:StringBuilder , scrollToEnd:Boolean , partMan:String) : StringBuilder {
        val layoutManager = absHomeListView.recyclerView!!.layoutManager as? LinearLayoutManager ?: return movieLogBuilder
        val dataEntity = absHomeListView.dataEntity ?: return movieLogBuilder
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        val lastIndex = layoutManager.findLastVisibleItemPosition()
        // A row with no movie laid out reports NO_POSITION (-1): nothing to log.
        if (firstIndex < 0) return movieLogBuilder
        for (i in firstIndex..lastIndex) {
            val movieDataList = dataEntity.dataList ?: break
            // Visible positions past the end of the data list end the loop, and so does -1 (a row
            // with nothing laid out yet).
            if (i < 0 || i > movieDataList.size - 1) break
            // A null entry is skipped and adds no comma.
            val entity = dataEntity.dataList?.get(i) ?: continue
            movieLogBuilder.append(entity.index.toString() + "##")
            movieLogBuilder.append(entity.movie_id.toString() + "##")
            movieLogBuilder.append("${dataEntity.tem_id}##")
            movieLogBuilder.append("${HomeFragmentModel.currentCategoryId}##")
            movieLogBuilder.append("${HomeFragmentModel.currentHomePageType}##")
            movieLogBuilder.append("${partMan}")
            movieLogBuilder.append("##null")
            if (i != lastIndex || !scrollToEnd) {
                movieLogBuilder.append(",")
            }
        }
        return movieLogBuilder
    }



    /**
     * Position 0 is the daily item, taken from HomeFragmentModel. Every other position is read
     * from the child view at i - firstVisibleItemIndex. For example, with first visible position
     * 2, position 3 maps to child 1.
     */
    fun logVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        val linearManager = layoutManager as? LinearLayoutManager
        linearManager?.run {
            val partMan = getPartMan()
            val firstVisibleItemIndex = findFirstVisibleItemPosition()
            val lastVisibleItemIndex = findLastVisibleItemPosition()
            val temLogBuilder = StringBuilder()
            var movieLogBuilder = StringBuilder()


            for (i in firstVisibleItemIndex..lastVisibleItemIndex) {
                LogUtil.d(tag , "log position:$i")
                if (i == 0) {
                    val data = HomeFragmentModel.dailyData ?: continue
                    movieLogBuilder.append(data.index.toString() + "##")
                    movieLogBuilder.append(data.movie_id.toString() + "##")
                    // The daily item has no row id, so "null" goes in that field, and its entry
                    // always ends with a comma.
                    movieLogBuilder.append("null##")
                    movieLogBuilder.append("${HomeFragmentModel.currentCategoryId}##")
                    movieLogBuilder.append("${HomeFragmentModel.currentHomePageType}##")
                    movieLogBuilder.append("${partMan}")
                    movieLogBuilder.append("##null")
                    movieLogBuilder.append(",")
                } else {
                    val absHomeListView =
                            recyclerView.getChildAt(i - firstVisibleItemIndex) as? AbsHomeListView<*>
                                    ?: return
                    val entity = absHomeListView.dataEntity ?: return
                    temLogBuilder.append(entity.tem_index.toString() + "##")
                    temLogBuilder.append(entity.tem_id.toString() + "##")
                    temLogBuilder.append("${HomeFragmentModel.currentCategoryId}##")
                    temLogBuilder.append("${HomeFragmentModel.currentHomePageType}##")
                    temLogBuilder.append("${partMan}")
                    temLogBuilder.append("##null")
                    if (i != lastVisibleItemIndex) {
                        temLogBuilder.append(",")
                    }
                    movieLogBuilder = appendMovieLogs(absHomeListView , movieLogBuilder ,
                            i == lastVisibleItemIndex ,partMan )
                }
            }
            val temLogResult = temLogBuilder.toString()
            val movieLogResult = movieLogBuilder.toString()
            LogUtil.d(tag , "temLogResult:$temLogResult")
            LogUtil.d(tag , "movieLogResult:$movieLogResult")
            if (temLogResult != temLogResultCache || movieLogResult != movieLogResultCache) {
                VCLogGlobal.getInstance().setActionLog("H772", temLogResult)
                temLogResultCache = temLogResult
                VCLogGlobal.getInstance().setActionLog("H771", movieLogResult)
                movieLogResultCache = movieLogResult
            }
        }
    }


    /**
     * The private constructor means the only instance is the one held by the companion object.
     */
    internal class CreateLogRunnable private constructor() : Runnable {
        override fun run() {
            if(recyclerView != null) {
                logVisibleItems(recyclerView!!)
            }
        }
        companion object {
            val instance: CreateLogRunnable = CreateLogRunnable()
        }
    }


    /**
     * Carries its own view reference and runs on the executor thread, not on the Handler.
     */
    internal class RecyclerViewLogRunnable(val recyclerView: RecyclerView) : Runnable {
        override fun run() {
            logVisibleItems(recyclerView)
        }
    }
}

// "c" in teenager mode, "s" otherwise
fun getPartMan(): String {
    return if (SharedUtils.getIsTeenagerModel()) "c" else "s"
}
