/*
 * When its dialog closes, hides the bottom UI menu on the activity's playParentLayout again and,
 * if a status cover exists, shows that cover's container.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.DialogInterface;

import cn.tortetec.exoplayer.utils.AppUtil;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final PlayerStatusHandler parent;

    DialogDismissListener(PlayerStatusHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppUtil.hideBottomUiMenu(parent.activity.playParentLayout);
        if (parent.activity.statusCover != null) {
            parent.activity.statusCover.showContainer();
        }
    }
}
