/*
 * Handles the two buttons of the mobile-network warning on an HdrCover. Back notifies the cover's
 * listener and reports the current position and duration through playerActionNewPlayer. Continue
 * either restarts from the last position, or saves the reminder flag, resumes playback and hides
 * the warning.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

import com.belrafen.cinema.pad.view.MobileWarningLayoutNewPlayer;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 移动网络提醒回调（返回、继续播放）。
 */
class HdrMobileWarningListener implements MobileWarningLayoutNewPlayer.MobileListener {

    /** 这是这个类的所有者 */
    final HdrCover cover;

    HdrMobileWarningListener(HdrCover cover) {
        this.cover = cover;
    }

    @Override
    public void clickBack() {
        if (cover.listener != null) {
            cover.listener.onBackClick();
        }
        // The two back callbacks are checked separately, so either one can be absent without
        // skipping the other.
        if (cover.playerActionNewPlayer != null) {
            cover.playerActionNewPlayer.onBack(0, 0, cover.getPlayerStateGetter().getCurrentPosition(), cover.getPlayerStateGetter().getDuration());
        }
    }

    @Override
    public void clickContinuePlay(int playerState) {
        // When playerState is 2, playback restarts from the last position, but only if the player
        // reports state -1. This branch leaves the warning layout as it is.
        if (playerState == 2) {
            if (cover.getPlayerStateGetter().getState() == -1) {
                cover.playFromLastPosition();
            }
        } else {
            // Any other playerState stores IS_SHOW_MOBILE_REMIND as true. Resume is requested only
            // when the state is 4, but the warning is hidden in every case.
            SPUtils.getInstance().saveBoolean("IS_SHOW_MOBILE_REMIND", true);
            if (cover.getPlayerStateGetter() != null) {
                if (cover.getPlayerStateGetter().getState() == 4) {
                    cover.requestResume(null);
                }
            }
            cover.mobileWarningLayout.setVisibility(View.GONE);
        }
    }
}
