/*
 * Retrofit description of the session and device endpoints, resolved against the base URL that
 * OAuthRetrofitGetter sets. Client, user, device and session ids travel as HTTP headers, session
 * creation also sends random_code as a query parameter, and each method returns an RxJava
 * Observable of the parsed body. The session path constants are also matched by substring in
 * OAuthRetrofitGetter.
 */
package com.belrafen.cinema.pad.network.oauth;

import com.belrafen.vcinemalibrary.entity.PkDeviceInfo;
import com.belrafen.vcinemalibrary.entity.PkSession;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OAuthRequest {


    String CREATE_SESSION_URL = "session/apply_session";

    String REFRESH_SESSION_URL = "session/refresh_session";
    String DELETE_SESSION_URL = "session/delete_session";

    @GET(CREATE_SESSION_URL)
    Observable<PkSession> getUserSessionId(@Header("cid") String clientId, @Header("user_id") String userId, @Query("random_code") String randomCode);


    @POST(DELETE_SESSION_URL)
    Observable<PkSession> deleteSession();

    @GET("device/device_info")
    Observable<PkDeviceInfo> getDeviceInfo(@Header("device_id") String clientId);

    @GET(REFRESH_SESSION_URL)
    Observable<PkSession> refreshSessionId(@Header("cid") String clientId,@Header("user_id") String userId,@Header("session_id") String sessionId);

}
