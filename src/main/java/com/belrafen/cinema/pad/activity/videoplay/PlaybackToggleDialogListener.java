/*
 * Button handler for a dialog that toggles playback. Confirming pauses the video when playState is
 * 4 and resumes it when playState is 3. Any other state changes nothing, but the shared dialog is
 * dismissed in every case. Cancel leaves the player untouched.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.DialogUtils;

class PlaybackToggleDialogListener implements DialogUtils.OnClickListener {
    final RateChoiceHandler owner;

    PlaybackToggleDialogListener(RateChoiceHandler owner) {
        this.owner = owner;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void enter() {
        if (this.owner.player.playState == 4) {
            BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "暂停");
            this.owner.player.videoPlayer.pause();
        } else if (this.owner.player.playState == 3) {
            BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "播放");
            this.owner.player.videoPlayer.resume();
        }

        DialogUtils.getInstance(this.owner.player).dismiss();
    }
}
