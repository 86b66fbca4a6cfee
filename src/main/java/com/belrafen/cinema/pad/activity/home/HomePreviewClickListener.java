package com.belrafen.cinema.pad.activity.home;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.home.adapter.HomeDailyRecommendAdapter;
import com.belrafen.cinema.pad.activity.splendidpreview.SplendidPreviewActivity;
import com.belrafen.cinema.pad.entity.home.HomeDailyRecommendEntity;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;

/**
 * Opens the trailer preview for a tapped daily recommendation.
 */
class HomePreviewClickListener implements HomeDailyRecommendAdapter.OnHomePreviewItemClick {
    final YoungModelHomeActivity activity;
    HomePreviewClickListener(YoungModelHomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(int position) {
        // A true result from ResumeCheckUtil.checkTag drops the click.
        if (ResumeCheckUtil.checkTag("YoungModelHome")) {
            return;
        }

        if (activity.prevueList != null) {
            // position must be a valid index into prevueList. The same entry supplies the
            // logged id, the movie id and the movie type.
            VCLogGlobal.getInstance().setActionLog("H38", ((HomeDailyRecommendEntity) activity.prevueList.get(position)).trailler_movieId);
            Intent intent = new Intent(activity, SplendidPreviewActivity.class);
            intent.putExtra("MOVIE_ID", ((HomeDailyRecommendEntity) activity.prevueList.get(position)).trailler_movieId);
            intent.putExtra("MOVIE_TYPE", ((HomeDailyRecommendEntity) activity.prevueList.get(position)).movie_type);
            intent.putExtra("CATEGORY_ID", "-8");
            // activity.prevueEntity must be set. Both a fixed CATEGORY_ID and the activity's
            // category_id are sent.
            intent.putExtra("category_id", activity.prevueEntity.category_id);
            intent.putExtra("MOVIE_POSITION", position);
            intent.putExtra("FROM_PAGE_CODE", "X3");
            activity.startActivity(intent);
        }
    }
}
