/*
 * Confirm handler for the pause dialog: it pauses the video player when playState is 4 and resumes
 * it when it is 3, then dismisses the shared DialogUtils dialog. Any other state only dismisses
 * the dialog, and cancel does nothing.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.DialogUtils;

/**
 * 暂停界面的点击事件
 */
class PlayPauseDialogListener implements DialogUtils.OnClickListener {
    final PlayerStatusHandler parent;

    PlayPauseDialogListener(PlayerStatusHandler parent) {
        this.parent = parent;
    }

    @Override
    public void enter() {
        if (parent.activity.playState == 4) {
            BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "暂停");
            parent.activity.videoPlayer.pause();
        } else if (parent.activity.playState == 3) {
            BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "播放");
            parent.activity.videoPlayer.resume();
        }
        DialogUtils.getInstance(parent.activity).dismiss();
    }

    @Override
    public void cancel() {

    }
}
