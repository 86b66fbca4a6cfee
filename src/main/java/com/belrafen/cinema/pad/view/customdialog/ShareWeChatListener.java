/*
 * Click handler forwarding SHARE_WECHAT to the dialog's share method; it keeps no state beyond the
 * dialog reference.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Shares to WeChat.
 */
final class ShareWeChatListener implements View.OnClickListener {
    final BaseShareDialog dialog;

    ShareWeChatListener(BaseShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.share(BaseShareDialog.SHARE_WECHAT);
    }
}
