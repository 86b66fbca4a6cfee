/*
 * Static entry point for session and device calls: one OAuthRetrofitGetter, built when the class
 * loads, supplies the Retrofit instance, and getRequest creates an OAuthRequest proxy from it on
 * each call. getSessionId and deleteSession subscribe themselves, running on the io scheduler and
 * delivering on the Android main thread, while getDeviceInfo and refreshSessionId return
 * Observables that send nothing until the caller subscribes. The client id and the old session id
 * are read from SPUtils under "client_id" and "session_id".
 */
package com.belrafen.cinema.pad.network.oauth;

import android.annotation.SuppressLint;

import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.vcinemalibrary.entity.PkDeviceInfo;
import com.belrafen.vcinemalibrary.entity.PkSession;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OAuthManager {

    private static final OAuthRetrofitGetter getter = new OAuthRetrofitGetter();

    public static OAuthRequest getRequest() {
        return getter.getRequest().create(OAuthRequest.class);
    }

    public static void  getSessionId(String userId, String randomCode, ObserverCallback<PkSession> callback) {
        String clientId = SPUtils.getInstance().getString("client_id");
        Observable<PkSession>  observable = getRequest().getUserSessionId(clientId,userId,randomCode);
        // The callback receives its results and errors on the main thread, so it may update views
        // directly.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The Disposable returned by subscribe is dropped, which is why the lint check is suppressed,
     * so the request cannot be cancelled; success is ignored and errors are only printed.
     */
    @SuppressLint("CheckResult")
    public static void deleteSession(){
        Observable<PkSession> observable = getRequest().deleteSession();
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pkSession -> {

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * No schedulers are applied here; the caller picks the threads, and the request is sent when
     * it subscribes.
     */
    public static Observable<PkDeviceInfo> getDeviceInfo(String clientId) {
        return getRequest().getDeviceInfo(clientId);
    }
    /**
     * The ids are read when this method is called, not on subscription, so a session id stored in
     * between is not used; userId is sent as its decimal string.
     */
    public static Observable<PkSession> refreshSessionId(){
        String clientId = SPUtils.getInstance().getString("client_id");
        int userId = UserInfoGlobal.getInstance().getUserId();
        String oldSessionId =  SPUtils.getInstance().getString("session_id");
        return getRequest().refreshSessionId(clientId,String.valueOf(userId),oldSessionId);
    }



}
