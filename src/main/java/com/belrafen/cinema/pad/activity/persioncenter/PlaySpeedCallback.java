/*
 * Shows or hides MineFragment's lab entry from the server's play-speed control flag: an
 * open_status of true makes the lab layout visible and false hides it.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.view.View;

import com.belrafen.cinema.pad.entity.playspeed.PlaySpeedControlEntity;
import com.belrafen.cinema.pad.entity.playspeed.PlaySpeedControlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class PlaySpeedCallback extends ObserverCallback<PlaySpeedControlResult> {

    final MineFragment outerFragment;

    PlaySpeedCallback(MineFragment fragment){
        outerFragment = fragment;
    }

    @Override
    public void onSuccess(PlaySpeedControlResult result) {

        // A missing result or content, like a request failure, leaves the lab layout's visibility
        // as it was.
        if (result == null || result.content == null) {

            return;
        } else {

            PlaySpeedControlEntity playSpeedControlEntity = result.content;

            if (playSpeedControlEntity.open_status) {

                //后台控制实验室可见
                outerFragment.labLayout.setVisibility(View.VISIBLE);
            } else {
                outerFragment.labLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailed(String errorMsg) {

    }
}
