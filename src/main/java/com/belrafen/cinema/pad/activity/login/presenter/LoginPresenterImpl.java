/*
 * Connects the login screen to the network layer. Each request method passes this presenter as the
 * OnLoginCallBack to a LoginModeImpl, and each callback method forwards the result to the
 * LoginView. Both login paths add a second step: on success, user_id and random_code from the
 * response are exchanged for a session id. The view hears of the login only after SessionCallback
 * has stored that id. Favorites, history and QR results go straight to the view.
 */
package com.belrafen.cinema.pad.activity.login.presenter;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.mode.LoginMode;
import com.belrafen.cinema.pad.activity.login.mode.LoginModeImpl;
import com.belrafen.cinema.pad.activity.login.mode.OnLoginCallBack;
import com.belrafen.cinema.pad.activity.login.view.LoginView;
import com.belrafen.cinema.pad.entity.common.SendCodeResponseEntity;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginEntity;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginResult;
import com.belrafen.cinema.pad.entity.login.LoginQrCodeResult;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.utils.ToastUtil;

public class LoginPresenterImpl implements LoginPresenter, OnLoginCallBack
{
    /**
     * This field is package-private so that SessionCallback can report a failed session request to
     * the same view.
     */
    LoginView view;
    private LoginMode mode;

    public LoginPresenterImpl(LoginView view)
    {
        // The mode is assigned only here, so all requests from this presenter share one
        // LoginModeImpl.
        this.mode = new LoginModeImpl();
        this.view = view;
    }

    @Override
    public void getCollectMovies(String token, int pageIndex, int pageSize)
    {
        mode.getCollectMovies(token, pageIndex, pageSize, this);
    }

    @Override
    public void getHistoryMoives(String token, int pageIndex, int pageSize)
    {
        mode.getHistoryMovies(token, pageIndex, pageSize, this);
    }

    /**
     * 国际登录成功后请求session_id，成功后再通知界面
     */
    @Override
    public void getInternationLogin(InternationalUserLoginResult internationalUserLoginResult)
    {
        // A null result or null content leaves no user_id to exchange, so control falls through to
        // the error toast instead.
        if (internationalUserLoginResult!=null)
        {
            InternationalUserLoginEntity loginEntity=internationalUserLoginResult.content;
            if (loginEntity!=null) {
                String random_code=loginEntity.random_code;
                // The view call is deferred into the Runnable, so internationalLoginSuccess runs
                // only after the session id is saved. If the session request fails, the view gets
                // loadError instead.
                requestSession(loginEntity.user_id, random_code, () -> view.internationalLoginSuccess(internationalUserLoginResult));
                return;
            }
        }
        // This is reached only when the response lacks content, and the view receives no call.
        ToastUtil.showToast(R.string.text_wrong_data, 2000);
    }

    @Override
    public void getLoginQrCode(String device_type)
    {
        mode.getLoginQrCode(device_type, this);
    }

    @Override
    public void internationalLogin(String username, String password) {
        mode.internationalLogin(username, password, this);
    }

    @Override
    public void login(String phone, String code, String invitation)
    {
        mode.login(phone, code, invitation, this);
    }


    @Override
    public void onFailure(String msg)
    {
        view.loadError(msg);
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void onGetCode(SendCodeResponseEntity result)
    {
        view.getCodeSuccess(result);
    }

    @Override
    public void onGetCodeFailure()
    {
        view.getCodeFailed();
    }

    @Override
    public void onGetCollectSuccess(FavoriteResult favoriteResult)
    {
        view.getCollectMovies(favoriteResult);
    }

    @Override
    public void onGetHistorySuccess(HistoryResult historyResult)
    {
        view.getHistoryMovies(historyResult);
    }

    @Override
    public void onGetLoginQrCodeFailed()
    {
        view.onGetLoginQrCodeFailed();
    }

    /**
     * 拿到二维码
     */
    @Override
    public void onGetLoginQrCodeSuccess(LoginQrCodeResult loginQrCodeResult)
    {
        view.onGetLoginQrCodeSuccess(loginQrCodeResult);
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendCode(String phone, String countryCode)
    {
        mode.getCode(phone, countryCode, this);
    }

    /**
     * 登录后用 random_code 和 user_id 请求 session_id
     */
    @Override
    public void login(UserResult userResult)
    {
        // Unlike the international path, a null result or null content ends here with no toast and
        // no view call.
        if (userResult!=null)
        {
            UserInfo userInfo=userResult.content;
            if (userInfo!=null) {
                int user_id=userInfo.user_id;
                String random_code=userInfo.random_code;
                // loginSuccess waits until SessionCallback has stored the session id.
                requestSession(user_id, random_code, () -> view.loginSuccess(userResult));
            }
        }
    }

    /**
     * 通过 user_id 和 random_code 获取 session_id，成功后执行 runnable
     */
    private void requestSession(int user_id, String random_code, Runnable runnable)
    {
        // For example, a user_id of 42 is sent as "42"; the callback saves the returned session_id
        // before running the runnable.
        mode.getSessionId(String.valueOf(user_id), random_code, new SessionCallback(this, runnable));
    }
}
