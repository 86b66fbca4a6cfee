/*
 * Handles the buttons on the cover's mobile-data warning layout. Back notifies the status listener
 * and the playback action log. Continue records the choice in preferences, hides the warning,
 * shows a toast and, depending on state, requests a resume.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

import com.belrafen.base.player.log.PLog;
import com.belrafen.cinema.pad.player.log.PlayerActionNewPlayer;
import com.belrafen.cinema.pad.view.MobileWarningLayoutNewPlayer;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class MobileWarningListener implements MobileWarningLayoutNewPlayer.MobileListener {

    final PlayerStatusCover cover;

    MobileWarningListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void clickBack() {
        if (cover.statusListener != null) {
            cover.statusListener.onBack();
        }
        PlayerActionNewPlayer playerActionNewPlayer = cover.playerActionNewPlayer;
        if (playerActionNewPlayer != null) {
            // Passes zeros for the first two values, then the player's current position and
            // duration at the moment back is tapped.
            playerActionNewPlayer.onBack(0, 0, cover.getPlayerStateGetter().getCurrentPosition(), cover.getPlayerStateGetter().getDuration());
        }
    }

    @Override
    public void clickContinuePlay(int mobilePlayState) {
        PLog.d(cover.TAG, "clickContinuePlay" + mobilePlayState);

        // 点击继续播放，表示以后都不提醒
        SPUtils.getInstance().saveBoolean("IS_SHOW_MOBILE_REMIND", true);
        // A mobilePlayState of 2 or a locked auto play always resumes. The lock is cleared first
        // so later checks see it released.
        if (mobilePlayState == 2 || cover.isAutoPlayLocked) {
            cover.isAutoPlayLocked = false;
            cover.mobileWarningLayout.setVisibility(View.GONE);
            cover.mobilePlayToast.show();
            cover.requestResume(null);
        } else {
            // 暂停状态下恢复播放
            if (cover.getPlayerStateGetter() != null && cover.getPlayerStateGetter().getState() == 4) {
                cover.requestResume(null);
            }
            cover.mobileWarningLayout.setVisibility(View.GONE);
            cover.mobilePlayToast.show();
        }
    }
}
