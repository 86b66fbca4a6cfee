package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * Confirm button of the young-mode limit dialog.
 */
class YoungModelOpenListener implements View.OnClickListener {
    final SupportYoungModelTipDialog dialog;

    YoungModelOpenListener(SupportYoungModelTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The time limit is reached, so the button closes the app like a double back press.
        SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_Exit_TIME", DateTools.getServerVerifyTimeMillis());
        dialog.exitApp();
    }
}
