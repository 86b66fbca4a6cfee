/*
 * Handles the exchange-order result for the short-play completion screen. On failure the server
 * message is shown as a toast. On success, when the content has either is_success or success set,
 * it shows the pay-success toast and stops the floating player service. It then relaunches
 * PlayActivityNewPlayer with the activity's movie, season, episode, detail and cache values and
 * closes the completion screen.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;
import android.os.Bundle;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.vodpay.CreateExchangeOrderEntity;
import com.belrafen.cinema.pad.entity.vodpay.UserExchangeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;

class ExchangeResultCallback extends ObserverCallback<UserExchangeResult> {
    final VodShortPlayCompleteActivity activity;

    ExchangeResultCallback(VodShortPlayCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.showToast(message, 2000);
    }

    @Override
    public void onSuccess(UserExchangeResult result) {
        // A null result, or content with neither flag set, does nothing, so the user stays on this
        // screen with no message.
        if (result != null) {
            CreateExchangeOrderEntity content = result.content;
            if (content != null && (content.is_success || content.success)) {
                ToastUtil.showToast(R.string.pay_success, 2000);
                FloatPlayerService.stopPlayService(this.activity);
                Bundle bundle = new Bundle();
                bundle.putInt("VIDEO_PLAY_MOVIE_ID", this.activity.movieId);
                bundle.putInt("VIDEO_PLAY_SEASON_ID", this.activity.seasonId);
                bundle.putInt("VIDEO_PLAY_PLAY_NUM", this.activity.playNum);
                bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", this.activity.movieDetail);
                bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", this.activity.isCache);
                // These are the same keys and fixed values that VodPayListener sends, so both
                // paths open the player the same way.
                bundle.putString("CATEGORY_ID", "-13");
                bundle.putString("CATEGORY_OUTSIDE_ID", this.activity.categoryOutsideId);
                bundle.putString("FROM_PAGE_CODE", "X25");
                Intent intent = new Intent(this.activity, PlayActivityNewPlayer.class);
                intent.putExtras(bundle);
                // Calling finish() after startActivity closes this screen, so going back does not
                // return to it.
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }

    }
}
