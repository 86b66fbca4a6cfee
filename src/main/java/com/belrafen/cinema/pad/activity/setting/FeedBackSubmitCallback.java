/*
 * Result handler for the feedback submission. On success it toasts, clears the activity's
 * collected feedback text, raises a stored submission counter, dismisses the progress dialog and
 * closes the activity. On failure it dismisses the dialog and shows a failure toast, leaving the
 * activity open for a retry.
 */
package com.belrafen.cinema.pad.activity.setting;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class FeedBackSubmitCallback extends ObserverCallback<ResponseEntity> {
    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ResponseEntity result) {
        ToastUtil.cancelToast();
        ToastUtil.showToast(R.string.feedback_submit_successd, 2000);
        this.activity.feedbackText = "";
        int  feedbackcount = SPUtils.getInstance().getInt("feedbackcount");
        // The time is saved only when the stored count reads 0, so feedbacktime keeps the moment
        // of the first recorded submission. Later submissions only increase the count.
        if (feedbackcount == 0) {
            SPUtils.getInstance().saveLong("feedbacktime", System.currentTimeMillis());
        }
        SPUtils.getInstance().saveInt("feedbackcount", feedbackcount + 1);
        this.activity.dismissProgressDialog();
        this.activity.finish();
    }

    public void onFailed(String errorMsg) {
        this.activity.dismissProgressDialog();
        ToastUtil.cancelToast();
        ToastUtil.showToast(R.string.submit_fail, 2000);
    }
}
