/*
 * Handles the two items of the avatar choice dialog. The first item logs an action and starts
 * camera capture through the activity. The second logs and opens album picking.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;
import com.belrafen.vcinemalibrary.utils.Utils;

class AvatarChoiceListener implements ChoiceDialog.OnItemClickListener{

	final PersonalInformationActivity activity;

	AvatarChoiceListener(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOneClick() {
		// 拍照上传
		VCLogGlobal.getInstance().setActionLog("D3");
		// The camera is checked before the permission request, so an unusable camera only shows a
		// toast for 2000 ms and never reaches the capture call.
		if (!Utils.cameraIsCanUse()) {
			ToastUtil.showToast(R.string.camera_parameters_tips, 2000);
			return;
		}
		activity.checkPermissionAndCapture("android.permission.CAMERA", 2);
	}

	@Override
	public void onTwoClick() {
		// 从相册选择
		VCLogGlobal.getInstance().setActionLog("D2");
		activity.pickFromAlbum();
	}
}
