/*
 * Click handler that passes SHARE_INTERNAL to BaseShareDialog.share; only this channel constant
 * differs between the share buttons.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Shares to in-app.
 */
final class ShareInternalListener implements View.OnClickListener {
    final BaseShareDialog dialog;

    ShareInternalListener(BaseShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.share(BaseShareDialog.SHARE_INTERNAL);
    }
}
