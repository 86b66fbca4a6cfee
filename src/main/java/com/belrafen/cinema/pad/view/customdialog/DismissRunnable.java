package com.belrafen.cinema.pad.view.customdialog;

/**
 * Closes the reminder that is showing, if any.
 */
class DismissRunnable implements Runnable {

    DismissRunnable() {
    }

    @Override
    public void run() {
        if (ReminderDialog.reminderDialog != null && ReminderDialog.reminderDialog.isShowing()) {
            ReminderDialog.reminderDialog.dismiss();
        }
    }
}
