/*
 * On dismiss of the RenewDialog, resumes the video and hides the big play icon, but only if
 * wasPlayingBeforeDialog is set; this is the same rule DialogDismissListener applies to other
 * dialogs.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.content.DialogInterface;
import android.view.View;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;

/**
 * 续费对话框消失，是否需要继续播放
 */
class RenewDialogDismissListener implements RenewDialog.OnDismissListener {
    final NewExpireActivity activity;

    RenewDialogDismissListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 是否需要播放
        if (activity.wasPlayingBeforeDialog) {
            activity.videoView.start();
            activity.playIcon.setVisibility(View.GONE);
        }
    }
}
