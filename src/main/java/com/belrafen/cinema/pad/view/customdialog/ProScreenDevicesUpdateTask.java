package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

import com.belrafen.cinema.pad.R;

import java.util.List;

/**
 * Runnable that moves the projection-device dialog from its searching state to the device list. It
 * hides the progress and reminder views, sets the title, appends the given items and notifies the
 * adapter.
 */
class ProScreenDevicesUpdateTask implements Runnable {
    final ProScreenDevicesDialog dialog;
    final List items;

    ProScreenDevicesUpdateTask(ProScreenDevicesDialog dialog, List items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void run() {
        dialog.progressLayout.setVisibility(View.GONE);
        dialog.progressBar.setVisibility(View.GONE);
        dialog.dialogList.setVisibility(View.VISIBLE);
        dialog.accountReminderLayout.setVisibility(View.GONE);

        dialog.titleText.setText(dialog.context.getResources().getString(R.string.projection_screen_model1));
        // addAll appends rather than replaces. The refresh listener clears the list before a new
        // search, so results do not pile up.
        dialog.dialogAdapter.addAll(items);
        dialog.dialogAdapter.notifyDataSetChanged();
    }
}
