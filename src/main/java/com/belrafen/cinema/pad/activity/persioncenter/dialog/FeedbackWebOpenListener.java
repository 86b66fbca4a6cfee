/*
 * Passes a web view's file-chooser requests to the feedback dialog. Either callback form is stored
 * on the dialog first, in uploadMessage for a single Uri or uploadMessageAboveL for an array.
 * openImageChooser is then called so the user can pick an image.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseOpenAbleListener;

class FeedbackWebOpenListener implements OnBaseOpenAbleListener {
    final FeedbackDialog dialog;

    FeedbackWebOpenListener(FeedbackDialog feedbackDialog) {
        dialog = feedbackDialog;
    }

    @Override
    public void openAble(ValueCallback<Uri> uri) {
        dialog.uploadMessage = uri;
        dialog.openImageChooser();
    }

    @Override
    public void openAbles(ValueCallback<Uri[]> uploadMessageAboveL) {
        dialog.uploadMessageAboveL = uploadMessageAboveL;
        dialog.openImageChooser();
    }
}
