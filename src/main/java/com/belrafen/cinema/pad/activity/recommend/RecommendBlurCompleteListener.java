package com.belrafen.cinema.pad.activity.recommend;

import android.content.Intent;

import com.common.view.library.blurbehind.OnBlurCompleteListener;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;

/**
 * 模糊完成，跳转到单品页面
 */
class RecommendBlurCompleteListener implements OnBlurCompleteListener {
    final /* synthetic */ RecommendActivity activity;

    RecommendBlurCompleteListener(RecommendActivity recommendActivity) {
        this.activity = recommendActivity;
    }

    @Override
    public void onBlurComplete() {
        //前往单品
        Intent intent = new Intent(activity, NewMovieDetailActivity.class);
        // Opens the detail page for movieDetail, not currentMovie, so movieDetail has to be set
        // before the blur completes.
        intent.putExtra("MOVIE_ID", activity.movieDetail.movie_id);
        intent.putExtra("MOVIE_TYPE", activity.movieDetail.movie_type);
        intent.putExtra("CATEGORY_ID", "-18");
        intent.putExtra("FROM_PAGE_CODE", "X34");
        // Suppresses the transition animation when the detail page opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
