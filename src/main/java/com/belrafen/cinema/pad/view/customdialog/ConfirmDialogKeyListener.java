/*
 * Key listener that consumes the back key for a ConfirmDialog and forwards it to the dialog's
 * clickListener as onBack when that listener is set. Other keys return false, so normal handling
 * continues.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConfirmDialogKeyListener
	implements DialogInterface.OnKeyListener {
	final ConfirmDialog dialog;
	ConfirmDialogKeyListener(ConfirmDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(this.dialog.clickListener != null){
				this.dialog.clickListener.onBack();
			}
			return true;
		}else{
			return false;
		}
	}
}
