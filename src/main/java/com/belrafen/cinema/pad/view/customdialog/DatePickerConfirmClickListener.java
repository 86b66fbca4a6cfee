/*
 * Builds a dash-joined date from the year, month and day picked in ChoiceDialog when confirm is
 * tapped, passes it to the optional callback, then closes the dialog.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.view.View;

final class DatePickerConfirmClickListener implements View.OnClickListener {

    final ChoiceDialog.PositiveOnClick positiveListener;
    final Dialog dialog;

    DatePickerConfirmClickListener(ChoiceDialog.PositiveOnClick positiveListener, Dialog dialog) {
        this.positiveListener = positiveListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Month and day come from ChoiceDialog's shared static fields, which the wheel listeners
        // fill zero-padded.
        String myDate = ChoiceDialog.getSelectedYear() + "-" + ChoiceDialog.selectedMonth + "-" + ChoiceDialog.selectedDay;
        if (positiveListener != null) {
            positiveListener.onPositiveClick(myDate);
        }
        // The dialog closes even when no callback is set.
        dialog.dismiss();
    }
}
