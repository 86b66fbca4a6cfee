package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Shares to WeChat.
 */
final class ShareOption1Listener implements View.OnClickListener {
    final BaseShareDialog dialog;

    ShareOption1Listener(BaseShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.share(BaseShareDialog.SHARE_WECHAT);
    }
}
