/*
 * Ends the live screen from either button of its dialog and logs FY10; the buttons differ only in
 * whether dismiss is tried before or after finish.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.utils.DialogUtils;

/**
 * Both buttons report the player position and duration before finish, so the player must still be
 * readable when they are pressed.
 */
class RoomDissolvedDialogListener implements DialogUtils.OnClickListener {

    final PrivateLiveActivity activity;
    final DialogUtils dialog;

    RoomDissolvedDialogListener(PrivateLiveActivity activity, DialogUtils dialogUtils) {
        this.activity = activity;
        this.dialog = dialogUtils;
    }

    @Override
    public void enter() {
        PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, activity.player.getCurrentPosition(), activity.player.getDuration());
        // Dismiss is tried only while the activity is not yet finishing, so it is skipped if
        // finish was already under way.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        activity.finish();
        VCLogGlobal.getInstance().setActionLog("FY10");
    }

    @Override
    public void cancel() {

        PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, activity.player.getCurrentPosition(), activity.player.getDuration());
        VCLogGlobal.getInstance().setActionLog("FY10");
        // finish is called before the isFinishing check, so that check then normally returns true
        // and the dismiss below is skipped.
        activity.finish();
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
