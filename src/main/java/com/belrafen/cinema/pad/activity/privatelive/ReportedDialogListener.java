/*
 * Ends the live screen from either button of its dialog; only enter reports playback progress
 * before finishing.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.utils.DialogUtils;

/**
 * Both buttons log FY45 and close the screen.
 */
class ReportedDialogListener implements DialogUtils.OnClickListener {

    final PrivateLiveActivity activity;
    final DialogUtils dialog;

    ReportedDialogListener(PrivateLiveActivity activity, DialogUtils dialogUtils) {
        this.activity = activity;
        this.dialog = dialogUtils;
    }

    @Override
    public void enter() {
        dialog.dismiss();
        // Position and duration are read before finish, so the player must still be usable here;
        // cancel skips this report.
        PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, activity.player.getCurrentPosition(), activity.player.getDuration());
        activity.finish();
        VCLogGlobal.getInstance().setActionLog("FY45");
    }

    @Override
    public void cancel() {
        VCLogGlobal.getInstance().setActionLog("FY45");
        // Here finish runs before dismiss, the reverse of the order in enter.
        activity.finish();
        dialog.dismiss();
    }
}
