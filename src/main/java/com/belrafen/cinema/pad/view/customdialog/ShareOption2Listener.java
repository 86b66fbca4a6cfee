package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Shares to Moments.
 */
final class ShareOption2Listener implements View.OnClickListener {
    final BaseShareDialog dialog;

    ShareOption2Listener(BaseShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.share(BaseShareDialog.SHARE_MOMENT);
    }
}
