/*
 * Declares the Retrofit endpoints for the API token, the session id, device info and the MQTT
 * password. Retrofit generates the implementation. Each method returns an unexecuted Call that the
 * caller must execute or enqueue. getToken is the only endpoint wrapped in BaseEntity and left
 * without SmartParse(true).
 */
package com.belrafen.base.library.http.oauth

import com.belrafen.base.library.http.converter.SmartParse
import com.belrafen.base.library.http.entity.BaseEntity
import com.belrafen.base.library.http.entity.MqttTokenEntity
import com.belrafen.base.library.http.entity.OAuthCidEntity
import com.belrafen.base.library.http.entity.OAuthTokenEntity
import com.belrafen.base.library.http.entity.SessionBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface OAuthRequest {

    //客户端获取token
    @GET("apply_api_token")
    fun getToken(): Call<BaseEntity<OAuthTokenEntity>>

    //通过token获取动态的session_id
    @SmartParse(true)
    @GET("session/apply_session")
    fun getUserSessionId(@Query("random_code") code: String): Call<SessionBean>

    //刷新session_id接口
    @SmartParse(true)
    @GET("session/refresh_session")
    fun refreshSessionId(): Call<SessionBean>

    //获取mqtt的session_id接口
    @SmartParse(true)
    @GET("device/device_info")
    fun getDevicesId(@Header("device_id") deviceId: String): Call<OAuthCidEntity>

    //获取mqtt的密码
    @SmartParse(true)
    @GET("mqtt_token/apply?client_type=TV")
    fun getMqttToken(): Call<MqttTokenEntity>

    /**
     * POST with no body.
     */
    @SmartParse(true)
    @POST("session/delete_session")
    fun deleteSession(): Call<SessionBean>
}
