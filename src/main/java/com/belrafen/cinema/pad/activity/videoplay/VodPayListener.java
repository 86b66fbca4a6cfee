/*
 * When the scan-pay dialog reports a payment, stops the floating player service and shows the
 * pay-success toast. It then opens PlayActivityNewPlayer with the completion screen's movie,
 * season, episode, detail and cache values and closes that screen. It builds the same extras as
 * ExchangeResultCallback.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;
import android.os.Bundle;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.ShortVodScanPayDialog;

class VodPayListener implements ShortVodScanPayDialog.OnVodScanPayListener {
    final VodShortPlayCompleteActivity activity;

    VodPayListener(VodShortPlayCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay(boolean success) {
        FloatPlayerService.stopPlayService(this.activity);
        ToastUtil.showToast(R.string.pay_success, 2000);
        Bundle bundle = new Bundle();
        bundle.putInt("VIDEO_PLAY_MOVIE_ID", this.activity.movieId);
        bundle.putInt("VIDEO_PLAY_SEASON_ID", this.activity.seasonId);
        bundle.putInt("VIDEO_PLAY_PLAY_NUM", this.activity.playNum);
        bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", this.activity.movieDetail);
        bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", this.activity.isCache);
        bundle.putString("CATEGORY_ID", "-13");
        bundle.putString("CATEGORY_OUTSIDE_ID", this.activity.categoryOutsideId);
        bundle.putString("FROM_PAGE_CODE", "X25");
        Intent intent = new Intent(this.activity, PlayActivityNewPlayer.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
