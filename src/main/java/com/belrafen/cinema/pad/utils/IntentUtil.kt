/*
 * Starts app screens from a Context and returns silently when the Context is null. Each method
 * packs its arguments into the extras of an explicit Intent.
 */
package com.belrafen.cinema.pad.utils

import android.content.Context
import android.content.Intent

import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity
import com.belrafen.cinema.pad.activity.search.CreateChannelHistoryActivity
import com.belrafen.cinema.pad.activity.splendidpreview.SplendidPreviewActivity

object IntentUtil {


    fun jumpCreateChannelActivity(context: Context?) {
        if (context == null) {
            return
        }

        val intent = Intent(context, CreateChannelHistoryActivity::class.java)

        context.startActivity(intent)
    }

    fun jumpMovieDetailAndCommentActivity(
        context: Context?,
        movieId: String,
        movieType: String,
        categoryId: String,
        moviePosition: String,
        viewSource: String,
        isPrevue: Boolean
    ) {

        if (context == null) {
            return
        }

        val intent = Intent(context, NewMovieDetailActivity::class.java)

        // movieId and movieType must be numeric strings; otherwise toInt throws
        // NumberFormatException and no activity starts.
        intent.putExtra("MOVIE_ID", movieId.toInt())
        intent.putExtra("MOVIE_TYPE", movieType.toInt())
        intent.putExtra("CATEGORY_ID", categoryId)
        intent.putExtra("MOVIE_POSITION", moviePosition)
        intent.putExtra("FROM_PAGE_CODE", viewSource)

        context.startActivity(intent)

    }

    fun jumpPreviewListActivity(
        context: Context?,
        currentMovieId: String,
        movie_type: String,
        temId: String,
        position: Int,
        tem_index: String,
        categoryId: String
    ) {
        if (context == null) {
            return
        }
        val intent = Intent(context, SplendidPreviewActivity::class.java)
        // Unlike the detail screen, this one gets MOVIE_ID as a String and MOVIE_POSITION as an
        // Int, so readers must use the matching getter types.
        intent.putExtra("MOVIE_ID", currentMovieId)
        intent.putExtra("MOVIE_TYPE", movie_type.toInt())
        intent.putExtra("CATEGORY_ID", categoryId)
        // temId is stored under lower-case category_id, separate from CATEGORY_ID, which carries
        // categoryId.
        intent.putExtra("category_id", temId)
        intent.putExtra("tem_index", tem_index)
        intent.putExtra("MOVIE_POSITION", position)
        // The source page code is fixed to X3 and is not taken from a parameter.
        intent.putExtra("FROM_PAGE_CODE", "X3")

        context.startActivity(intent)

    }
}
