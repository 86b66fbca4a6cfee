/*
 * Toggles playback from the start/pause button. When playing, it pauses, shows the big play icon
 * and switches the button to the play image. Otherwise it starts the video and sends message
 * 100001 again. Each branch logs its own action codes, and both restart the five-second 100010
 * message.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;

class PlayPauseClickListener implements View.OnClickListener {
    final NewExpireActivity activity;

    PlayPauseClickListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            // Pending 100001 messages are dropped while paused; the other branch sends one again
            // on resume, as PlayerPreparedListener does once the duration is known.
            activity.messageHandler.removeMessages(100001);
            VCLogGlobal.getInstance().setActionLog("P42");
            activity.playIcon.setVisibility(View.VISIBLE);
            activity.playIcon.animate().alpha(1).start();
            activity.videoView.pause();
            activity.savePlayerActionLog("2", 0);
            activity.startPauseIcon.setImageResource(R.drawable.play_icon);
        } else {
            activity.startPauseIcon.setImageResource(R.drawable.pause_icon);
            VCLogGlobal.getInstance().setActionLog("P43");
            activity.messageHandler.sendEmptyMessage(100001);
            activity.videoView.start();
            activity.playIcon.setVisibility(View.GONE);
            activity.savePlayerActionLog("3", 0);
        }
        // Same reset as a single tap in GestureListener: only one 100010 message stays pending,
        // five seconds after the last click.
        activity.messageHandler.removeMessages(100010);
        activity.messageHandler.sendEmptyMessageDelayed(100010, 5000);
    }
}
