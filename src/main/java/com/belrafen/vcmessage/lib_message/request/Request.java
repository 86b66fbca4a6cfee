/*
 * Retrofit service interface for three GET endpoints. Each returns an RxJava Observable of a
 * result entity and sends the signature_secret, signature_nonce, timestamp and refer headers the
 * caller supplies.
 */
package com.belrafen.vcmessage.lib_message.request;

import com.belrafen.vcmessage.lib_message.entity.GetNavigationResult;
import com.belrafen.vcmessage.lib_message.entity.GetRemindNavigationListResult;
import com.belrafen.vcmessage.lib_message.entity.NotifyUrlResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * desc 后台接口
 */


public interface Request {

    /**
     * user_id is substituted into the path. Paths have no leading slash, so they resolve under the
     * base URL's path rather than replacing it.
     */
    @GET("notice/get_navigation/{user_id}")
    Observable<GetNavigationResult> get_navigation(
            @Path("user_id") int user_id,
            @Header("signature_secret") String signature_secret,
            @Header("signature_nonce") String signature_nonce,
            @Header("timestamp") long timestamp,
            @Header("refer") String refer
    );

    /**
     * platform is sent as a query parameter next to the path user_id.
     */
    @GET("notice/get_remind_navigation_list/{user_id}")
    Observable<GetRemindNavigationListResult> get_remind_navigation_list(
            @Path("user_id") int user_id,
            @Query("platform") String platform,
            @Header("signature_secret") String signature_secret,
            @Header("signature_nonce") String signature_nonce,
            @Header("timestamp") long timestamp,
            @Header("refer") String refer
    );

    /**
     * A null contact_user_id omits that query parameter entirely.
     */
    @GET("conf/notify_url")
    Observable<NotifyUrlResult> notify_url(
            @Query("contact_user_id") String  contact_user_id,
            @Header("signature_secret") String signature_secret,
            @Header("signature_nonce") String signature_nonce,
            @Header("timestamp") long timestamp,
            @Header("refer") String refer
    );

}
