/*
 * Dialog dismiss listener that hides the bottom UI menu on the player view's parent each time its
 * dialog is dismissed; the dialog argument itself is not read.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.DialogInterface;
import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

/**
 * 隐藏ui展示
 */
class HideUiOnDismissListener implements DialogInterface.OnDismissListener {
    final PlayActivity activity;

    HideUiOnDismissListener(PlayActivity playActivity) {
        activity = playActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppUtil.hideBottomUiMenu((ViewGroup) activity.playerView.getParent());
    }
}
