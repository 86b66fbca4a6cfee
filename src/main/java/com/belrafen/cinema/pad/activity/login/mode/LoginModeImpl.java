/*
 * Implements LoginMode by passing each call to a static network helper. The OnLoginCallBack is
 * wrapped in a new per-request callback object, which maps success to the matching callback method
 * and failure to onFailure. The class holds no fields, so one instance can serve any number of
 * requests. getSessionId is the exception: it goes through OAuthManager and hands the caller's
 * callback over unwrapped.
 */
package com.belrafen.cinema.pad.activity.login.mode;

import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.vcinemalibrary.entity.PkSession;

public class LoginModeImpl implements LoginMode
{
    @Override
    public void getCode(String phone, String countryCode, OnLoginCallBack callBack)
    {
        // SendCodeCallback reports a failure twice, first through onGetCodeFailure and then
        // through onFailure.
        RequestManager.send_code(phone, countryCode, new SendCodeCallback(this, callBack));
    }

    @Override
    public void login(String phone, String code, String invitationCode, OnLoginCallBack callBack)
    {
        RequestManager.login(phone, code, invitationCode, new LoginCallback(this, callBack));
    }

    @Override
    public void getCollectMovies(String token, int pageIndex, int pageSize, OnLoginCallBack callBack)
    {
        RequestManager.user_movie_favorite(token, pageIndex, pageSize, new CollectCallback(this, callBack));
    }

    @Override
    public void getHistoryMovies(String token, int pageIndex, int pageSize, OnLoginCallBack callBack)
    {
        RequestManager.user_movie_play_record(token, pageIndex, pageSize, new HistoryCallback(this, callBack));
    }

    @Override
    public void getLoginQrCode(String device_type, OnLoginCallBack callBack)
    {
        // A QR failure likewise fires onGetLoginQrCodeFailed before onFailure.
        RequestManager.get_login_qr_code(device_type, new LoginQrCodeCallback(this, callBack));
    }

    @Override
    public void getSessionId(String user_id, String random_code, ObserverCallback<PkSession> callback)
    {
        // No wrapper is used here; the presenter supplies a SessionCallback that stores the
        // session id and then runs the deferred step.
        OAuthManager.getSessionId(user_id, random_code, callback);
    }

    @Override
    public void internationalLogin(String username, String password, OnLoginCallBack callBack) {
        RequestManager.international_user_login(username, password, new InternationalLoginCallback(this, callBack));
    }
}
