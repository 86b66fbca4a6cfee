/*
 * Adjusts the live player's bullet-comment send dialog and chat popup when the soft keyboard
 * appears or disappears. It keeps only a reference to the LiveActivityNewPlayer and reads that
 * player's fields afresh at each event.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.SoftKeyBoardListener;

//键盘显示时候的监听
class LiveKeyboardListener implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    final com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer player;

    LiveKeyboardListener(com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void keyBoardShow(int height) {
        BelrafenLogUtil.d("nihao","键盘显示");
        // When the keyboard shows, only the expression panel of an open send dialog is hidden; a
        // null or hidden dialog is left alone.
        if (player.sendBulletDialog != null && player.sendBulletDialog.isShowing()) {
            player.sendBulletDialog.hideExpression();
        }
    }

    @Override
    public void keyBoardHide(int height) {
        BelrafenLogUtil.d("nihao","键盘隐藏");
        // Hiding the keyboard closes an open send dialog, and the chat fragment's popup is
        // dismissed on every hide, whether or not the dialog was showing.
        if (player.sendBulletDialog != null && player.sendBulletDialog.isShowing()) {
            player.sendBulletDialog.dismiss();
        }
        player.chatFragment.dismissPopWindow();
    }
}
