/*
 * Finishes a login when the session request returns: it saves the session id through SPUtils under
 * "session_id" and then runs the deferred view notification.
 */
package com.belrafen.cinema.pad.activity.login.presenter;

import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.vcinemalibrary.entity.PkSession;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 获取SessionId回调
 */
class SessionCallback extends ObserverCallback<PkSession> {
    final LoginPresenterImpl presenter;
    final Runnable runnable;

    SessionCallback(LoginPresenterImpl presenter, Runnable runnable) {
        this.presenter = presenter;
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(PkSession result) {
        // A null result or null content returns without saving, without running the runnable and
        // without an error, so the view is told nothing.
        if (result == null || result.content == null) return;
        String sessionId = result.content.session_id;
        SPUtils.getInstance().saveString("session_id", sessionId);
        runnable.run();
    }

    @Override
    public void onFailed(String error) {
        presenter.view.loadError("数据错误");
    }
}
