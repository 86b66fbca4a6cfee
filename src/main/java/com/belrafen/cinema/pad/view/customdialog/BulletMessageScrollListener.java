/*
 * Reports scroll gestures on the bullet message dialog's expression list. onScrolled stores, in
 * the dialog's shared scrolled flag, whether the latest horizontal step had positive dx. When
 * scrolling stops, onScrollStateChanged sends one of four action log codes, chosen by that flag
 * and the dialog's isFullScreen.
 */
package com.belrafen.cinema.pad.view.customdialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.VCLogGlobal;

class BulletMessageScrollListener extends RecyclerView.OnScrollListener {

    final PvtSendBulletMessageDialog dialog;

    BulletMessageScrollListener(PvtSendBulletMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动终止，上报
            if (dialog.scrolled) {
                if (dialog.isFullScreen) {
                    VCLogGlobal.getInstance().setActionLog("FY64");
                }else {
                    VCLogGlobal.getInstance().setActionLog("FY53");
                }
            } else {
                if (dialog.isFullScreen) {
                    VCLogGlobal.getInstance().setActionLog("FY65");
                }else {
                    VCLogGlobal.getInstance().setActionLog("FY54");
                }

            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);//dx = 横向滑动的距离（右大于0，左小于0）
        // This is overwritten on every scroll callback, so only the last step before idle decides
        // the code. A dx of 0 counts as false.
        dialog.scrolled = dx > 0;
    }
}
