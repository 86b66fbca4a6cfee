/*
 * Switches a ProScreenDevicesDialog from loading to its account-reminder state. It hides the
 * progress layout, the progress bar and the dialog list, then shows the reminder layout. It
 * changes views, so it must run on the UI thread.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class ProScreenEmptyStateRunnable
	implements Runnable {
	final ProScreenDevicesDialog dialog;
	ProScreenEmptyStateRunnable(ProScreenDevicesDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void run(){
		dialog.progressLayout.setVisibility(View.GONE);
		dialog.progressBar.setVisibility(View.GONE);
		dialog.dialogList.setVisibility(View.GONE);
		dialog.accountReminderLayout.setVisibility(View.VISIBLE);
	}
}
