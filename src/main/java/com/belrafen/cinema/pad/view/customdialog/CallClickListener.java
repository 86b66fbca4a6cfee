package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Call button: opens the customer service page.
 */
class CallClickListener implements View.OnClickListener {
    final ForbidLoginDialog dialog;

    CallClickListener(ForbidLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Asks how customer service is reached; CustomerConfigCallback then opens it.
        dialog.getCustomerConfig();
    }
}
