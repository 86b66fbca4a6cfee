/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit.create turns each abstract
 * method into a request whose verb and path come from its annotation, resolved against the base
 * URL. Parameters go into the path, query string, form fields, multipart parts, headers or a
 * converter-serialized body. Results come back either as a retrofit2.Call, which the caller must
 * execute or enqueue exactly once, or as an RxJava 2 Observable, which sends a request each time
 * it is subscribed. The endpoints cover start-up configuration, login and user data, home and
 * category listings, search, playback URLs, orders, comments, and live channels with chat, gifts,
 * red packets and voice messages. The interface keeps no state, and many methods take a "refer"
 * header string that travels with the request.
 */
package com.belrafen.cinema.pad.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrafen.base.library.http.converter.SmartParse;
import com.belrafen.cinema.pad.activity.alipush.TagListResult;
import com.belrafen.cinema.pad.activity.commonclassify.entity.CommonClassifyEntityResult;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindResult;
import com.belrafen.cinema.pad.activity.splash.entity.GetClientIdResult;
import com.belrafen.cinema.pad.activity.splash.entity.SplashEntity;
import com.belrafen.cinema.pad.entity.ActivityListResult;
import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.entity.ChannelInfoResult;
import com.belrafen.cinema.pad.entity.DispatchCDNStatusResult;
import com.belrafen.cinema.pad.entity.FeedBack;
import com.belrafen.cinema.pad.entity.FeedBackResult;
import com.belrafen.cinema.pad.entity.GetTokenResult;
import com.belrafen.cinema.pad.entity.LoginBgResult;
import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.entity.appraise.UserAppraise;
import com.belrafen.cinema.pad.entity.attention.AttentionResult;
import com.belrafen.cinema.pad.entity.attention.GetAttentionBody;
import com.belrafen.cinema.pad.entity.banner.BannerResult;
import com.belrafen.cinema.pad.entity.category.CategoryResult;
import com.belrafen.cinema.pad.entity.classify.ClassifyResult;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.common.SendCodeResponseEntity;
import com.belrafen.cinema.pad.entity.config.ConfSecondEntity;
import com.belrafen.cinema.pad.entity.config.ConfigResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.AllEquipmentResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipments;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipmentsResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.expire.ExpireResult;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.favorite.UserFavorite;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.entity.home.AutoRedirectResult;
import com.belrafen.cinema.pad.entity.home.GetIconsResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.entity.home.HomeListResult;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.entity.live.AccusationResult;
import com.belrafen.cinema.pad.entity.live.ChannelDetailEntity;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.entity.live.ExpressionListResult;
import com.belrafen.cinema.pad.entity.live.LawSystemResult;
import com.belrafen.cinema.pad.entity.live.LiveByMovieResult;
import com.belrafen.cinema.pad.entity.live.LivePlayUrlEntity;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageBody;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.entity.live.WelcomeResult;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundEntity;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundResultEntity;
import com.belrafen.cinema.pad.entity.livevoice.PostFileResultEntity;
import com.belrafen.cinema.pad.entity.livevoice.PvtChannelUpdateSettingBody;
import com.belrafen.cinema.pad.entity.livevoice.TransformTextResultEntity;
import com.belrafen.cinema.pad.entity.livevoice.WithdrawMessageResultEntity;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginResult;
import com.belrafen.cinema.pad.entity.login.LoginPostEntity;
import com.belrafen.cinema.pad.entity.login.LoginQrCodeResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelReviewResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailHeadResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentLikeResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommitAddOrDelReviewBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetAddOrDelCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentDetailBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentDetailHeadBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentLikeBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonAboutOtherEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonDesclEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonTabsEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonWayEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorFilmsEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorVideoEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.PostSearchWishEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.PostSearchWishResultEntity;
import com.belrafen.cinema.pad.entity.mqtt.MQTTResult;
import com.belrafen.cinema.pad.entity.newhome.CollectStatusEntity;
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity;
import com.belrafen.cinema.pad.entity.newhome.HomeTitleCategoryEntity;
import com.belrafen.cinema.pad.entity.newhome.HomeTitleEntity;
import com.belrafen.cinema.pad.entity.newhome.HomeVerticalEntity;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemResult;
import com.belrafen.cinema.pad.entity.newhome.SearchRecommendResult;
import com.belrafen.cinema.pad.entity.persioncenter.PlayUrlBody;
import com.belrafen.cinema.pad.entity.persioncenter.PlayUrlResult;
import com.belrafen.cinema.pad.entity.persioncenter.VipListResult;
import com.belrafen.cinema.pad.entity.persioncenter.cdndata.TestCdnResult;
import com.belrafen.cinema.pad.entity.persioncenter.diagnosisinfo.UploadDiagnosisResult;
import com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis.DiagnosisPlayInfo;
import com.belrafen.cinema.pad.entity.player.HdrRemindEntity;
import com.belrafen.cinema.pad.entity.player.HdrRemindPlayEndEntity;
import com.belrafen.cinema.pad.entity.player.HdrRemindPlayEntity;
import com.belrafen.cinema.pad.entity.player.MembershipVerticalPlayEntity;
import com.belrafen.cinema.pad.entity.playspeed.PlaySpeedControlResult;
import com.belrafen.cinema.pad.entity.prevuedetail.OrderResult;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailResult;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevuePlayUrlResult;
import com.belrafen.cinema.pad.entity.privatelive.ChannelInviteKeyEntity;
import com.belrafen.cinema.pad.entity.privatelive.ChatHistory;
import com.belrafen.cinema.pad.entity.privatelive.GetShareKeyBody;
import com.belrafen.cinema.pad.entity.privatelive.InternalShareLinkEntity;
import com.belrafen.cinema.pad.entity.privatelive.IsCouldCreateHallEntity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.privatelive.LiveUserInfoEntity;
import com.belrafen.cinema.pad.entity.privatelive.LuckListEntity;
import com.belrafen.cinema.pad.entity.privatelive.PrivateChannelEntity;
import com.belrafen.cinema.pad.entity.privatelive.PvtChannelSettingEntity;
import com.belrafen.cinema.pad.entity.privatelive.PvtChannelUpdateSettingEntity;
import com.belrafen.cinema.pad.entity.privatelive.PvtWaringResult;
import com.belrafen.cinema.pad.entity.privatelive.RedPacketDetailEntity;
import com.belrafen.cinema.pad.entity.privatelive.UpdatePlayStatusBody;
import com.belrafen.cinema.pad.entity.privatelive.ViewerEntity;
import com.belrafen.cinema.pad.entity.product.MovieProductResult;
import com.belrafen.cinema.pad.entity.projectionscreen.DeviceEntity;
import com.belrafen.cinema.pad.entity.projectionscreen.DevicesResult;
import com.belrafen.cinema.pad.entity.pumkinlab.GetOrderResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedOrderRequestBody;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedOrderResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedPaySuccessEntity;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedProductResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaybackSpeedControlOrderBody;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaybackSpeedControlOrderResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PumpkinLabInfoEntity;
import com.belrafen.cinema.pad.entity.report.GetReportBody;
import com.belrafen.cinema.pad.entity.report.ReportReplyBody;
import com.belrafen.cinema.pad.entity.report.ReportResult;
import com.belrafen.cinema.pad.entity.scan.LoginByQrCodeResult;
import com.belrafen.cinema.pad.entity.search.AskForMovieResult;
import com.belrafen.cinema.pad.entity.search.ChoiceMovieLiveResult;
import com.belrafen.cinema.pad.entity.search.CreateChannelHistoryEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.GetChannelByUserResult;
import com.belrafen.cinema.pad.entity.search.GiftEntity;
import com.belrafen.cinema.pad.entity.search.GiftSendResultStatusEntity;
import com.belrafen.cinema.pad.entity.search.IsShowWalletEntity;
import com.belrafen.cinema.pad.entity.search.MovieSearchResult;
import com.belrafen.cinema.pad.entity.search.MovieTopDescResult;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;
import com.belrafen.cinema.pad.entity.search.ReceiveRedPacketEntity;
import com.belrafen.cinema.pad.entity.search.RecentChannelEntity;
import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.entity.search.RedPacketDefaultValueEntity;
import com.belrafen.cinema.pad.entity.search.SearchAllResult;
import com.belrafen.cinema.pad.entity.search.SearchBroadListResult;
import com.belrafen.cinema.pad.entity.search.SearchIconResult;
import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.entity.search.SendPacketPostEntity;
import com.belrafen.cinema.pad.entity.search.SendPacketResultEntity;
import com.belrafen.cinema.pad.entity.search.TopMovieDetailResult;
import com.belrafen.cinema.pad.entity.search.UserSeedEntity;
import com.belrafen.cinema.pad.entity.search.WalletInfoEntity;
import com.belrafen.cinema.pad.entity.search.WishListEntity;
import com.belrafen.cinema.pad.entity.search.WordsSearchResult;
import com.belrafen.cinema.pad.entity.shortmovie.AddPlayCountEntity;
import com.belrafen.cinema.pad.entity.shortmovie.AddPlayCountRequestBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetailEntity;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryTypeEntity;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityRespon;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResultNew;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyResult;
import com.belrafen.cinema.pad.entity.user.ChoiceMovieResult;
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserPointsResult;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.MoviePlayTokenResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.NotSupportHdrEntity;
import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;
import com.belrafen.cinema.pad.entity.videodetail.ShareQrCodeEntity;
import com.belrafen.cinema.pad.entity.videoscreen.ScreenPlayUrlResult;
import com.belrafen.cinema.pad.entity.videoscreen.SubTitleResult;
import com.belrafen.cinema.pad.entity.vodpay.UserExchangeEntity;
import com.belrafen.cinema.pad.entity.vodpay.UserExchangeResult;
import com.belrafen.cinema.pad.entity.vodpay.VodPayQRCodeResult;
import com.belrafen.cinema.pad.entity.youngmodel.AddYoungModelPwdResult;
import com.belrafen.cinema.pad.entity.youngmodel.GetModelsResult;
import com.belrafen.cinema.pad.entity.youngmodel.GetYoungModelStatusResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit parses every method on its own, so several Java overloads share one name here and Java
 * picks one by argument types. The overloaded names are conf, confRefresh, user_movie_play_record,
 * user_movie_favorite, get_movie_list, get_movie_url, getPlayUrlForMovieId and
 * get_category_value_by_id. Because each overload can point at a different path or verb, passing
 * one argument more or fewer silently changes the endpoint that is called. For Observable return
 * types, the Retrofit instance that builds this interface must have an RxJava 2 call adapter
 * registered.
 */
public interface Request {
    /**
     * Sends a GET to "conf". The String parameter named test fills the android_id query parameter.
     * Retrofit drops any query parameter whose value is null, and it drops the refer header when
     * refer is null. The request Cache-Control max-age of 2592000 seconds is 30 days (2592000 /
     * 86400 = 30), so an HTTP cache may answer with a stored response up to that age. The returned
     * Call can be executed once; use clone() to send the same request again.
     */
    @GET("conf")
    @Headers("Cache-Control: max-age=2592000")
    Call<ConfigResult> conf(@Query("android_id") String test, @Query("device_type") String deviceType, @Query("error_message") String errorMessage, @Query("imei") String imei, @Query("oaid") String oaid, @Query("os") String os, @Query("os_version") String version, @Header("refer") String refer);

    /**
     * Overloads conf with the same first seven query parameters but without the refer header, and
     * it targets "conf_v3" instead of "conf". Java chooses by argument count: seven Strings select
     * this conf_v3 request, eight select the conf request above. The same 30-day cache allowance
     * applies.
     */
    @GET("conf_v3")
    @Headers("Cache-Control: max-age=2592000")
    Call<ConfigResult> conf(@Query("android_id") String test, @Query("device_type") String deviceType, @Query("error_message") String errorMessage, @Query("imei") String imei, @Query("oaid") String oaid, @Query("os") String os, @Query("os_version") String version);

    /**
     * Same query parameters and path as the eight-argument conf. The request Cache-Control also
     * carries no-cache, which obliges a cache to revalidate with the server before reusing a
     * stored copy, so this variant reaches the server even when conf would be answered locally.
     * The second header, Response_Cache, is not a standard HTTP cache directive; it is sent with
     * the same 2592000-second value.
     */
    @GET("conf")
    @Headers({"Cache-Control: no-cache,max-age=2592000", "Response_Cache: max-age=2592000"})
    Call<ConfigResult> confRefresh(@Query("android_id") String test, @Query("device_type") String deviceType, @Query("error_message") String errorMessage, @Query("imei") String imei, @Query("oaid") String oaid, @Query("os") String os, @Query("os_version") String version, @Header("refer") String refer);

    /**
     * The seven-argument counterpart of confRefresh: it targets "conf_v3", sends no refer header,
     * and carries the same no-cache plus 30-day headers as the variant above.
     */
    @GET("conf_v3")
    @Headers({"Cache-Control: no-cache,max-age=2592000", "Response_Cache: max-age=2592000"})
    Call<ConfigResult> confRefresh(@Query("android_id") String test, @Query("device_type") String deviceType, @Query("error_message") String errorMessage, @Query("imei") String imei, @Query("oaid") String oaid, @Query("os") String os, @Query("os_version") String version);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("user/send_phone_verify_code")
    Observable<SendCodeResponseEntity> send_code(@Field("phone") String phone, @Field("imei") String imei, @Field("oaid") String oaid, @Field("android_id") String android_id, @Header("refer") String refer);

    @Multipart
    @POST("phonetics/send_sound")
    Observable<PostFileResultEntity> postVoiceMessageFile(@Query("channel_id") String channel_id, @Query("user_id") String user_id, @Part MultipartBody.Part part);

    /**
     * Plain GET with no query or path values; only the optional refer header is added.
     */
    @GET("conf/get_customer_config")
    Observable<AboutMeResult> get_customer_config(@Header("refer") String refer);

    /**
     * The LoginPostEntity is serialized into the request body by the converter registered on
     * Retrofit. A null body makes Retrofit throw IllegalArgumentException when the request is
     * built, not when the Observable completes.
     */
    @POST("user/login_for_upload")
    Observable<UserResult> login(@Body LoginPostEntity entity, @Header("refer") String refer);

    @POST("util/get_client_id")
    Observable<GetClientIdResult> get_client_id(@Header("refer") String refer);

    /**
     * 获取包配置信息
     *
     * @return
     */
    @GET("soft/getNewApp/{channels}/{species}/{platform}")
    Call<AppInfoEntity> getNewApp(@Path("channels") String channels, @Path("species") int species, @Path("platform") int platform, @Header("refer") String refer);

    /**
     * 获取包配置信息
     *
     * @return
     */
    @GET("soft/getNewApp/{channels}/{species}/{platform}")
    Call<AppInfoEntity> getNewAppForUser(@Path("channels") String channels, @Path("species") int species, @Path("platform") int platform, @Query("phone") String phone, @Header("refer") String refer);


    /**
     * Takes the same LoginPostEntity and refer as login and also yields UserResult, so a caller
     * can switch between user/login_for_upload and user/user_login_v2 without changing how it
     * handles the response.
     */
    @POST("user/user_login_v2")
    Observable<UserResult> login_v2(@Body LoginPostEntity entity, @Header("refer") String refer);

    /**
     * 首页接口
     *
     * @return
     */
    @GET("home/{page_number}/{page_count}")
    Observable<HomeResult> home(@Path("page_number") int page_number, @Path("page_count") int page_count, @Header("refer") String refer);

    /**
     * 获取启动动画
     *
     * @return
     */
    @GET("conf/get_splash")
    Observable<com.belrafen.cinema.pad.entity.SplashEntity> get_splash_info();

    /**
     * POST without a body, so the request is sent with an empty body; the only varying input is
     * the refer header.
     */
    @POST("screen/get_login_qr_code")
    Observable<LoginQrCodeResult> get_login_qr_code(@Header("refer") String refer);

    @FormUrlEncoded
    @POST("user/login_by_qr_code")
    Observable<LoginByQrCodeResult> login_by_qr_code(@Field("user_id") int user_id, @Field("short_url_key") String short_url_key, @Header("refer") String refer);

    /**
     * 获取用户数据接口
     *
     * @param user_id
     * @return
     */
    @GET(value = "user/v2/{user_id}")
    Observable<UserResult> user(@Path("user_id") int user_id, @Header("refer") String refer);

    /**
     * 更新用户修改
     *
     * @param user_id
     * @param userInfo
     * @return
     */
    @PUT("user/{user_id}")
    Observable<ResponseEntity> update_user(@Path("user_id") int user_id, @Body UserInfo userInfo, @Header("refer") String refer);

    /**
     * 更新用户头像
     *
     * @param user_id
     * @param body
     * @return
     */
    @Multipart
    @PUT("user/{user_id}/update_photo")
    Observable<ResponseEntity> update_photo(@Path("user_id") int user_id, @Part("file\"; filename=\"image.png") RequestBody body, @Header("refer") String refer);

    /**
     * 获取用户播放列表
     *
     * @param user_id
     * @param page_number
     * @param page_count
     * @return
     */
    @GET("user/movie/record")
    Observable<HistoryResult> user_movie_play_record(@Query("user_id") int user_id, @Query("page_num") int page_number, @Query("page_size") int page_count, @Query("user_type") String user_type, @Header("refer") String refer);

    /**
     * 删除用户播放列表
     *
     * @param userHistory
     * @return
     */
    @HTTP(method = "DELETE", path = "user/user_movie_play_record", hasBody = true)
    Observable<ResponseEntity> delete_user_movie_play_record(@Body UserHistory userHistory, @Header("refer") String refer);

    /**
     * 删除用户播放列表
     *
     * @param user_id
     * @return
     */
    @DELETE("user/user_movie_play_record/{user_id}/delete_all")
    Observable<ResponseEntity> delete_all_play_record(@Path("user_id") int user_id, @Header("refer") String refer);

    /**
     * 添加播放记录
     *
     * @param userHistory
     * @return
     */
    @POST("user/user_movie_play_record")
    Observable<ResponseEntity> user_movie_play_record(@Body UserHistory userHistory, @Header("refer") String refer);

    /**
     * 获取收藏列表
     *
     * @param user_id
     * @param page_number
     * @param page_count
     * @return
     */
    @GET("user/movie/favorite")
    Observable<FavoriteResult> user_movie_favorite(@Query("user_id") int user_id, @Query("page_num") int page_number, @Query("page_size") int page_count, @Query("user_type") String user_type, @Header("refer") String refer);

    /**
     * 删除收藏记录
     *
     * @param userFavorite
     * @return
     */
    @HTTP(method = "DELETE", path = "user/user_movie_favorite", hasBody = true)
    Observable<ResponseEntity> delete_user_movie_favorite(@Body UserFavorite userFavorite, @Header("refer") String refer);

    /**
     * 删除收藏列表
     *
     * @param user_id
     * @return
     */
    @DELETE("user/user_movie_favorite/{user_id}/delete_all")
    Observable<ResponseEntity> delete_all_favorite(@Path("user_id") int user_id, @Header("refer") String refer);

    /**
     * 添加收藏记录
     *
     * @param userFavorite
     * @return
     */
    @POST("user/user_movie_favorite")
    Observable<ResponseEntity> user_movie_favorite(@Body UserFavorite userFavorite, @Header("refer") String refer);

    /**
     * 给电影点赞
     *
     * @param userAppraise
     * @return
     */
    @POST("user/user_movie_like")
    Observable<ResponseEntity> user_movie_like(@Body UserAppraise userAppraise, @Header("refer") String refer);

    /**
     * 搜索猜你喜欢
     *
     * @return
     */
    @GET("movie/get_movie_search_like")
    Observable<MoviesResult> get_movie_search_like(@Header("refer") String refer);

    /**
     * 获取分类详情
     *
     * @return
     */
    @POST("category/get_phone_category")
    Observable<ClassifyResult> get_new_category(@Header("refer") String refer);


    /**
     * 获取分类详情
     *
     * @return
     */
    @POST("category/get_category/{page_number}/{page_count}")
    Observable<CommonClassifyEntityResult> get_category(@Path("page_number") int page_number, @Path("page_count") int page_count, @Body JSONArray array, @Header("refer") String refer);


    /**
     * 搜索热词
     *
     * @return
     */
    @GET("movie/get_movie_hot_search")
    Observable<MoviesResult> get_movie_hot_search(@Header("refer") String refer);

    /**
     * 获取电影列表（带排序）
     *
     * @return
     */
    @GET("movie/get_movie_list/{category_id}/{page_number}/{page_count}/{sort_type}/{category_index}")
    Observable<MoviesResult> get_movie_list(@Path("category_id") String category_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Path("sort_type") int sort_type, @Path("category_index") int category_index, @Query("filter_type") String filter_type, @Query("user_type") String user_type, @Header("refer") String refer);

    /**
     * 获取电影列表
     *
     * @return
     */
    @GET("movie/get_movie_list/{category_id}/{page_number}/{page_count}")
    Observable<MoviesResult> get_movie_list(@Path("category_id") String category_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Query("filter_type") String filter_type, @Query("user_type") String user_type, @Header("refer") String refer);


    /**
     * 筛选条件
     *
     * @return
     */
    @GET("search/get_filtrate")
    Observable<FiltrateResult> get_filtrate(@Header("refer") String refer);

    /**
     * 筛选结果
     *
     * @return
     */
    @POST("search/get_filtrate_result")
    Observable<MoviesResult> get_filtrate_result(@Body JSONObject jsonObject, @Header("refer") String refer);

    /**
     * 获取播放地址
     *
     * @return
     */
    @POST("media/get_movie_all_url")
    Observable<MovieUrlResult> get_media_play_url(@Query("user_id") int user_id, @Query("movie_id") int movieId, @Query("resolution") String resolution, @Query("supported_device") boolean supported, @Query("xunlei_p2p_state") int xunleiP2pState, @Query("pcdn_state") int pcdnState, @Query("tencent_p2p_state") int tencentP2pState, @Query("tai_wu_p2p_status") int taiWuP2pStatus, @Header("refer") String refer);


    /**
     * 获取播放地址
     *
     * @return
     */
    @POST("media/get_play_movie_urls")
    Observable<MovieUrlResult> get_movie_url(@Query("user_id") int user_id, @Query("movie_id") int movieId, @Query("resolution") String resolution, @Query("supported_device") boolean supported, @Query("xunlei_p2p_state") int xunleiP2pState, @Query("pcdn_state") int pcdnState, @Query("tencent_p2p_state") int tencentP2pState, @Query("tai_wu_p2p_status") int taiWuP2pStatus, @Header("refer") String refer);

    /**
     * 获取DRM播放地址
     *
     * @return
     */
    @GET("media/get_drm_play_movie_urls")
    Observable<MovieUrlResult> get_drm_play_urls(@Query("movie_id") String movie_id, @Query("user_id") int user_id);

    /**
     * 获取播放地址
     *
     * @return
     */
    @GET("movie/get_movie_url/{movie_id}")
    Observable<MovieUrlResult> get_movie_url(@Path("movie_id") int movieId, @Header("refer") String refer);


    /**
     * 播后推荐
     *
     * @param movie_id
     * @param user_type
     * @param count
     * @return
     */
    @GET("movie/get_play_end_recommend_movies_v2")
    Observable<RecommendMovieList> get_play_end_recommend_movies(@Query("movie_id") int movie_id, @Query("user_type") String user_type, @Query("count") int count, @Header("refer") String refer);

    /**
     * 搜索电影
     *
     * @return
     */
    @FormUrlEncoded
    @POST("movie/get_movie_search")
    Observable<MoviesResult> get_movie_search(@Field("keyword") String keyword, @Header("refer") String refer);


    /**
     * 获取剧集信息
     *
     * @return
     */
    @GET("movie/get_movie_season/{movie_season_id}")
    Observable<MovieSeasonResult> get_movie_season(@Path("movie_season_id") int movie_season_id, @Header("refer") String refer);

    /**
     * 获取电影列表
     *
     * @return
     */
    @GET("movie/get_movie_list/{category_id}/{page_number}/{page_count}/{sort_type}/{category_index}")
    Observable<HomeListResult> get_home_movie_list(@Path("category_id") String category_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Path("sort_type") int sort_type, @Path("category_index") String category_index, @Query("filter_type") String filter_type, @Query("user_type") String user_type, @Header("refer") String refer);


    /**
     * 获取分类
     *
     * @return
     */
    @GET("category/get_pad_category")
    Observable<CategoryResult> get_pad_category(@Header("refer") String refer);

    /**
     * 获取支付二维码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("screen/get_pay_qr_code")
    Observable<ResponseEntity> get_pay_qr_code(@Field("user_id") int user_id, @Field("device_id") String device_id, @Query("is_support_hdr") int is_support_hdr, @Header("refer") String refer);


    /**
     * 获取TPAID二维码
     *
     * @return
     */
    @POST("screen/get_tpaid_qr_code")
    Observable<VodPayQRCodeResult> get_tpaid_qr_code(@Query("goods_key") String goods_key, @Query("product_code") String product_code, @Query("movie_id") int movie_id, @Header("refer") String refer);

    /**
     * 获取兑换信息
     *
     * @return
     */
    @GET("t_paid/get_exchange_msg/{movie_id}")
    Observable<ExchangeMsgResult> get_exchange_msg(@Path("movie_id") String movie_id, @Query("goods_key") String goods_key, @Header("refer") String refer);

    /**
     * 获取设备投屏列表
     *
     * @return
     */
    @GET("screen/get_screen_device_list/{user_id}")
    Observable<DevicesResult> get_screen_device_list(@Path("user_id") int user_id, @Header("refer") String refer);

    /**
     * 添加扫码设备
     *
     * @return
     */
    @POST("screen/screen_device")
    Observable<ResponseEntity> screen_device(@Body DeviceEntity deviceEntity, @Header("refer") String refer);


    /**
     * 绑定屏幕登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("screen/screen_login")
    Observable<ResponseEntity> screen_login(@Field("user_id") int user_id, @Field("device_id") String device_id, @Header("refer") String refer);

    /**
     * 获取CDN调度状态
     *
     * @return
     */
    @GET("user/get_dispatch_cdn_status/{user_id}")
    Observable<DispatchCDNStatusResult> get_dispatch_cdn_status(@Path("user_id") int user_id, @Header("refer") String refer);


    /**
     * 获取投屏播放地址
     *
     * @return
     */
    @GET("movie/get_screen_play_urls/{user_id}/{movie_id}")
    Observable<ScreenPlayUrlResult> get_screen_play_urls(@Path("user_id") int user_id, @Path("movie_id") String movie_id, @Header("refer") String refer);


    /**
     * 删除设备
     *
     * @return
     */
    @POST("user/del_equipments")
    Observable<DelEquipmentsResult> del_equipments(@Body DelEquipments delEquipments, @Header("refer") String refer);

    /**
     * 获取订单
     *
     * @return
     */
    @GET("order/get_order")
    Observable<GetOrderResult> get_order(@Header("refer") String refer);


    /**
     * 获取已存在的所有状态的会员
     *
     * @return
     */
    @GET("pay/available_member_type")
    Observable<VipListResult> available_member_type(@Query("supported_device") boolean supported_device);


    /**
     * 获取登录开机动画
     *
     * @return
     */
    @GET("splash/get_splash/{splash_image_md5}/{channel}")
    Observable<SplashEntity> get_splash(@Path("splash_image_md5") String splash_image_md5, @Path("channel") String channel, @Header("refer") String refer);


    /**
     * 获取登录背景
     *
     * @return
     */
    @GET("conf/get_background_info")
    Observable<LoginBgResult> getLoginBg();

    /**
     * 获取图标
     *
     * @return
     */
    @GET("conf/get_pad_icons_v2")
    Observable<GetIconsResult> getIcons();

    /**
     * 获取VIP等级列表内容
     *
     * @return
     */
    @GET("pay/get_partner_member_type/{platform}/{channel}")
    Observable<RenewPayKindResult> get_partner_member_type(@Path("platform") int platform, @Path("channel") String channel, @Query("product_type") String product_type, @Query("member_type") String member_type, @Header("refer") String refer);


    /**
     * 登出
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<ResponseEntity> logout(@Field("user_id") int user_id, @Header("refer") String refer);


    /**
     * 获取设备数量
     *
     * @return
     */
    @GET("util/get_equipment_count/{user_id}")
    Observable<EquipmentStatusResult> get_equipment_count(@Path("user_id") int user_id, @Header("refer") String refer);

    /**
     * 获取所有的VIP设备
     *
     * @return
     */
    @GET("user/get_all_equipments/{user_id}/{current_page}/{page_size}")
    Observable<AllEquipmentResult> get_all_equipments(@Path("user_id") int user_id, @Path("current_page") int current_page, @Path("page_size") int page_size, @Header("refer") String refer);

    /**
     * 获取当前时间线的view
     *
     * @return
     */
    @GET("home/get_daily_and_prevue")
    Observable<HomeDailyAndPrevueResult> get_daily_and_prevue(@Query("user_type") String user_type, @Header("refer") String refer);


    /**
     * 获取预告列表
     *
     * @return
     */
    @GET("movie/get_prevue_list")
    Observable<PrevueDetailResult> get_prevue_list(@Query("user_type") String user_type, @Header("refer") String refer);


    /**
     * 获取每日推荐和预告
     *
     * @return
     */
    @GET("home/get_daily_and_prevue_v2")
    Observable<HomeResult> get_daily_and_prevue_v2(@Query("page_type") String page_type, @Query("user_type") String user_type);


    /**
     * HDR 预览提示页
     *
     * @return
     */
    @GET("conf/deluxe_preview_page")
    Observable<HdrRemindEntity> get_hdr_remind();

    /**
     * HDR 预览结束页
     *
     * @return
     */
    @GET("conf/deluxe_preview_end_page")
    Observable<HdrRemindPlayEndEntity> get_hdr_remind_play_end();


    /**
     * prevue_id is placed into the path and percent-encoded, so a value such as "a/b" is sent as
     * "a%2Fb" and never adds a path segment. A null prevue_id throws IllegalArgumentException,
     * whereas a null media_type only drops that query parameter.
     */
    @GET("movie/get_prevue_play_url/{prevue_id}")
    Observable<PrevuePlayUrlResult> get_prevue_play_url(@Path("prevue_id") String prevue_id, @Query("media_type") String media_type, @Header("refer") String refer);

    /**
     * 获取分类内容列表
     *
     * @return
     */
    @GET("category/get_pad_category_movie_list/{category_page_type}/{page_number}/{page_count}")
    Observable<HomeResult> get_pad_category_movie_list(@Path("category_page_type") String category_page_type, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("refer") String refer);

    /**
     * 获取分类内容列表
     *
     * @return
     */
    @GET("category/get_phone_category_movie_list/{category_page_type}/{page_number}/{page_count}")
    Observable<SubClassifyResult> get_phone_category_movie_list(@Path("category_page_type") String category_page_type, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("refer") String refer);

    /**
     * 获取青少年首页列表
     *
     * @param page_number
     * @param page_count
     * @return
     */
    @GET("home/get_teenager_home")
    Observable<HomeResult> get_teenager_home(@Query("page_type") String page_type, @Query("page_number") int page_number, @Query("page_count") int page_count, @Header("refer") String refer);

    /**
     * GET with no parameters and no refer header, so every call sends an identical request.
     */
    @GET("home/get_auto_redirect_status")
    Observable<AutoRedirectResult> get_auto_redirect_status();

    /**
     * 获取 HDR 测试视频
     *
     * @return
     */
    @GET("conf/deluxe_test_video")
    Observable<HdrRemindPlayEntity> get_hdr_remind_play_url(@Query("supported_device") boolean supported_device);


    /**
     * 获取会员竖屏背景
     *
     * @return
     */
    @GET("conf/membership_vertical_view_page")
    Observable<MembershipVerticalPlayEntity> get_hdr_permission_vertical_bg(@Query("member_type") String member_type);

    /**
     * Parameterless GET that returns a NotSupportHdrEntity.
     */
    @GET("conf/hdr_not_support_desc")
    Observable<NotSupportHdrEntity> get_not_support_hdr_bg();

    /**
     * GET whose only input is the optional refer header.
     */
    @GET("home/get_home_banner")
    Observable<BannerResult> get_home_banner(@Header("refer") String refer);


    /**
     * 获取剧集列表
     *
     * @return
     */
    @GET("movie/get_movie_season_list_by_id/{movie_season_id}")
    Observable<MovieSeriesListEntity> get_movie_season_info(@Path("movie_season_id") String movie_season_id, @Query("movie_desc") boolean movie_desc);

    /**
     * 是否展示 我的钱包 接口
     *
     * @return
     */
    @GET("assets/is_show")
    Observable<IsShowWalletEntity> isShowMyWallet();


    /**
     * 创建兑换订单
     *
     * @return
     */
    @POST("order/create_exchange_order")
    Observable<UserExchangeResult> create_exchange_order(@Body UserExchangeEntity userExchangeEntity, @Header("refer") String refer);


    /**
     * 刷新token
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/refresh_user_session_id")
    Observable<GetTokenResult> refresh_user_session_id(@Field("session_id") String session_id, @Field("user_id") int user_id, @Header("refer") String refer);


    /**
     * user_id is an int path segment, so it is always present and sent as decimal text, for
     * example user/get_user_seed/7. The reply is read as UserPointsResult; getUserSeedCount
     * further down hits a different path and sends no user id.
     */
    @GET("user/get_user_seed/{user_id}")
    Observable<UserPointsResult> get_user_seed(@Path("user_id") int user_id, @Header("refer") String refer);

    /**
     * 搜索匹配接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("movie/get_new_movie_search")
    Observable<MovieSearchResult> get_new_movie_search(@Field("keyword") String keyword, @Field("type") String type, @Header("refer") String refer);


    /**
     * 获取续费推荐预告片
     *
     * @param page_number
     * @param page_count
     * @return
     */
    @GET("trailler/get_renew_recommend_trailers/{page_num}/{page_count}")
    Observable<ExpireResult> get_renew_recommend_trailers(@Path("page_num") int page_number, @Path("page_count") int page_count, @Header("refer") String refer);


    /**
     * 获取字幕地址
     *
     * @return
     */
    @POST("media/get_subtitle_url")
    Observable<SubTitleResult> get_subtitle_url(@Query("subtitle_type") String subtitle_type, @Query("movie_id") String movie_id);

    /**
     * 获取分享二维码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("share/share_qr_code")
    Observable<ShareQrCodeEntity> getShareQrCode(@Field("movie_id") String movie_id);


    /**
     * 添加想看的电影
     *
     * @param wishListEntity
     * @param refer
     * @return
     */
    @POST("user/add_movie_wish")
    Observable<ResponseEntity> add_movie_wish(@Body WishListEntity wishListEntity, @Header("refer") String refer);

    /**
     * 添加反馈
     *
     * @param feedBack
     * @param refer
     * @return
     */
    @POST("user/{phone}/add_feedback")
    Observable<ResponseEntity> add_feedback(@Path("phone") String phone, @Body FeedBack feedBack, @Header("refer") String refer);

    /**
     * 获取网络测试配置
     *
     * @return
     */
    @GET("conf/get_new_network_test_conf_info")
    Observable<TestCdnResult> get_new_network_test_conf_info();

    /**
     * 上传网络诊断信息
     *
     * @return
     */
    @POST("network_analysis/network_analysis_info")
    Observable<DiagnosisPlayInfo> network_analysis_info(@Body UploadDiagnosisResult uploadDiagnosisResult);


    /**
     * 获取搜索联想词
     *
     * @return
     */
    @FormUrlEncoded
    @POST("search/get_search_words")
    Observable<WordsSearchResult> get_new_movie_search_words(@Field("keyword") String keyword, @Query("user_type") String userType, @Query("source") String source, @Header("refer") String refer);

    /**
     * CDN集群变更后获取PLAY_URL
     *
     * @param postCdnRequestEntity
     * @return
     */
    @POST("movie/change_fail_play_url")
    Observable<PlayUrlResult> getPcdnPlayUrl(@Body PlayUrlBody postCdnRequestEntity);


    /**
     * 根据id获取预告片和精彩看点
     *
     * @param traillerId
     * @param refer
     * @return
     */
    @GET("trailler/get_trailler_play_url/{trailler_id}")
    Observable<TraillerPlayUrlResult> get_trailler_play_url(@Path("trailler_id") String traillerId, @Header("refer") String refer);

    /**
     * 根据电影id获取预告片播放地址
     *
     * @return
     */
    @GET("home/get_home_trailer_play_url_by_movie_id/{movie_id}/2")
    Observable<TraillerPlayUrlResult> getPlayUrlForMovieId(@Path("movie_id") String movieId, @Query("media_type") String mediaType);

    /**
     * 根据电影id获取预告片播放地址
     *
     * @return
     */
    @GET("home/get_home_trailer_play_url_by_movie_id/{movie_id}/2")
    Observable<TraillerPlayUrlResultNew> getPlayUrlForMovieId(@Path("movie_id") String movieId, @Query("media_type") String mediaType, @Header("refer") String refer);


    /**
     * 首页搜索热词接口
     *
     * @return
     */
    @GET("movie/get_recommend_search_key")
    Observable<RecommendSearchKeyResult> get_recommend_search_key(@Header("refer") String refer);

    /**
     * 获取搜索的详情
     *
     * @param searchKey
     * @param page_number
     * @param page_count
     * @param refer
     * @return
     */
    @FormUrlEncoded
    @POST("movie/get_search_all_movie")
    Observable<SearchAllResult> get_search_all_movie(@Field("name") String searchKey, @Field("type") String type, @Field("page_number") int page_number, @Field("page_count") int page_count, @Header("refer") String refer);

    /**
     * 获取筛选结果
     *
     * @param body
     * @param refer
     * @return
     */
    @POST("search/get_filtrate_result_new")
    Observable<SearchMovieEntity> get_filtrate_result_new(@Query("source") String source, @Body JSONObject body, @Header("refer") String refer);

    /**
     * 获取筛选结果（带用户类型）
     *
     * @param body
     * @param refer
     * @return
     */
    @POST("search/get_filtrate_result_new")
    Observable<SearchMovieEntity> get_filtrate_result_young(@Query("user_type") String userType, @Query("source") String source, @Body JSONObject body, @Header("refer") String refer);

    /**
     * 获取热搜词和热门推荐栏
     *
     * @return
     */
    @GET("search/hot")
    Observable<SearchRecommendResult> get_search_recommend();

    /**
     * 获取 SearchIcon.
     *
     * @param
     * @return
     */
    @GET("conf/get_search_icons")
    Observable<SearchIconResult> get_search_icons();

    /**
     * 提交用户选择的电影
     *
     * @param
     * @return
     */
    @POST("user/{user_id}/add_user_start_movie")
    Observable<ResponseEntity> add_user_start_movie(@Path("user_id") int userId, @Body JSONArray array, @Header("refer") String refer);

    /**
     * 获取可选择的电影
     *
     * @return
     */
    @GET("movie/get_start_movie")
    Observable<ChoiceMovieResult> get_start_movie(@Header("refer") String refer);

    /**
     * 获取举报配置信息
     *
     * @return
     */
    @GET("conf/get_accusation_config")
    Observable<AccusationResult> get_accusation_config();

    /**
     * 获取短视频列表
     *
     * @param page_number
     * @param page_count
     * @return
     */
    @GET("short_video/get_short_video/{page_number}/{page_count}")
    Observable<SplendidEntityResult> get_short_video(@Path("page_number") int page_number, @Path("page_count") int page_count, @Header("refer") String refer);

    /**
     * 添加短视频播放记录
     *
     * @return
     */
    @POST("short_video/add_short_video_play_log")
    Observable<ResponseEntity> add_short_video_play_log(@Body SplendidEntityRespon splendidEntityRespon, @Header("refer") String refer);

    /**
     * 获取用户行为统计
     *
     * @param user_id
     * @param index_user_id
     * @return
     */
    @GET("user/get_user_statistics")
    Observable<SimpleUserEntity> get_user_statistics(@Query("user_id") int user_id, @Query("index_user_id") String index_user_id);


    /**
     * 保存客户端支付状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("pay/save_client_pay_state")
    Observable<ResponseEntity> save_client_pay_state(@Field("order_number") String order_number, @Field("pay_state") int pay_state, @Header("refer") String refer);


    /**
     * 获取精彩预告内列表
     *
     * @return
     */
    @GET("home/get_home_splendid_list")
    Observable<PreviewPlayListItemResult> get_category_value_by_id(@Query("tem_id") String temId, @Query("tem_prefix") String temPrefix, @Query("user_type") String userType, @Header("refer") String refer);


    @SmartParse(true)
    @GET("home/get_normal_home_info_v3")
    Call<HomeVerticalEntity> getHomeList(@Query("user_type") String userType, @Query("refresh_status") int refreshStatus);

    /**
     * The parameters temId, temPfreix, type and userType fill tem_id, tem_prefix, show_type and
     * user_type; any of these that is null is left out of the URL. refresh_status, being an int,
     * is always sent; for example, 1 yields refresh_status=1.
     */
    @SmartParse(true)
    @GET("home/get_home_catg_detail_info_v3")
    Call<HomeCategoryItemEntity> getHomeHorizontalListDetail(@Query("tem_id") String temId, @Query("tem_prefix") String temPfreix, @Query("show_type") String type, @Query("user_type") String userType, @Query("refresh_status") int refreshStatus);

    /**
     * Takes the same two arguments as getHomeList and yields the same HomeVerticalEntity, so
     * callers can swap between the two endpoints without changing how they handle the response.
     * Only the path differs: home/get_movie_home_info_v3.
     */
    @SmartParse(true)
    @GET("home/get_movie_home_info_v3")
    Call<HomeVerticalEntity> getHomeMovieList(@Query("user_type") String userType, @Query("refresh_status") int refreshStatus);

    /**
     * Same argument list and result type as getHomeList and getHomeMovieList; only the path,
     * home/get_movie_serious_home_info_v3, differs.
     */
    @SmartParse(true)
    @GET("home/get_movie_serious_home_info_v3")
    Call<HomeVerticalEntity> getHomeEpisodeList(@Query("user_type") String userType, @Query("refresh_status") int refreshStatus);

    /**
     * Unlike its sibling home-list calls, this one sends no user_type. It identifies the page by
     * template_mode and classification_id, plus the always-present refresh_status.
     */
    @SmartParse(true)
    @GET("home/get_catg_main_home_info_v3")
    Call<HomeVerticalEntity> getHomeCategoryList(@Query("template_mode") String tem_mode, @Query("classification_id") String classificationId, @Query("refresh_status") int refreshStatus);

    /**
     * The declared result is a List, so whatever converter handles this call must produce a list
     * of HomeTitleCategoryEntity from the response. template_mode and user_type are optional in
     * the URL; refresh_status is always included.
     */
    @SmartParse(true)
    @GET("home/get_tem_catg_list")
    Call<List<HomeTitleCategoryEntity>> getHomeTitleCategoryList(@Query("template_mode") String tem_mode, @Query("user_type") String userType, @Query("refresh_status") int refreshStatus);

    /**
     * The path has no "home/" segment, so it resolves directly under the base URL, next to conf
     * and conf_v3. refresh_status is the only parameter.
     */
    @SmartParse(true)
    @GET("get_home_catg_conf")
    Call<List<HomeTitleEntity>> getHomeTitleText(@Query("refresh_status") int refreshStatus);

    /**
     * The movie id is passed as a String query value, and the result is a List of
     * CollectStatusEntity. A null movieId simply removes movie_id from the URL instead of failing.
     */
    @SmartParse(true)
    @GET("user/get_collection_status")
    Call<List<CollectStatusEntity>> getMovieIsCollect(@Query("movie_id") String movieId, @Query("user_type") String userType);

    /**
     * 求片
     *
     * @return
     */
    @GET("movie/ask_for_movie/{keyword}")
    Observable<AskForMovieResult> ask_for_movie(@Path("keyword") String keyword, @Header("refer") String refer);

    /**
     * 求片说明
     *
     * @return
     */
    @GET("movie/ask_movie_desc")
    Observable<SearchThirdResult> ask_movie_desc(@Query("keyword") String keyword);

    /**
     * 获取倍速播放商品列表
     *
     * @return
     */
    @GET("order/get_playback_speed_product_list/{platform}/{channel}")
    Observable<PlaySpeedProductResult> get_playback_speed_product_list(@Path("platform") String platform, @Path("channel") String channel, @Header("refer") String refer, @Query("goods_key") String goodsKey);


    /**
     * 创建播放速度控制授权订单
     *
     * @return
     */
    @POST("order/create_playback_speed_control_order")
    Observable<PlaybackSpeedControlOrderResult> create_playback_speed_control_order(@Body PlaybackSpeedControlOrderBody playbackSpeedControlOrderBody, @Header("refer") String refer);


    /**
     * 创建播放速度控制授权订单
     *
     * @return
     */
    @POST("order/create_playback_speed_orders")
    Observable<PlaySpeedOrderResult> create_playback_speed_orders(@Body PlaySpeedOrderRequestBody body, @Header("refer") String refer);


    /**
     * 获取倍速播放控制状态
     *
     * @return
     */
    @GET("conf/get_playback_speed_control_status")
    Observable<PlaySpeedControlResult> get_playback_speed_control_status();


    /**
     * 获取相似电影
     *
     * @return
     */
    @GET("movie/get_similer_movie")
    Observable<MoviesResult> get_movie_recommend(@Query("user_id") int user_id, @Query("movie_id") int movie_id, @Query("user_type") String user_type, @Header("refer") String refer);

    /**
     * 获取实验室信息
     *
     * @return
     */
    @GET("conf/get_lab_info_status")
    Observable<PumpkinLabInfoEntity> get_pumpkin_lab_info(@Query("open_status") int open_status);

    /**
     * 获取倍速支付成功页地址
     *
     * @return
     */
    @GET("conf/get_playback_speed_pay_success_url")
    Observable<PlaySpeedPaySuccessEntity> playSpeedPaySuccess(@Query("lab_type") String lab_type);


    /**
     * Form-encoded POST carrying phone and code as form fields. It has no refer header and returns
     * InternationalUserLoginResult, not the UserResult that the other login calls return. A null
     * phone or code is omitted from the form.
     */
    @FormUrlEncoded
    @POST("user/international_user_login")
    Observable<InternationalUserLoginResult> international_user_login(@Field("phone") String phone, @Field("code") String code);

    /**
     * 获取国际用户信息
     *
     * @param user_id
     * @return
     */
    @GET(value = "user/get_international_user/{user_id}")
    Observable<UserResult> get_international_user(@Path("user_id") int user_id);

    @GET("conf_html_page")
    @SmartParse(value = true)
    Observable<ConfSecondEntity> confSecondCall();

    @GET(value = "bullet_screen/get_emoji_list")
    Observable<ExpressionListResult> get_emoji_list();

    /**
     * 获取法律条款配置
     *
     * @return
     */
    @GET("conf/get_law_system_config")
    Observable<LawSystemResult> get_law_system_config();

    /**
     * 获取模式列表
     *
     * @return
     */
    @GET("conf/get_models")
    Observable<GetModelsResult> get_models(@Header("refer") String refer);


    /**
     * 获取用户密码状态
     *
     * @param
     * @return
     */
    @GET("user/get_password_status")
    Observable<GetYoungModelStatusResult> get_password_status(@Query("user_id") int user_id, @Header("refer") String refer);


    /**
     * 添加密码
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("user/add_password")
    Observable<AddYoungModelPwdResult> add_password(@Field("user_id") int user_id, @Field("password") String password, @Header("refer") String refer);

    /**
     * 验证密码
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("user/verify_password")
    Observable<AddYoungModelPwdResult> verify_password(@Field("user_id") int user_id, @Field("password") String password, @Header("refer") String refer);

    /**
     * 修改密码
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("user/update_password")
    Observable<AddYoungModelPwdResult> update_password(@Field("user_id") int user_id, @Field("old_password") String old_password, @Field("password") String password, @Header("refer") String refer);

    /**
     * 添加或者删除预约状态
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("movie/add_or_del_reservation")
    Observable<OrderResult> add_or_del_reservation(@Field("user_id") int user_id, @Field("movie_id") String movie_id, @Field("status") int status, @Header("refer") String refer);

    /**
     * The SendMovieMessageBody is serialized as the POST body. The response type,
     * SendMovieMessageEntity, is the same one returned by the channel actions such as
     * live_say_hello, channel_exit and remove_user, so one handler shape can read all of them.
     */
    @POST("bullet_screen/add_bullet_screen_for_emoji")
    Observable<SendMovieMessageEntity> add_bullet_screen_for_emoji(@Body SendMovieMessageBody sendMovieMessageBody);

    /**
     * 获取下载地址
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("movie/get_download_url_v2")
    Observable<MovieDownloadUrlResult> get_download_url(@Field("movie_id") int movie_id, @Header("refer") String refer);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * user_id is an int query value and is therefore always sent; no refer header is attached.
     */
    @GET("assets/sum")
    Observable<WalletInfoEntity> getWalletInfo(@Query("user_id") int user_id);

    /**
     * Declares the same request as downloadFile: a streaming GET to a call-time URL returning a
     * raw ResponseBody that the caller must consume and close.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadApp(@Url String fileUrl);

    /**
     * 获取影人标签
     *
     * @param
     * @return
     */
    @GET("actor/get_tabs")
    Observable<MoviePersonTabsEntity> get_movie_person_tabs();

    /**
     * 获取影片的影人列表
     *
     * @param
     * @return
     */
    @GET("actor/get_actor_list_by_movie_id")
    Observable<MoviePersonListForDetailEntity> get_movie_person_list(@Query("movie_id") String movie_id, @Query("page_num") int page_num, @Query("page_size") int page_size);

    /**
     * 获取相关影人
     *
     * @param
     * @return
     */
    @GET("actor/get_relatedActor_list_by_actor_id")
    Observable<MoviePersonAboutOtherEntity> get_movie_person_about(@Query("actor_id") String actor_id);

    /**
     * 获取影人经历
     *
     * @param
     * @return
     */
    @GET("actor/get_actor_way")
    Observable<MoviePersonWayEntity> get_movie_actor_way(@Query("actor_id") String actor_id);

    /**
     * 获取影人简介
     *
     * @param
     * @return
     */
    @GET("actor/get_actor_desc")
    Observable<MoviePersonDesclEntity> get_movie_person_desc(@Query("actor_id") String actor_id);

    /**
     * 获取影人作品
     *
     * @param
     * @return
     */
    @GET("actor/get_actor_films")
    Observable<MpActorFilmsEntity> get_actor_films(@Query("actor_id") String actor_id, @Query("page_num") int page_num, @Query("page_size") int page_size, @Query("user_type") String user_type, @Query("epg_status") int epg_status);

    /**
     * 获取影人视频列表
     *
     * @param
     * @return
     */
    @GET("actor/get_actor_vedio_list")
    Observable<MpActorVideoEntity> get_actor_video_list(@Query("actor_id") String actor_id, @Query("page_num") int page_num, @Query("page_size") int page_size);

    /**
     * 获取电影详情
     *
     * @param
     * @return
     */
    @GET("movie/get_movie_info_by_id/v2/{user_id}/{movie_id}/{movie_season_id}")
    @Headers("Cache-Control: max-age=10")
    Observable<MovieDetailResult> get_movie(@Path("user_id") int userId, @Path("movie_id") int movieId, @Path("movie_season_id") int movieSeasonId, @Query("user_type") String user_type, @Header("refer") String refer);

    /**
     * 获取反馈配置
     *
     * @return
     */
    @GET("conf/get_feedback")
    Observable<FeedBackResult> get_feedback();

    /**
     * 举报评论
     *
     * @return
     */
    @POST("criticism/inform_criticism")
    Observable<ReportResult> inform_criticism(@Body GetReportBody getReportBody);

    /**
     * 举报回复
     *
     * @return
     */
    @POST("criticism/reply/report")
    Observable<ReportResult> report_reply(@Body ReportReplyBody reportReplyBody);

    /**
     * 获取评论详情头部
     *
     * @return
     */
    @POST("criticism/get_comment_by_comment_id")
    Observable<CommentDetailHeadResult> get_comment_by_comment_id(@Body GetCommentDetailHeadBody getCommentDetailHeadBody, @Header("refer") String refer);

    /**
     * 获取评论详情
     *
     * @return
     */
    @POST("criticism/get_criticism_detail")
    Observable<CommentDetailResult> get_criticism_detail(@Body GetCommentDetailBody getCommentDetailBody, @Header("refer") String refer);

    /**
     * 评论点赞
     *
     * @return
     */
    @POST("criticism/like_criticism")
    Observable<CommentLikeResult> like_criticism(@Body GetCommentLikeBody getCommentLikeBody, @Header("refer") String refer);

    /**
     * 获取电影评论
     *
     * @return
     */
    @POST("criticism/get_criticism_by_movie")
    Observable<DetailCommentResult> get_criticism_by_movie(@Body GetDetailCommentBody getDetailCommentBody, @Header("refer") String refer);

    /**
     * 创建排片电影
     *
     * @return
     */
    @POST("pumpkin_online/create_channel_v2")
    Observable<ChoiceMovieLiveResult> create_channel(@Query("user_id") int user_id, @Query("movie_id") int movie_id);


    /**
     * 获取排片电影
     *
     * @return
     */
    @GET("pumpkin_online/get_live_by_movie/{movie_id}")
    Observable<LiveByMovieResult> get_live_by_movie(@Path("movie_id") String movie_id);

    /**
     * 打招呼
     *
     * @return
     */
    @POST("bullet_screen/say_hello")
    Observable<SendMovieMessageEntity> live_say_hello(@Query("channel_id") String channel_id, @Query("say_hello_user_id") String say_hello_user_id);

    /**
     * 添加迎新
     *
     * @return
     */
    @FormUrlEncoded
    @POST("bullet_screen/add_welcome")
    Observable<WelcomeResult> add_welcome(@Field("channel_id") String channel_id);

    /**
     * 获取频道详情
     *
     * @return
     */
    @GET("pumpkin_online/get_channel_detail/{channel_id}")
    Observable<ChannelDetailEntity> get_channel_detail(@Path("channel_id") String channel_id);

    /**
     * 搜索用的直播列表
     *
     * @return
     */
    @GET("pumpkin_online/get_live_list_for_search")
    Observable<ChannelOnlineListEntity> get_live_list_for_search();

    /**
     * 获取频道聊天历史记录
     *
     * @return
     */
    @GET("bullet_screen/get_bullet_list_v2/{channel_id}")
    Observable<ChatHistory> get_channel_chat_history(@Path("channel_id") String channel_id);


    /**
     * 获取在线的频道接口
     *
     * @return
     */
    @GET("pumpkin_online/get_online_channel_list")
    Observable<ChannelOnlineListEntity> get_channel_online_list(@Query("user_id") int user_id, @Query("page_num") int page_num, @Query("page_size") int page_size, @Query("current_channel_id") String current_channel_id);

    /**
     * 获取频道播放地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("pumpkin_online/get_online_play_url")
    Observable<LivePlayUrlEntity> get_online_play_url(@Field("channel_id") String channel_id);

    /**
     * 获取播放token
     *
     * @return
     */
    @POST("movie/get_play_token")
    Observable<MoviePlayTokenResult> get_play_token(@Query("movie_id") String movie_id, @Query("sharpness") String sharpness, @Header("refer") String refer);

    /**
     * 获取页面活动
     *
     * @return
     */
    @GET("activity/get_activity_by_page")
    Observable<ActivityListResult> get_activities(@Query("page_type") String page_type, @Header("refer") String refer);

    /**
     * 获取直播间的在线用户信息
     *
     * @return
     */
    @GET("pumpkin_online/get_online_users_v2")
    Observable<ViewerEntity> get_online_users_by_channel(@Query("channel_id") String channelId);

    /**
     * 搜索状态下热门推荐的视屏列表
     *
     * @return
     */
    @GET("pumpkin_online/get_channel_list_for_search")
    Observable<ChannelOnlineListEntity> get_channel_list_on_search();

    /**
     * 获取频道分享链接
     *
     * @return
     */
    @GET("pumpkin_online/share_detail_link")
    Observable<InternalShareLinkEntity> get_share_internal_link(@Query("channel_id") String channel_id);

    /**
     * 根据id get迷你版的商城
     *
     * @return
     */
    @GET("shopping/get_product_list_by_live")
    Observable<MovieProductResult> get_product_list_by_live(@Query("id") String id, @Query("page_count") int count, @Query("page_num") int num);

    /**
     * 随机频道
     *
     * @return
     */
    @GET("pumpkin_online/random_channel")
    Observable<RandomChannelResult> random_channel();


    /**
     * 申请MQTT token
     *
     * @return
     */
    @GET("mqtt_token/apply")
    Observable<MQTTResult> mqtt_token(@Query("client_type") String client_type);


    /**
     * 退出播放频道
     *
     * @return
     */
    @POST("pumpkin_online/exit")
    Observable<SendMovieMessageEntity> channel_exit(@Query("user_id") int user_id, @Query("channel_id") String channel_id);

    /**
     * 解散频道
     *
     * @return
     */
    @FormUrlEncoded
    @POST("pumpkin_online/dismiss")
    Observable<SendMovieMessageEntity> channel_dismiss(@Field("user_id") int user_id, @Field("channel_id") String channel_id);

    /*
     * 剪贴板口令解析
     *
     * @return
     */
    @FormUrlEncoded
    @POST("pumpkin_online/shear_board_surprise")
    Observable<ChannelInfoResult> shear_board_surprise(@Field("share_key") String share_key);

    /*
     * 更新播放状态接口
     *
     * @return
     */
    @POST("pumpkin_online/update_play_status")
    Observable<SendMovieMessageEntity> update_play_status(@Body UpdatePlayStatusBody updatePlayStatusBody);

    /*
     *举报频道
     *
     * @return
     */
    @POST("pumpkin_online/inform_channel")
    Observable<SendMovieMessageEntity> channel_inform(@Query("user_id") int user_id, @Query("channel_id") String channel_id, @Query("inform_type") String inform_type);

    /*
     * 移除用户
     *
     * @return
     */
    @POST("pumpkin_online/remove_user")
    Observable<SendMovieMessageEntity> remove_user(@Query("user_id") int user_id, @Query("channel_id") String channel_id, @Query("remove_user_id") int remove_user_id);

    /*
     *切换频道电影
     *
     * @return
     */
    @POST("pumpkin_online/change_channel_movie")
    Observable<SendMovieMessageEntity> change_channel_movie(@Query("channel_id") String channel_id, @Query("movie_id") String movie_id, @Query("switch_in_serious_stauts") String switch_in_serious_stauts, @Query("user_id") int user_id);

    /*
     *更新房间信息
     *
     * @return
     */
    @POST("pumpkin_online/update_channel")
    Observable<SendMovieMessageEntity> set_room_type(@Query("channel_id") String channel_id, @Query("user_id") int user_id, @Query("channel_type") String channel_type);


    /*
     *获取频道内信息
     *
     * @return
     */
    @POST("pumpkin_online/get_channel_setting")
    Observable<PvtChannelSettingEntity> get_channel_setting(@Query("channel_id") String channel_id);

    /*
     *获取频道分享的key
     *
     * @return
     */
    @POST("pumpkin_online/get_share_channel_key")
    Observable<ChannelInviteKeyEntity> get_channel_share_key(@Body GetShareKeyBody getShareKeyBody);

    /*
     *更新频道设置
     *
     * @return
     */
    @POST("pumpkin_online/update_channel_setting")
    Observable<PvtChannelUpdateSettingEntity> update_channel_setting(@Body PvtChannelUpdateSettingBody body);

    /*
     *加入频道
     *
     * @return
     */
    @POST("pumpkin_online/join_channel")
    Observable<JoinChannelEntity> join_channel(@Query("user_id") int user_id, @Query("channel_id") String channel_id, @Query("type") String type);

    /*
     *获取频道警告
     *
     * @return
     */
    @GET("pumpkin_online/get_waring_v2")
    Observable<PvtWaringResult> get_waring(@Query("user_id") String user_id, @Query("channel_id") String channel_id);

    /*
     *搜索热门推荐接口
     *
     * @return
     */
    @GET("search/hall/recommend")
    Observable<SearchNewEntity> get_search_hall_recommed(@Query("user_type") String user_type);

    /*
     *热门搜索接口
     *
     * @return
     */
    @GET("search/hot")
    Observable<SearchNewEntity> get_search_hot_young(@Query("user_type") String user_type);

    /**
     * 获取预告分类
     *
     * @return
     */
    @GET("trailler/get_category_by_type/{type}")
    Observable<RenewCategoryTypeEntity> get_category_by_type_find_list(@Path("type") String type);

    /**
     * 获取分类下的预告列表
     *
     * @return
     */
    @GET("trailler/get_category_value_by_id/{type}/{category_id}/{page_number}/{page_count}/{line_number}")
    Observable<RenewCategoryDetailEntity> get_category_value_by_id(@Path("type") String type, @Path("category_id") String categoryId, @Path("page_number") int pageNum, @Path("page_count") int pageSize, @Path("line_number") int columns);


    /**
     * 获取榜单列表
     *
     * @return
     */
    @GET("broad_list/get_broad_list")
    Observable<SearchBroadListResult> get_broad_list();

    /**
     * 获取榜单分类信息
     *
     * @return
     */
    @GET("broad_list/get_broad_list_catg_info")
    Observable<MovieTopDescResult> get_broad_list_catg_info(@Query("id") String id);

    /**
     * 获取榜单详情
     *
     * @return
     */
    @GET("broad_list/get_broad_list_info")
    Observable<TopMovieDetailResult> get_broad_list_info(@Query("id") String id);


    /**
     * 添加播放记录和点赞记录
     *
     * @return
     */
    @POST("trailler/add_play_record")
    Observable<AddPlayCountEntity> add_play_record(@Body AddPlayCountRequestBody body);

    /**
     * 获取标签列表
     *
     * @return
     */
    @GET("user/get_tag_list")
    Observable<TagListResult> get_tag_list();

    /**
     * Posts a PostSearchWishEntity as the body. It sends no query, path or header values of its
     * own, so everything the server receives comes from that entity.
     */
    @POST("movie/add_no_search_movie")
    Observable<PostSearchWishResultEntity> add_no_search_movie(@Body PostSearchWishEntity postSearchWishEntity);

    /**
     * 获取创建频道历史
     *
     * @return
     */
    @GET("pumpkin_online/get_user_history_channel")
    Observable<CreateChannelHistoryEntity> getCreateChannelHistory(@Query("page_num") int page_num, @Query("page_size") int page_size);

    /**
     * 添加或删除评论
     *
     * @return
     */
    @POST("criticism/add_or_del_content")
    Observable<AddOrDelCommentResult> add_or_del_content(@Body GetAddOrDelCommentBody getCommentLikeBody, @Header("refer") String refer);

    /**
     * 上传双击点赞数
     *
     * @return
     */
    @POST("pumpkin_online/praise_channel")
    Call<ResponseEntity> uploadDoubleTapNum(@Query("user_id") int user_id, @Query("channel_id") String channel_id, @Query("count") int count);

    /**
     * 按类型获取频道
     *
     * @return
     */
    @GET("pumpkin_online/get_channels_by_type_v3")
    Observable<GetChannelByTypeResult> get_channels_by_type(@Query("channel_type") String channel_type, @Query("search_key") String search_key, @Query("page_num") int page_num, @Query("page_size") int page_size, @Query("epg_status") int epg_status);

    /**
     * All three values are ints and are always present; for example, user 5 asking for page 1 of
     * 20 sends user_id=5&page_num=1&page_size=20.
     */
    @GET("pumpkin_online/get_channels_by_user")
    Observable<GetChannelByUserResult> get_channels_by_user(@Query("user_id") int user_id, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    /**
     * Only paging parameters are sent from this method; no user id appears among its arguments.
     */
    @GET("pumpkin_online/get_user_recent_channel")
    Observable<RecentChannelEntity> getRecentChannel(@Query("page_num") int pageNum, @Query("page_size") int pageSize);

    /**
     * Single always-present int query value, user_id, answered with an IsCouldCreateHallEntity.
     */
    @GET("pumpkin_online/can_create_channel")
    Observable<IsCouldCreateHallEntity> isCouldCreateHall(@Query("user_id") int user_id);

    /**
     * channel_id travels as a query value here, whereas get_channel_detail earlier puts it in the
     * path. A null channel_id therefore drops the parameter instead of throwing.
     */
    @GET("pumpkin_online/get_channel_detail_v2")
    Observable<PrivateChannelEntity> getPrivateChannelDetail(@Query("user_type") String user_type, @Query("channel_id") String channel_id);

    /**
     * red_packet_type is the only input; if it is null, the GET goes out with no query string.
     */
    @GET("red_packet/get_red_packet_default_for_seed")
    Observable<RedPacketDefaultValueEntity> getRedPacketDefaultValue(@Query("red_packet_type") String red_packet_type);

    /**
     * Both ids are Strings here, while most channel calls take user_id as int. A null value drops
     * that parameter rather than sending the text "null".
     */
    @GET("user/get_live_user_info")
    Observable<LiveUserInfoEntity> get_live_user_info(@Query("user_id") String user_id, @Query("login_user_id") String login_user_id);

    /**
     * The SendPacketPostEntity is serialized as the POST body; a null entity makes Retrofit throw
     * when the request is built.
     */
    @POST("red_packet/send_red_packet")
    Observable<SendPacketResultEntity> sendRedPacket(@Body SendPacketPostEntity postEntity);

    /**
     * A parameterless Call; nothing in the request names the user, and the count comes back as
     * UserSeedEntity.
     */
    @SmartParse(true)
    @GET("user/get_user_pumpkin_seed")
    Call<UserSeedEntity> getUserSeedCount();

    @POST("red_packet/receive_red_packet")
    Observable<ReceiveRedPacketEntity> receiveRedPacket(@Query("user_id") String user_id, @Query("red_packet_id") String red_packet_id, @Query("channel_id") String channel_id);

    /**
     * Both identifiers are optional query values, so a null one drops out of the URL.
     */
    @GET("red_packet/get_red_packet_detail")
    Observable<RedPacketDetailEntity> get_red_packet_detail(@Query("red_packet_id") String red_packet_id, @Query("channel_id") String channel_id);

    /**
     * Selects the list by channel_id and owner_user_id; either may be dropped from the URL if it
     * is null.
     */
    @GET("red_packet/get_red_lucky_list")
    Observable<LuckListEntity> getRedPacketLuckList(@Query("channel_id") String channel_id, @Query("owner_user_id") String owner_user_id);

    @SmartParse(true)
    @GET("pumpkin_online/get_emoji_list")
    Call<List<GiftEntity>> getGiftsList();

    /**
     * Annotation order does not matter to Retrofit. The Map body is handed to the converter as is:
     * this interface fixes no required keys or value types, so a missing or misspelled key is not
     * caught until the server answers.
     */
    @POST("pumpkin_online/send_emoji_v2")
    @SmartParse(true)
    Call<GiftSendResultStatusEntity> sendGifts(@Body Map<String, Object> params);

    /**
     * Both ids go in the query string of a bodyless POST, so the request is sent with an empty
     * body.
     */
    @POST("phonetics/withdraw")
    Observable<WithdrawMessageResultEntity> withdrawMessage(@Query("phonetics_id") String phonetics_id, @Query("channel_id") String channel_id);

    /**
     * Mixes locations: channel_id goes in the query string, while the CheckSoundEntity is
     * serialized as the body.
     */
    @POST("phonetics/check_sound_status")
    Observable<CheckSoundResultEntity> checkSoundStatus(@Query("channel_id") String channel_id, @Body CheckSoundEntity checkSoundEntity);

    /**
     * Bodyless POST keyed only by phonetics_id, answered with a TransformTextResultEntity.
     */
    @POST("phonetics/transform_to_text")
    Observable<TransformTextResultEntity> transform_to_text(@Query("phonetics_id") String phonetics_id);

    /**
     * The GetAttentionBody is serialized as the POST body; no header or query values are added.
     */
    @POST("criticism/commit_or_cancel_follow")
    Observable<AttentionResult> commit_or_cancel_follow(@Body GetAttentionBody getAttentionBody);

    /**
     * The parameter name does not match its type; what is sent is the serialized
     * CommitCommentShareBody.
     */
    @POST("share/add_share_record")
    Observable<CommentShareResult> add_share_record(@Body CommitCommentShareBody commitFillTicketBody);


    /**
     * Despite its parameter name, the body sent is a CommitAddOrDelReviewBody, posted to
     * criticism/add_or_del_review together with the optional refer header.
     */
    @POST("criticism/add_or_del_review")
    Observable<AddOrDelReviewResult> add_or_del_review(@Body CommitAddOrDelReviewBody getCommentLikeBody, @Header("refer") String refer);

}
