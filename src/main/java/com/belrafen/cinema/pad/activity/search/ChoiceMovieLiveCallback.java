/*
 * Opens PrivateLiveActivity on the returned channel for a logged-in user and closes the
 * movie-choice screen. A null result or content, a user id of 0 and any failure leave the screen
 * as it is.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Intent;

import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.entity.search.ChoiceMovieLiveResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class ChoiceMovieLiveCallback extends ObserverCallback<ChoiceMovieLiveResult> {
    final ChoiceMovieActivity activity;

    @Override
    public void onSuccess(ChoiceMovieLiveResult result) {
        if (result == null || result.content == null) return;

        if (UserInfoGlobal.getInstance().getUserId() == 0) {
            return;
        } else {
            // The floating player stops before the live screen opens, and the last query is passed
            // along as LIVE_VIEW_SOURCE.
            FloatPlayerService.stopPlayService(activity);
            Intent intent = new Intent(activity, PrivateLiveActivity.class);
            intent.putExtra("CHANNEL_ID", result.content.channel_id);
            intent.putExtra("LIVE_VIEW_SOURCE", activity.lastQuery);
            activity.startActivity(intent);
            activity.finish();
        }

    }

    @Override
    public void onFailed(String msg) {

    }

    ChoiceMovieLiveCallback(ChoiceMovieActivity activity) {
        this.activity = activity;
    }
}
