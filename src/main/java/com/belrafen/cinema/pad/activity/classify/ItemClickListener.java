/*
 * Opens the detail screen for a tapped grid poster and records the tap in the action log. The item
 * is looked up in movieAdapter's data list by the clicked position.
 */
package com.belrafen.cinema.pad.activity.classify;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.precyclerview.interfaces.OnItemClickListener;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;

class ItemClickListener implements OnItemClickListener {
    @NonNull
    final MovieClassifyActivity activity;

    ItemClickListener(@NonNull MovieClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, NewMovieDetailActivity.class);
        // The position indexes movieAdapter's list directly. That item supplies the movie ID, the
        // type and its own list index.
        intent.putExtra("MOVIE_ID", activity.movieAdapter.getDataList().get(position).movie_id);
        intent.putExtra("MOVIE_TYPE", activity.movieAdapter.getDataList().get(position).movie_type);
        intent.putExtra("CATEGORY_ID", activity.categoryId);
        // The logged page code is the category ID alone, or the outside ID and the category ID
        // joined by a bar when an outside ID exists; for example, outside 3 and category 17 give
        // 3|17.
        String pageCode = "" + activity.categoryId;
        if (activity.categoryOutsideId != null) {
            pageCode = activity.categoryOutsideId + "|" + activity.categoryId;
            intent.putExtra("CATEGORY_OUTSIDE_ID", activity.categoryOutsideId);
        }
        intent.putExtra("FROM_PAGE_CODE", "X5");
        intent.putExtra("MOVIE_POSITION", activity.movieAdapter.getDataList().get(position).movie_index);
        // setFlags replaces any flags already on the intent with the no-animation flag alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);

        // 上报格式：movie_index|pageCode|movie_id
        VCLogGlobal.getInstance().setActionLog("C8",
                "" + activity.movieAdapter.getDataList().get(position).movie_index + "|" + pageCode + "|" + activity.movieAdapter.getDataList().get(position).movie_id);

    }
}
