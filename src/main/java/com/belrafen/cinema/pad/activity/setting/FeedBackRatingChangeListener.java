/*
 * Stores the rating bar value in FeedBackActivity.satisfaction. The int cast truncates toward
 * zero, so a rating of 3.5 is saved as 3.
 */
package com.belrafen.cinema.pad.activity.setting;

import com.common.view.library.ratingbar.CustomRatingBar;

class FeedBackRatingChangeListener implements CustomRatingBar.OnRatingChangeListener {
    final FeedBackActivity activity;

    FeedBackRatingChangeListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onRatingChange(float RatingCount) {
        this.activity.satisfaction = (int) RatingCount;
    }
}
