/*
 * Click handler for a dialog's first choice: it calls onOneClick on the item listener when one is
 * set, then dismisses the given dialog in either case.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.view.View;

final class ChoiceOneClickListener
	implements View.OnClickListener {
	final ChoiceDialog.OnItemClickListener listener;
	final Dialog dialog;
	ChoiceOneClickListener(ChoiceDialog.OnItemClickListener listener, Dialog dialog){
		this.listener = listener;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v){
		if(listener != null){
			listener.onOneClick();
		}
		dialog.dismiss();
	}
}
