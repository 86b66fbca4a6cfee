/*
 * Declares the log service's Retrofit endpoints. There is a form-encoded log upload, a GET that
 * fetches push configuration wrapped in LogSetResult, and a form-encoded diagnosis upload that
 * labels its body with a gzip Content-Encoding header. Each method only returns a Call, which the
 * caller must execute or enqueue to send anything.
 */
package cn.belrafen.vclog.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Request {

    /**
     * 提交日志文件
     *
     * @param logData 日志数据
     */
    @POST("terminal_log/push_info.json")
    @FormUrlEncoded
    Call<ResponseBody> submitLog(@Field("token") String token
            , @Field("log_data") byte[] logData, @Field("version") String version);

    @GET("terminal_log/get_push_log_config.json")
    Call<LogSetResult> getLogSetModel(@Query("token") String token, @Query("uid") String uid);

    @POST("terminal_log/push_diagnosis_info.json")
    @FormUrlEncoded
    @Headers("Content-Encoding: gzip")
    Call<ResponseBody> submitDiagnosisLog(@Field("token") String token
            , @Field("uid") String uid
            , @Field("user_id") String user_id
            , @Field("version") String version
            , @Field("diagnosis_log") byte[] requestBody);
}
