package com.belrafen.cinema.pad.activity.login.mode;

import com.belrafen.cinema.pad.entity.common.SendCodeResponseEntity;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginResult;
import com.belrafen.cinema.pad.entity.login.LoginQrCodeResult;
import com.belrafen.cinema.pad.entity.user.UserResult;

/**
 * 登录界面回调
 */
public interface OnLoginCallBack
{
    // 获取验证码回调
    void onGetCode(SendCodeResponseEntity result);

    // 获取验证码失败
    void onGetCodeFailure();

    // 登录成功的回调
    void login(UserResult userResult);

    // 请求失败的回调
    void onFailure(String msg);

    // 请求我的收藏数据的回调
    void onGetCollectSuccess(FavoriteResult favoriteResult);

    // 请求我的历史数据的回调
    void onGetHistorySuccess(HistoryResult historyResult);

    // 获取登录二维码成功
    void onGetLoginQrCodeSuccess(LoginQrCodeResult loginQrCodeResult);

    // 获取登录二维码失败
    void onGetLoginQrCodeFailed();

    // 国际登录回调
    void getInternationLogin(InternationalUserLoginResult internationalUserLoginResult);
}
