/*
 * Answers file-chooser requests from RenewDialog's web view by calling the dialog's pickMedia. It
 * does this for both the single-Uri and the Uri-array callback forms.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseOpenAbleListener;

class WebFileChooserListener implements OnBaseOpenAbleListener {
    final RenewDialog dialog;

    WebFileChooserListener(RenewDialog renewDialog) {
        this.dialog = renewDialog;
    }

    @Override
    public void openAble(ValueCallback<Uri> valueCallback) {
        this.dialog.pickMedia();
    }

    @Override
    public void openAbles(ValueCallback<Uri[]> callback) {
        this.dialog.pickMedia();
    }
}
