/*
 * When a dialog closes, playback resumes only if the activity recorded that the video was playing
 * before the dialog, and the big play icon is hidden to match.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框消失，是否需要继续播放
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    final NewExpireActivity activity;

    DialogDismissListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.wasPlayingBeforeDialog) {
            activity.videoView.start();
            activity.playIcon.setVisibility(View.GONE);
        }
    }
}
