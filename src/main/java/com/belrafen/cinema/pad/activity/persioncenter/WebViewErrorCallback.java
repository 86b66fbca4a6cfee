/*
 * Error callback that opens the stored url in a WebViewDialog on the fragment's activity. It turns
 * the left text on, then shows the dialog.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import com.belrafen.cinema.pad.activity.web.WebViewDialog;
import com.belrafen.cinema.pad.utils.ParseErrorCallback;

class WebViewErrorCallback implements ParseErrorCallback {

	final MineFragment mineFragment;
	final String url;

	WebViewErrorCallback(MineFragment mineFragment, String url) {
		this.mineFragment = mineFragment;
		this.url = url;
	}

	@Override
	public void onErrorCallback() {
		WebViewDialog webViewDialog = new WebViewDialog(mineFragment.getActivity(),
				url, 1016, 1200,
				true);
		webViewDialog.isShowLeftText(true);
		webViewDialog.show();
	}
}
