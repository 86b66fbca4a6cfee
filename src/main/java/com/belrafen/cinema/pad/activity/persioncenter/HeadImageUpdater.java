/*
 * Passes new head image content to MineFragment's personal info dialog. The content's string form
 * is put into the fragment's requestParams map, and the value is handed to setHeadImageUrl.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import java.util.Map;

class HeadImageUpdater implements Runnable {

	final MineFragment mineFragment;
	final Object content;

	HeadImageUpdater(MineFragment mineFragment, Object content) {
		this.mineFragment = mineFragment;
		this.content = content;
	}

	@Override
	public void run() {
		if (content != null) {
			// Clearing first means only this one entry is passed on, once.
			mineFragment.requestParams.clear();
			mineFragment.requestParams.put("content", content.toString());
			if (mineFragment.requestParams != null) {
				for (Map.Entry<String, String> listItem : mineFragment.requestParams.entrySet()) {
					String uploadHeadFilePath = listItem.getValue();
					mineFragment.personalInfoDialog.setHeadImageUrl(uploadHeadFilePath);
				}
			}
		}
	}
}
