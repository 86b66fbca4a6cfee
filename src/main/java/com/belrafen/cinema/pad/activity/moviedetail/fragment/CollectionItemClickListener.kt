/*
 * Handles a tap on an item in the collection fragment's list by passing the tapped movie, with the
 * fragment's current season state, to the fragment's click listener.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity

class CollectionItemClickListener internal constructor(private val fragment: CollectionFragment)
    : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {

        // The cast throws if the tapped item is not a MovieSeriousListBean.
        val movieId = (fragment.data[i] as MovieSeriesListEntity.ContentBean.MovieSeriousListBean).movie_id

        // Tapping the movie already shown does nothing.
        if (fragment.movie_id == movieId) {
            return
        }

        val seasonEntity = fragment.movieSeasonEntity
        // Without season data the click is ignored, even when a listener is set.
        if (seasonEntity != null) {
            val mDramaFragment = fragment.dramaFragment
            if (mDramaFragment != null) {
                // The season index is refreshed from the drama fragment's page, mapped back to its
                // season, before it is passed on.
                fragment.seasonIndex = mDramaFragment.seasonIndexOfPage(mDramaFragment.getmSeriesIndex())
            }

            if (fragment.onClickListener != null) {
                val movie = (fragment.data[i] as MovieSeriesListEntity.ContentBean.MovieSeriousListBean)
                val index = movie.movie_serious_index
                // The series index is passed reduced by one, so an entry with movie_serious_index
                // 3 is passed as 2.
                fragment.onClickListener?.onItemClick(movie, index - 1, fragment.seasonIndex, fragment.seasonId, seasonEntity, fragment.seasonPosition)
            }
        }
    }
}
