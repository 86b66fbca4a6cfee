/*
 * Handles the session refresh during startup. A usable token result saves the new session id and
 * goes on to the app signature check. A null result, null content, error code 50008 or a request
 * failure instead clears the local login state and calls the activity's fallback.
 */
package com.belrafen.cinema.pad.activity.splash;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.GetTokenResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 获取用户sessionId
 *
 */
class RefreshSessionCallback extends ObserverCallback<GetTokenResult> {
    final SplashActivity activity;

	RefreshSessionCallback(SplashActivity activity, String requestTag) {
		super(requestTag);
		this.activity = activity;
	}

	@Override
	public void onSuccess(GetTokenResult getTokenResult) {
		// The null checks come first, so the later fields are read only when they exist. Error
		// code 50008 counts as an expired session.
		if (null == getTokenResult || null == getTokenResult.content || getTokenResult.error_code.equals("50008")) { //session expired
			BelrafenLogUtil.i("nihao","refresh_user_session_id 跳转登录页面");
			//session expired 跳转登录页面
			ToastUtil.showToast(R.string.refresh_session_error, 2000);
			PumpkinGlobal.getInstance().vipStatus = 4;
			//清除历史信息
			PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
			PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
			//清空头像
			LoginUserManager.getInstance().headUrl = "";
			LoginUserManager.getInstance().setUserInfo(null);
			//清除用户信息
			SPUtils.getInstance().deleteData("USERINFO");
			//userId退出登录时清空
			UserInfoGlobal.getInstance().setUserId(0);
			activity.sendFallback();
			// Returning here stops an expired session from saving an id or going on to the
			// signature check.
			return;
		}

		BelrafenLogUtil.i("nihao","获取 session_id 成功");
		// The id is saved under the key session_id before verifyAppSignature runs.
		SPUtils.getInstance().saveString("session_id", getTokenResult.content.user_session_id_str);
        activity.verifyAppSignature();
	}

	@Override
	public void onFailed(String errorMsg) {
		// Repeats the reset from the expired-session branch step for step and also ends in
		// sendFallback.
		ToastUtil.showToast(R.string.refresh_session_error, 2000);
		BelrafenLogUtil.i("nihao","refresh_user_session_id onFailed " + errorMsg);
		PumpkinGlobal.getInstance().vipStatus = 4;
		//清除历史信息
		PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
		PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
		//清空头像
		LoginUserManager.getInstance().headUrl = "";
		LoginUserManager.getInstance().setUserInfo(null);
		//清除用户信息
		SPUtils.getInstance().deleteData("USERINFO");
		//userId退出登录时清空
		UserInfoGlobal.getInstance().setUserId(0);
		activity.sendFallback();
	}


}
