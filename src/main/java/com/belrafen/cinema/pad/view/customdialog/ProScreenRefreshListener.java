/*
 * Click handler that restarts the device search. It clears the list, shows the searching state and
 * counts retries, and the shared counters live on the dialog.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

import com.library.upnpdlna.service.manager.ClingManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;

class ProScreenRefreshListener implements View.OnClickListener {
    final ProScreenDevicesDialog dialog;

    ProScreenRefreshListener(ProScreenDevicesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialogAdapter.getDataList().clear();
        dialog.titleText.setText(dialog.context.getResources().getString(R.string.searching));
        // searchNum is reset so counting starts from zero for the new search.
        dialog.searchNum = 0;
        ClingManager.getInstance().searchDevices();
        dialog.progressLayout.setVisibility(View.VISIBLE);
        dialog.progressBar.setVisibility(View.VISIBLE);
        dialog.proScreenList.setVisibility(View.GONE);
        dialog.dialogList.setVisibility(View.GONE);
        dialog.accountReminderLayout.setVisibility(View.GONE);
        dialog.noDeviceLayout.setVisibility(View.GONE);
        // Every third refresh shows a warning and resets the count. Presses 1 and 2 show nothing,
        // press 3 shows the toast, and press 4 starts again at 1.
        dialog.retryCount++;
        if (dialog.retryCount >= 3) {
            dialog.retryCount = 0;
            ToastUtil.showToast(R.string.device_mult_refresh_reminder, 2000);
        }

        // The callback runs after the search has already been started and the views switched.
        if (dialog.clickListener != null) {
            dialog.clickListener.refresh();
        }
    }
}
