/*
 * Closes the player when the renew dialog asks for it, first resuming after renewal according to
 * how far playback had got.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;

class RenewPlayerListener implements RenewDialog.PlayerListener {

    final PlayerHdrListener holder;

    RenewPlayerListener(PlayerHdrListener holder) {
        this.holder = holder;
    }

    @Override
    public void finish() {
        // The saved position is divided by 1000 before comparison, so 59999 becomes 59. A value
        // below proScreenDuration resumes with false, an equal one resumes with true, and a larger
        // one skips resuming before finish.
        long currentPostion = holder.player.savedPosition / 1000;
        BelrafenLogUtil.e("--------------------", currentPostion + "-----" + holder.player.proScreenDuration);
        if (currentPostion < holder.player.proScreenDuration) {
            holder.player.resumeAfterRenew(false);
        } else if (currentPostion == holder.player.proScreenDuration) {
            holder.player.resumeAfterRenew(true);
        }
        holder.player.finish();
    }

}
