/*
 * Switches a ProScreenDevicesDialog from loading to its no-device state. It hides the progress
 * views and the device list, then shows the no-device layout, so it must run on the UI thread.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class ProScreenListStateRunnable
	implements Runnable {
	final ProScreenDevicesDialog dialog;
	ProScreenListStateRunnable(ProScreenDevicesDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void run(){
		dialog.progressLayout.setVisibility(View.GONE);
		dialog.progressBar.setVisibility(View.GONE);
		dialog.proScreenList.setVisibility(View.GONE);
		dialog.noDeviceLayout.setVisibility(View.VISIBLE);
	}
}
