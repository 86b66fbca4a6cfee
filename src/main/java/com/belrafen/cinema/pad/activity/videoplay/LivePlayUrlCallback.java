/*
 * Takes the live stream address response and fills the activity's live id, name and visible title.
 * It then picks a stream URL and hands it to the activity to play, or shows the play error when
 * the entity, its content or every URL is missing. The URL choice prefers an entry flagged as
 * default rate and otherwise uses the first one.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

import com.belrafen.cinema.pad.entity.live.LivePlayUrlEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 获取直播地址.
 */
class LivePlayUrlCallback extends ObserverCallback<LivePlayUrlEntity> {

    final LiveActivity activity;


    LivePlayUrlCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LivePlayUrlEntity livePlayUrlEntity) {
        // A null entity or content shows the error and skips all later steps.
        if (livePlayUrlEntity == null || livePlayUrlEntity.getContent() == null) {
            activity.showPlayError();
            return;
        }
        activity.movieId = livePlayUrlEntity.getContent().getLive_id();
        activity.movieName = livePlayUrlEntity.getContent().getLive_name();
        activity.titleText.setText(activity.movieName);
        activity.titleText.setVisibility(View.VISIBLE);
        String defaultRateUrl = "";
        if (livePlayUrlEntity.getContent().getMedia_url_list() != null) {
            // The loop never breaks, so if several entries have default_rate 1, the last one wins.
            for (int i = 0; i < livePlayUrlEntity.getContent().getMedia_url_list().size(); i++) {
                if (livePlayUrlEntity.getContent().getMedia_url_list().get(i).getDefault_rate() == 1) {
                    defaultRateUrl = livePlayUrlEntity.getContent().getMedia_url_list().get(i).getMedia_url();
                }
            }
            // Without a default-rate entry the first URL is used; an empty or null list leaves the
            // URL empty.
            if (defaultRateUrl.equals("") && livePlayUrlEntity.getContent().getMedia_url_list().size() > 0) {
                defaultRateUrl = livePlayUrlEntity.getContent().getMedia_url_list().get(0).getMedia_url();
            }
        }
        // An empty URL shows the play error instead of starting playback.
        if (!defaultRateUrl.equals("")) {
            // A null or non-numeric start_position keeps the current previewPosition, and
            // playback still starts.
            try {
                activity.previewPosition = Long.parseLong(livePlayUrlEntity.getContent().getStart_position());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The error text is hidden before playback is handed off.
            activity.errorText.setVisibility(View.GONE);
            activity.handlePlayUrl(defaultRateUrl);
        } else {
            activity.showPlayError();
        }

    }

    @Override
    public void onFailed(String s) {
        activity.showPlayError();
    }

    @Override
    public void onSuccess(LivePlayUrlEntity livePlayUrlEntity, boolean isFromServer) {
        // This overload only records the live id and shows the error; it never starts playback.
        activity.movieId = livePlayUrlEntity.getContent().getLive_id();
        activity.showPlayError();
    }
}
