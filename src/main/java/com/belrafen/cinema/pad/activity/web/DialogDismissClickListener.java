/*
 * Click listener that dismisses the WebViewDialog given at construction, whichever view was
 * clicked.
 */
package com.belrafen.cinema.pad.activity.web;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final WebViewDialog dialog;

    DialogDismissClickListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
