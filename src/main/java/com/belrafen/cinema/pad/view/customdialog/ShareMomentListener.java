/*
 * Click handler that hands SHARE_MOMENT to BaseShareDialog.share, which does the actual sharing
 * for that channel.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Shares to Moments.
 */
final class ShareMomentListener implements View.OnClickListener {
    final BaseShareDialog dialog;

    ShareMomentListener(BaseShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.share(BaseShareDialog.SHARE_MOMENT);
    }
}
