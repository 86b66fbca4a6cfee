/*
 * Applies a new avatar on the personal information activity. It puts the content's string form
 * into the activity's extraParams map and loads that string as a file into the head image with a
 * circle transform. It then marks the head as changed and asks the handler to highlight the save
 * control.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import java.io.File;
import java.util.Map;

class AvatarUpdateRunnable implements Runnable {

	final PersonalInformationActivity activity;

	final Object content;

	AvatarUpdateRunnable(PersonalInformationActivity activity, Object content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		if (content != null) {
			// Clearing first leaves only the single content entry, so the loop below runs once for
			// that value.
			activity.extraParams.clear();
			activity.extraParams.put("content", content.toString());
			if (activity.extraParams != null) {
				for (Map.Entry<String, String> listItem : activity.extraParams.entrySet()) {
					String key = listItem.getKey();
					activity.headUrl = listItem.getValue();
					activity.headFile = new File(activity.headUrl);
					// The login avatar serves as both placeholder and error image, so a path that
					// fails to load still shows a picture.
					GlideApp.with(PumpkinGlobal.getInstance().mContext)
							.load(activity.headFile)
							.placeholder(R.mipmap.userphoto_login)
							.error(R.mipmap.userphoto_login)
							.transform(new GlideCircleTransform(activity.activity))
							.into(activity.headImage);
					activity.headChanged = true;
					activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_HIGHLIGHT_SAVE);
				}
			}
		}
	}
}
