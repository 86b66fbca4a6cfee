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
        // Enter toggles playback: state 4 pauses and state 3 resumes. Any other state only closes
        // the dialog.
        if (parent.player.playerState == 4) {
            BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "暂停");
            parent.player.videoPlayer.pause();
        } else if (parent.player.playerState == 3) {
            BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "播放");
            parent.player.videoPlayer.resume();
        }
        DialogUtils.getInstance(parent.player).dismiss();
    }

    @Override
    public void cancel() {

    }
}
