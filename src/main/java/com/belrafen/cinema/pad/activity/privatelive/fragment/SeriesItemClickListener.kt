/*
 * Handles taps in the series list of a SeriesFragment, and does nothing while
 * ResumeCheckUtil.checkTag("series", 600) returns true. It gets the fragment's host activity,
 * checks the tapped position against the adapter data and reads the tapped episode. It returns
 * early when that episode is already the fragment's movieId. Otherwise it searches every season in
 * seasonEntities for an entry with the same movie_id, asks the activity to switch to it, stores
 * the new id on the fragment and logs the change.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment

import android.view.View

import cn.belrafen.vclog.VCLogGlobal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity
import com.belrafen.cinema.pad.utils.ResumeCheckUtil

//系列item点击出来
internal class SeriesItemClickListener(private val seriesFragment: SeriesFragment) :
        BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, pos: Int) {
        if (!ResumeCheckUtil.checkTag("series", 600)) {
            val privateLiveActivity = seriesFragment.liveActivity()
            //判断activity的正确性
            //判断position的正确性
            if (privateLiveActivity != null&&pos>=0&&pos<seriesFragment.adapter.data.size) {
                // The cast assumes that every adapter item is a MovieSeriousListBean; an item of
                // another type throws ClassCastException here.
                val movieSeriousListBean =
                        seriesFragment.adapter.data!![pos] as MovieSeriesListEntity.ContentBean.MovieSeriousListBean?
                if (movieSeriousListBean != null) {
                    //新的item就是正在播放的item直接返回
                    if (seriesFragment.movieId == movieSeriousListBean.movie_id) {
                        return
                    }
                    val movieSeriousListBeans = seriesFragment.seasonEntities
                    // The loop does not break, so every matching entry in every season triggers
                    // changeTelteleplay and setMovieId.
                    for (movieSeriousList in movieSeriousListBeans) {
                        for (bean in movieSeriousList.movie_serious_list) {
                            if (bean.movie_id == movieSeriousListBean.movie_id) {
                                // Season numbers are turned into a zero-based index, so
                                // movie_season_now_number 3 becomes index 2.
                                privateLiveActivity.changeTelteleplay(
                                    movieSeriousList.movie_season_now_number - 1,
                                    movieSeriousListBean
                                )
                                val movieId = movieSeriousListBean.movie_id
                                seriesFragment.setMovieId(movieId)
                            }
                        }
                    }
                    // The log reads seriesFragment.movieId after the loop, so it holds whatever
                    // setMovieId left there, joined by "|" to the tapped id.
                    VCLogGlobal.getInstance().setActionLog("FYU16", seriesFragment.movieId.toString() +"|" + movieSeriousListBean.movie_id)
                }
            }
        }
    }
}
