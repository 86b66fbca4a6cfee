/*
 * Starts the main screen's network requests. It wraps each OnMainCallBack in a request-specific
 * callback that forwards only successful results. The app-update request picks an anonymous or a
 * per-user endpoint from the stored phone number.
 */
package com.belrafen.cinema.pad.activity.main.mode;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import retrofit2.Call;

public class MainModeImpl implements MainMode {

    @Override
    public void getDispatchCdnStatus(String phoneNumber, OnMainCallBack callback) {
        // The request runs through RequestManager, and DispatchCdnCallback reports only success
        // back to the callback.
        RequestManager.get_dispatch_cdn_status(phoneNumber, new DispatchCdnCallback(this, callback));
    }

    @Override
    public void getNewApp(String appName, int appType, int appChannel, OnMainCallBack onMainCallBack) {
        String phoneNumber = UserInfoGlobal.getInstance().getPhone();
        Call<AppInfoEntity>  call;
        // An empty phone number or the string "0" counts as no logged-in user, so the request
        // leaves out the phone number.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equals("0")) {
            call = RequestManager.getRequest(Network.getAppBaseUrl())
                    .getNewApp(appName, appType, appChannel, "app://media.example/epg/home/index");
        } else {
            call = RequestManager.getRequest(Network.getAppBaseUrl())
                    .getNewAppForUser(appName, appType, appChannel, phoneNumber, "app://media.example/epg/home/index");
        }
        // enqueue runs the call asynchronously, so the result reaches onMainCallBack later through
        // NewAppCallback.
        call.enqueue(new NewAppCallback(this, onMainCallBack));
    }
}
