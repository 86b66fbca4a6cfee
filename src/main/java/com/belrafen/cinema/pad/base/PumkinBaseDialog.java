/*
 * Dialog base with helpers for one loading indicator and for the soft keyboard. showProgressDialog
 * closes any showing LoadingDialog before it creates and shows a new one, and
 * dismissProgressDialog closes it only if it is showing. Hiding the keyboard uses the input
 * manager held by PumpkinGlobal, while showing it looks up the manager from the view's own
 * context.
 */
package com.belrafen.cinema.pad.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.LoadingDialog;

public class PumkinBaseDialog  extends Dialog{

	private LoadingDialog loadingDialog = null;

	public PumkinBaseDialog(@NonNull Context context) {
		super(context);
	}

	public PumkinBaseDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public void dismissProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void hideKeyboard(View view) {
		if(view == null){
			return;
		}
		InputMethodManager imm = PumpkinGlobal.getInstance().getInputMethodManager();
		try {
			// Exceptions from hiding are caught and printed, so a failed hide does not reach the
			// caller.
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void showKeyboard(View view){
		if(view == null){
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null){
			view.requestFocus();
			imm.showSoftInput(view,0);
		}
	}

	public void showProgressDialog(Context context) {
		dismissProgressDialog();
		loadingDialog = new LoadingDialog(context, 0);
		loadingDialog.show();
	}
}
