/*
 * Turns a private-channel response into live playback on the activity. It copies the channel id,
 * live name and channel name into the activity and its state cover, picks a stream URL from the
 * media list, converts the start position to seconds and starts playback. Missing content, a
 * missing play detail or an empty URL instead stops and resets the player.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.live.LivePlayUrlEntity;
import com.belrafen.cinema.pad.entity.privatelive.PrivateChannelEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class PrivateChannelCallback extends ObserverCallback<PrivateChannelEntity> {
    final LiveActivityNewPlayer player;

    PrivateChannelCallback(LiveActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onFailed(String message) {
        this.player.stopAndResetPlayer();
    }

    @Override
    public void onSuccess(PrivateChannelEntity entity) {
        if (entity != null && entity.getContent() != null && entity.getContent().getOnline_play_detail() != null) {
            this.player.movieCode = entity.getContent().getChannel_id();
            this.player.playTitle = entity.getContent().getOnline_play_detail().getLive_name();
            this.player.roomNameText.setText(entity.getContent().getChannel_name());
            this.player.stateCover.setLiveId(this.player.movieCode);
            this.player.stateCover.setTitleLive(this.player.playTitle);
            this.player.stateCover.setTitleStatus(0);
            String mediaUrl = "";
            if (entity.getContent().getOnline_play_detail().getMedia_url_list() != null) {
                // The loop does not stop at a match, so when several entries have default_rate 1,
                // the last one's URL and movie id win.
                for (int i = 0; i < entity.getContent().getOnline_play_detail().getMedia_url_list().size(); ++i) {
                    if (((LivePlayUrlEntity.ContentBean.MediaUrlListBean) entity.getContent().getOnline_play_detail().getMedia_url_list().get(i)).getDefault_rate() == 1) {
                        mediaUrl = ((LivePlayUrlEntity.ContentBean.MediaUrlListBean) entity.getContent().getOnline_play_detail().getMedia_url_list().get(i)).getMedia_url();
                        this.player.stateCover.setMovieId(((LivePlayUrlEntity.ContentBean.MediaUrlListBean) entity.getContent().getOnline_play_detail().getMedia_url_list().get(i)).getMovie_id() + "");
                    }
                }

                // With no default entry, the first entry is used. An empty list leaves the URL
                // empty.
                if (mediaUrl.equals("") && entity.getContent().getOnline_play_detail().getMedia_url_list().size() > 0) {
                    mediaUrl = ((LivePlayUrlEntity.ContentBean.MediaUrlListBean) entity.getContent().getOnline_play_detail().getMedia_url_list().get(0)).getMedia_url();
                    this.player.stateCover.setMovieId(((LivePlayUrlEntity.ContentBean.MediaUrlListBean) entity.getContent().getOnline_play_detail().getMedia_url_list().get(0)).getMovie_id() + "");
                }
            }

            if (!mediaUrl.equals("")) {
                String startPosition = entity.getContent().getOnline_play_detail().getStart_position();

                try {
                    if (!TextUtils.isEmpty(startPosition)) {
                        long position = Long.parseLong(startPosition);
                        // values longer than 10 digits are in milliseconds
                        if (startPosition.length() > 10) {
                            // For example, "12345678901" (11 digits) becomes 12345678.
                            position = Long.parseLong(startPosition) / 1000L;
                        }

                        // A value outside the int range or a non-numeric string throws an
                        // exception, which is caught, and startPosition keeps its earlier value.
                        this.player.startPosition = Integer.parseInt("" + position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Uses whatever startPosition holds, including an earlier value when the string
                // was empty or could not be parsed.
                this.player.dataSource.setStartPos(this.player.startPosition);
                this.player.stateCover.setErrorRemindStatus(8);
                this.player.startPlayback(mediaUrl);
            } else {
                this.player.stopAndResetPlayer();
            }

        } else {
            this.player.stopAndResetPlayer();
        }
    }
}
