/*
 * Declares the login screen's network operations, where each method starts one request and reports
 * back through the callback passed in. Six methods report to an OnLoginCallBack. getSessionId
 * instead takes an ObserverCallback<PkSession>, so its caller handles the session result directly.
 */
package com.belrafen.cinema.pad.activity.login.mode;

import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.vcinemalibrary.entity.PkSession;

public interface LoginMode
{
    // 发送验证码接口
    void getCode(String phone, String countryCode, OnLoginCallBack callBack);
    // 登录接口
    void login(String phone, String code, String invitation, OnLoginCallBack callBack);
    // 查询收藏数据
    void getCollectMovies(String token, int pageIndex, int pageSize, OnLoginCallBack callBack);
    // 查询历史记录
    void getHistoryMovies(String token, int pageIndex, int pageSize, OnLoginCallBack callBack);
    // 获取用于登录手机用的二维码信息
    void getLoginQrCode(String device_type, OnLoginCallBack callBack);
    // 获取session_id
    void getSessionId(String user_id, String random_code, ObserverCallback<PkSession> callback);
    // 国际登录
    void internationalLogin(String username, String password, OnLoginCallBack callBack);
}
