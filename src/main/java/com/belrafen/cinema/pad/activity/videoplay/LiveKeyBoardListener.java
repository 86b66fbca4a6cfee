/*
 * Reacts to soft keyboard changes on the live screen: showing the keyboard is only logged, while
 * hiding it closes the input UI that depends on it.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.SoftKeyBoardListener;

/**
 * 软键盘显示/隐藏监听.
 */
class LiveKeyBoardListener implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    final LiveActivity activity;


    LiveKeyBoardListener(LiveActivity activity) {
        this.activity = activity;
    }


    @Override
    public void keyBoardShow(int height) {
        //显示软键盘时执行
        BelrafenLogUtil.d("nihao", "键盘显示");
    }

    @Override
    public void keyBoardHide(int height) {
        //隐藏软键盘时执行
        BelrafenLogUtil.d("nihao", "键盘隐藏");
        // Closing the open bullet dialog fires its dismiss listener, which copies the text into
        // the bottom bar; the chat popup is dismissed either way.
        if (activity.sendBulletDialog != null && activity.sendBulletDialog.isShowing()) {
            activity.sendBulletDialog.dismiss();
        }
        activity.chatFragment.dismissPopWindow();
    }
}
