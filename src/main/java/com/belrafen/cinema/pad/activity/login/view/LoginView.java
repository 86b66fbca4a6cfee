/*
 * Callbacks through which a login screen gets results: normal and international login success, a
 * general error message, play history and favorites lists, success or failure when sending a
 * verification code, and success or failure when fetching a login QR code.
 */
package com.belrafen.cinema.pad.activity.login.view;

import com.belrafen.cinema.pad.entity.common.SendCodeResponseEntity;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginResult;
import com.belrafen.cinema.pad.entity.login.LoginQrCodeResult;
import com.belrafen.cinema.pad.entity.user.UserResult;

public interface LoginView {
    void loginSuccess(UserResult userResult);
    void internationalLoginSuccess(InternationalUserLoginResult userResult);
    void loadError(String msg);
    void getHistoryMovies(HistoryResult historyResult);//获取播放历史  成功
    void getCollectMovies(FavoriteResult favoriteResult);//获取收藏历史  成功
    void getCodeSuccess(SendCodeResponseEntity codeResponseEntity);
    /**
     * Unlike getCodeSuccess, this takes no argument, so the implementer gets no failure detail.
     */
    void getCodeFailed();
    void onGetLoginQrCodeSuccess(LoginQrCodeResult loginQrCodeResult);
    void onGetLoginQrCodeFailed();
}
