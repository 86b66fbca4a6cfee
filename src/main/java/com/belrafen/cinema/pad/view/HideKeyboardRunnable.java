/*
 * Hides the soft keyboard for the window that holds the view returned by getEt_people_num() of
 * HallOwnerSendMoneyDialog.
 */
package com.belrafen.cinema.pad.view;

import android.view.inputmethod.InputMethodManager;

final class HideKeyboardRunnable implements Runnable {

    final HallOwnerSendMoneyDialog dialog;

    final InputMethodManager inputMethodManager;

    HideKeyboardRunnable(HallOwnerSendMoneyDialog hallOwnerSendMoneyDialog, InputMethodManager inputMethodManager) {
        this.dialog = hallOwnerSendMoneyDialog;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void run() {
        // A null manager makes the run do nothing, and the window token is read only when a
        // manager exists.
        if (this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(this.dialog.getEt_people_num().getWindowToken(), 0);
        }
    }
}
