package com.belrafen.cinema.pad.activity.login;

import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.vcinemalibrary.entity.PkSession;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 功能描述：保存返回的session信息
 */
class LoginSessionCallback extends ObserverCallback<PkSession> {
    final LoginActivity loginActivity;
    final UserInfo userInfo;

    LoginSessionCallback(LoginActivity loginActivity, UserInfo userInfo) {
        this.loginActivity = loginActivity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(PkSession result) {
        // The session is saved and the user info fetched only when both result and content
        // are present. onFailed does nothing, so neither path gives feedback here.
        if (result != null) {
            PkSession.Content content = result.content;
            if (content != null) {
                String sessionId = content.session_id;
                SPUtils.getInstance().saveString("session_id", sessionId);
                loginActivity.fetchUserInfo(userInfo, 1110);
            }
        }
    }

    @Override
    public void onFailed(String errorMsg) {
    }
}
