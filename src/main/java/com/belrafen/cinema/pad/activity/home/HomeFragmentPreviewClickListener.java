/*
 * Handles a tap on a daily-recommend preview item. It logs action H38 with the item's trailer
 * movie id, then starts SplendidPreviewActivity with extras for the movie id, movie type, tapped
 * position, source page and the preview category's id. It reads previewList and prevueCategory
 * from the fragment when the tap happens, so both must already be set.
 */
package com.belrafen.cinema.pad.activity.home;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.home.adapter.HomeDailyRecommendAdapter;
import com.belrafen.cinema.pad.activity.splendidpreview.SplendidPreviewActivity;
import com.belrafen.cinema.pad.entity.home.HomeDailyRecommendEntity;

class HomeFragmentPreviewClickListener implements HomeDailyRecommendAdapter.OnHomePreviewItemClick {
    final HomeFragment fragment;

    HomeFragmentPreviewClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // A null previewList makes the tap do nothing. Otherwise position indexes the list
        // directly and must be inside its range.
        if (fragment.previewList != null) {
            VCLogGlobal.getInstance().setActionLog("H38", ((HomeDailyRecommendEntity) fragment.previewList.get(position)).trailler_movieId);

            Intent previewIntent = new Intent(fragment.getActivity(), SplendidPreviewActivity.class);
            previewIntent.putExtra("MOVIE_ID", ((HomeDailyRecommendEntity) fragment.previewList.get(position)).trailler_movieId);
            previewIntent.putExtra("MOVIE_TYPE", ((HomeDailyRecommendEntity) fragment.previewList.get(position)).movie_type);
            previewIntent.putExtra("CATEGORY_ID", "-8");
            previewIntent.putExtra("category_id", fragment.prevueCategory.category_id); // 透传category_id
            previewIntent.putExtra("MOVIE_POSITION", position);
            previewIntent.putExtra("FROM_PAGE_CODE", "X3");
            fragment.startActivity(previewIntent);
        }
    }
}
