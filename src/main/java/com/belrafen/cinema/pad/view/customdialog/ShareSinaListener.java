/*
 * Click handler forwarding SHARE_SINA to the dialog's share method; it keeps no state beyond the
 * dialog reference.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Shares to Weibo.
 */
final class ShareSinaListener implements View.OnClickListener {
    final BaseShareDialog dialog;

    ShareSinaListener(BaseShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.share(BaseShareDialog.SHARE_SINA);
    }
}
