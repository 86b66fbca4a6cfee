/*
 * Declares what the login screen can ask for: a verification code, phone or username login,
 * favorites and history pages, and a login QR code.
 */
package com.belrafen.cinema.pad.activity.login.presenter;

public interface LoginPresenter
{
    // 获取验证码
    void sendCode(String phone, String countryCode);

    // 登录
    void login(String phone, String code, String invitation);

    // 请求我的收藏
    void getCollectMovies(String token, int pageIndex, int pageSize);

    // 请求我的历史记录
    void getHistoryMoives(String token, int pageIndex, int pageSize);

    // 获取登录用的二维码信息
    void getLoginQrCode(String device_type);

    // 国际登录
    void internationalLogin(String username, String password);
}
