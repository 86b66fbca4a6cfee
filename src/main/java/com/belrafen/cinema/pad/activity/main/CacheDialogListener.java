/*
 * Handles the buttons of the cached-movies ConfirmDialog, using the main activity held by the
 * MessageHandler as the context. Confirm logs an action and opens CacheMoviesActivity with
 * FROM_PAGE_CODE "X3", cancel only logs, and back dismisses the dialog.
 */
package com.belrafen.cinema.pad.activity.main;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.cache.CacheMoviesActivity;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class CacheDialogListener implements ConfirmDialog.ClickListenerInterface {
    final MainActivity.MessageHandler outerHandler;
    final ConfirmDialog dialog;
    CacheDialogListener(MainActivity.MessageHandler handler, ConfirmDialog dialog) {
        this.outerHandler = handler;
        this.dialog = dialog;
    }

    @Override
    public void doConfirm() {
        //确认按钮
        VCLogGlobal.getInstance().setActionLog("ZD4");
        // The handler's mainActivity must be set before confirm is pressed, because it serves as
        // both the Intent context and the starter.
        Intent intent = new Intent(outerHandler.mainActivity, CacheMoviesActivity.class);
        intent.putExtra("FROM_PAGE_CODE", "X3");
        outerHandler.mainActivity.startActivity(intent);
    }

    @Override
    public void doCancel() {
        //取消按钮
        VCLogGlobal.getInstance().setActionLog("ZD5");
    }

    /**
     * This is the only button whose handler dismisses the dialog itself.
     */
    @Override
    public void onBack() {
        //返回按钮
        dialog.dismiss();
    }
}
