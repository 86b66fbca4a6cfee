/*
 * Handles the dialog asking to remove one viewer from the current channel; the viewer is fixed
 * when the listener is built, and the removal goes through the activity's presenter.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.privatelive.ViewerInfo;
import com.belrafen.cinema.pad.utils.DialogUtils;

class RemoveUserDialogListener implements DialogUtils.OnClickListener {

    final DialogUtils dialog;
    /**
     * Only this viewer's user_id is used, and only when enter is pressed.
     */
    final ViewerInfo viewer;
    final PrivateLiveActivity activity;

    RemoveUserDialogListener(PrivateLiveActivity activity, DialogUtils dialog, ViewerInfo viewer) {
        this.activity = activity;
        this.dialog = dialog;
        this.viewer = viewer;
    }

    @Override
    public void cancel() {
        dialog.dismiss();
        VCLogGlobal.getInstance().setActionLog("FY43");
    }

    /**
     * Confirming dismisses the dialog, logs, then asks to remove this viewer from the channel.
     * Cancel only dismisses and logs.
     */
    @Override
    public void enter() {
        dialog.dismiss();
        VCLogGlobal.getInstance().setActionLog("FY44");
        // channelId is read when the button is pressed, not when the listener is built, so it is
        // the activity's channel at that moment.
        activity.mPresenter.removeUser(activity.channelId, viewer.getUser_id());
    }
}
