/*
 * Callbacks from the HDR cover in the new player. They switch playback between the HDR source and
 * the normal source and open a renew dialog for HDR membership. updateHdrVip saves the player
 * state in stateBeforeRenew and pauses the player if needed. onBackClick later reads that state to
 * decide whether playback counts as started. All three methods write directly to the activity's
 * player fields.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.app.Dialog;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.player.cover.HdrCover;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.InternationalRenewDialog;

class PlayerHdrListener implements HdrCover.HdrCoverListener {
    final PlayActivityNewPlayer player;

    PlayerHdrListener(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void enjoyHdrNow(String url, boolean isHdrEnjoy) {
        // When isHdrEnjoy is false, the backup source restarts at position 0. When it is true, any
        // start position already stored in backupDataSource is kept.
        if (!isHdrEnjoy) {
            player.backupDataSource.setStartPos(0);
        }
        // isPlayStarted is reset before play so the switch to the new URL is treated as a fresh
        // start. The URL becomes both the data and the default play URL of the backup source.
        player.isPlayStarted = false;
        player.backupDataSource.setData(url);
        player.backupDataSource.setDefaultPlayUrl(url);
        player.videoPlayer.play(player.backupDataSource, 2, true, true);
        // receiverMode is set after play is called, so it marks that the backup (HDR) source is
        // now the one in use.
        player.receiverMode = 2;
    }

    @Override
    public void onBackClick() {
        // The value from the latest updateHdrVip is used here. State 4 at that moment means
        // playback is still counted as started. Any other state, including a call with no earlier
        // updateHdrVip, counts as not started.
        if (player.stateBeforeRenew == 4) {
            player.isPlayStarted = true;
        } else {
            player.isPlayStarted = false;
        }
        // Playback returns to the main dataSource, not the HDR backup. The screen notch or
        // orientation handling is then updated with mode 1.
        player.videoPlayer.play(player.dataSource, 2, true, true);
        player.updateNotchOrOrientation(1);
    }

    // 开通 HDR vip
    @Override
    public void updateHdrVip() {
        PlayActivityNewPlayer activityNewPlayer = player;
        // The state is captured before any pause, so onBackClick can tell what the player was
        // doing before the renew flow.
        activityNewPlayer.stateBeforeRenew = activityNewPlayer.videoPlayer.getState();
        if (player.stateBeforeRenew == 3) {
            player.videoPlayer.pause();
        }

        if (PumpkinGlobal.getInstance().isOverseas) {
            Dialog dialog = new InternationalRenewDialog(player);
            dialog.show();
            dialog.setOnDismissListener(new PlayDialogDismissListener(PlayerHdrListener.this));
        } else {
            // The domestic dialog gets the logged-in user's phone number. With no user info it
            // gets an empty string instead of null.
            String userPhone = "";
            UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                userPhone = userInfo.user_phone;
            }
            RenewDialog renewDialog = new RenewDialog(player, userPhone);
            renewDialog.setMovieId(player.initialMovieId);
            renewDialog.show(player.getSupportFragmentManager(), "PlayActivityNewPlayer");
            renewDialog.setOnDismissListener(new RenewDialogDismissListener(PlayerHdrListener.this));
            renewDialog.setPlayerListener(new RenewPlayerListener(PlayerHdrListener.this));
        }
    }
}
