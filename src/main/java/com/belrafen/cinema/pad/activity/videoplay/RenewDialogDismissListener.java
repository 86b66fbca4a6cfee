/*
 * Restores playback when the renew dialog closes, using the same rule as the generic dialog
 * dismiss listener. playState 4 pauses, 3 resumes, and any other state leaves the player alone.
 * The player is reached through the PlayerHdrListener holder.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.DialogInterface;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;

class RenewDialogDismissListener implements RenewDialog.OnDismissListener {

    final PlayerHdrListener holder;

    RenewDialogDismissListener(PlayerHdrListener holder) {
        this.holder = holder;
    }


    @Override
    public void onDismiss(DialogInterface  dialogInterface) {
        //恢复弹窗前的播放状态
        if (holder.player.playState == 4) {
            BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "暂停");
            holder.player.videoPlayer.pause();
        } else if (holder.player.playState == 3) {
            BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "播放");
            holder.player.videoPlayer.resume();
        }
    }
}
