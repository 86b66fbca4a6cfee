/*
 * Handles the reply to a join-channel request from LiveActivityNewPlayer. When the reply has
 * content, it stops the floating player service, opens PrivateLiveActivity for the returned
 * channel id and finishes the live activity. On failure it only shows the reason as a toast for
 * 2000 ms.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;

import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;

class JoinChannelCallback extends ObserverCallback<JoinChannelEntity> {
    final LiveActivityNewPlayer activity;

    JoinChannelCallback(LiveActivityNewPlayer liveActivityNewPlayer) {
        this.activity = liveActivityNewPlayer;
    }

    @Override
    public void onSuccess(JoinChannelEntity joinChannelEntity) {
        // A null entity or null content does nothing, so the user stays on the current screen.
        if (joinChannelEntity != null && joinChannelEntity.getContent() != null) {
            FloatPlayerService.stopPlayService(this.activity);
            Intent intent = new Intent(this.activity, PrivateLiveActivity.class);
            intent.putExtra("CHANNEL_ID", joinChannelEntity.getContent().getChannel_id());
            // The channel id and a fixed source value travel as extras for PrivateLiveActivity to
            // read.
            intent.putExtra("LIVE_VIEW_SOURCE", "-87");
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    @Override
    public void onFailed(String reason) {
        ToastUtil.showToast(reason, 2000);
    }
}
