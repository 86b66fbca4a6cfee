package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * The "cached videos" row of the reminder: tells the host and closes the reminder.
 */
class CacheMovieClickListener implements View.OnClickListener {
    final ReminderDialog.DialogInterface listener;

    CacheMovieClickListener(ReminderDialog.DialogInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.OnAffirmClick();
        }
        if (ReminderDialog.reminderDialog != null) {
            ReminderDialog.reminderDialog.dismiss();
        }
    }
}
