/*
 * Handles the response of a feedback request for MineFragment. A non-null result stores its
 * feedback_url in the shared static Constants.FEEDBACKURL, then builds a FeedbackDialog on the
 * fragment's activity, keeps it in the fragment and shows it.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.FeedbackDialog;
import com.belrafen.cinema.pad.entity.FeedBackResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ToastUtil;

class FeedbackObserver extends ObserverCallback<FeedBackResult> {

	final MineFragment mineFragment;

	FeedbackObserver(MineFragment mineFragment) {
		this.mineFragment = mineFragment;
	}

	@Override
	public void onSuccess(FeedBackResult feedBackResult) {
		if (feedBackResult != null) {
			Constants.FEEDBACKURL = feedBackResult.content.feedback_url;
			mineFragment.feedbackDialog = new FeedbackDialog(mineFragment.getActivity());
			mineFragment.feedbackDialog.show();
		} else {
			// A null result and a failed call both end in the same toast for 2000 ms.
			ToastUtil.showToast("数据错误",
					2000);
		}
	}

	@Override
	public void onFailed(String errorMsg) {
		ToastUtil.showToast("数据错误", 2000);
	}
}
