package com.belrafen.cinema.pad.base;

import android.content.Context;

import com.belrafen.cinema.pad.view.customdialog.LoadingDialog;
import com.belrafen.vcinemalibrary.base.BaseFragment;

/**
 * Base of the app's plain (not lazily loaded) fragments: a loading dialog that is shown at most
 * once at a time.
 */
public class PumpkinBaseFragment extends BaseFragment {

    private LoadingDialog loadingDialog = null;

    /**
     * Does nothing while a dialog is still referenced, until dismissProgressDialog clears it.
     */
    public void showProgressDialog(Context context) {
        if (loadingDialog == null && context != null) {
            loadingDialog = new LoadingDialog(context, 0);
            loadingDialog.show();
        }
    }

    /**
     * The reference is cleared even if dismiss throws, so the next showProgressDialog creates a
     * fresh dialog.
     */
    public void dismissProgressDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loadingDialog = null;
        }
    }
}
