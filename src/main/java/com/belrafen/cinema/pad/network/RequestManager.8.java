package com.belrafen.cinema.pad.network;
import com.belrafen.cinema.pad.entity.appraise.UserAppraise;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.common.SendCodeResponseEntity;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.favorite.UserFavorite;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageBody;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.entity.livevoice.PvtChannelUpdateSettingBody;
import com.belrafen.cinema.pad.entity.livevoice.TransformTextResultEntity;
import com.belrafen.cinema.pad.entity.livevoice.WithdrawMessageResultEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.cinema.pad.entity.privatelive.PvtChannelUpdateSettingEntity;
import com.belrafen.cinema.pad.entity.privatelive.UpdatePlayStatusBody;
import com.belrafen.cinema.pad.entity.projectionscreen.DeviceEntity;
import com.belrafen.cinema.pad.entity.report.SetRoomTypeBody;
import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.entity.search.SendPacketPostEntity;
import com.belrafen.cinema.pad.entity.search.SendPacketResultEntity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.entity.youngmodel.AddYoungModelPwdResult;
import com.belrafen.cinema.pad.utils.HttpHeadersSaver;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.request.OkHttpRequestClient;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * Static entry point for the app's HTTP calls. Every method follows the same pattern: build the
 * request on an io thread, unsubscribe on io, and deliver the result to the callback on the
 * Android main thread. Any exception thrown while the request is being built is caught and only
 * printed, so the callback gets no event in that case.
 */
public class RequestManager {
    /**
     * Written by getRequest on every call and never read in this class, so it holds only the most
     * recently created proxy.
     */
    private static Request mRequest;



    /**
     * 保存客户端支付状态
     * @param client_pay_state //支付情况的字符串
     * @param state        //支付状态
     */
    public static void save_client_pay_state(String token, String client_pay_state, int state, ObserverCallback<ResponseEntity> callback) {
        try {
            // The signing inputs are gathered first: server time, app version, current user id and
            // a fresh nonce. The signature must be computed before the request is subscribed.
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            // The path signed here is the literal endpoint path. Keep it in step with the request
            // if the endpoint changes.
            StringUtils.apiSignature("POST", "/pay/save_client_pay_state", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            getRequest().save_client_pay_state(client_pay_state, state, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            // Failures while the request is being built are swallowed here. The request is not
            // retried and the callback is not notified.
            e.printStackTrace();
        }
    }

    public static void screen_device(String token, DeviceEntity deviceEntity, ObserverCallback<ResponseEntity> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            // The deviceEntity body is passed through as is; only the path and the user id take
            // part in the signature.
            StringUtils.apiSignature("POST", "/screen/screen_device", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            getRequest().screen_device(deviceEntity, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 完成扫码登录
     */
    public static void screen_login(String token, String loginCode, ObserverCallback<ResponseEntity> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/screen/screen_login", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // The user id comes from the global user info, not from a parameter, so the login is
            // bound to whoever is currently signed in.
            getRequest().screen_login(userId, loginCode, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * 从第三方获取影片描述
     * @param movie_name 电影名称
     * @param movie_id movie_id
     */
    public static void search_with_third_part(String movie_name, String movie_id, ObserverCallback<SearchThirdResult> callback) {
        try {

            // Only movie_name is sent. This call skips the signing step and has no user id check.
            getRequest().ask_movie_desc(movie_name)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 发送表情弹幕
     */
    public static void sendMovieMessage(SendMovieMessageBody sendMovieMessageBody, ObserverCallback<SendMovieMessageEntity> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // A user id of 0 makes the method return without sending anything, and the callback is
            // never called. The same guard appears in several methods below.
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/bullet_screen/add_bullet_screen_for_emoji", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // Only the body is passed here; no token is sent with this call.
            getRequest().add_bullet_screen_for_emoji(sendMovieMessageBody)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 发送红包
     */
    public static void sendRedPackage(SendPacketPostEntity sendPacketPostEntity, ObserverCallback<SendPacketResultEntity> callback) {
        try {
            // No signing step and no user id guard: the request is sent even when the user id is
            // 0.
            getRequest().sendRedPacket(sendPacketPostEntity)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 发送验证码接口 */
    public static void send_code(String token, String phone_number, Observer<SendCodeResponseEntity> observer) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            // Signed with the user id even before login, so a 0 id is signed as "0".
            StringUtils.apiSignature("POST", "/user/send_phone_verify_code", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // The device identifiers are read from HttpHeadersSaver just before sending and go out
            // together with the phone number and token.
            String androidId = HttpHeadersSaver.getAndroidId();
            String iMEI = HttpHeadersSaver.getIMEI();
            String oAid = HttpHeadersSaver.oaId();

            getRequest().send_code(phone_number, iMEI, oAid, androidId, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 设置频道可见性
     */
    public static void setRoomType(SetRoomTypeBody setRoomTypeBody, ObserverCallback<SendMovieMessageEntity> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // The check uses the global user id, but the request itself takes the user id from
            // setRoomTypeBody, so the two can differ.
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
            // The signed path is /pumpkin_online/update_channel, while the request is built from
            // three fields of the body.
            StringUtils.apiSignature("POST", "/pumpkin_online/update_channel", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            getRequest().set_room_type(setRoomTypeBody.getChannel_id(), setRoomTypeBody.getUser_id(), setRoomTypeBody.getChannel_type())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 语音转文字
     */
    public static void transform_to_text(String audioPath, ObserverCallback<TransformTextResultEntity> callback) {
        try {

            // This call sends the local audio path as given. It has no signing step and no user id
            // check.
            getRequest().transform_to_text(audioPath)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新频道音效设置   userId，channelId，phonetics
     */

    public static void update_channel_setting(String channelId, String phonetics, ObserverCallback<PvtChannelUpdateSettingEntity> callback) {
        try {
            // This method builds no signature at all; it only checks that the user id is not 0.
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            PvtChannelUpdateSettingBody body = new PvtChannelUpdateSettingBody();
            body.channel_id = channelId;
            // The body expects the user id as a string, for example 42 becomes "42".
            body.user_id = "" + userId;
            body.phonetics = phonetics;
            // fenestella is always sent as "0" from this method.
            body.fenestella = "0";
            getRequest().update_channel_setting(body)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 更新密码 */
    public static void update_password(String token, String oldPwd, String password, ObserverCallback<AddYoungModelPwdResult> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            // The old and new passwords are passed through unchanged; only the path and the user
            // id are signed.
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/user/update_password", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            getRequest().update_password(userId, oldPwd, password, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 更新用户头像 */
    public static void update_photo(String user_id, RequestBody body, ObserverCallback<ResponseEntity> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // The path embeds the global user id, for example id 42 gives "/user/42/update_photo".
            // It is signed with PUT, not POST.
            String updatePhotoUrl = "/user/" + userId + "/update_photo";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("PUT", updatePhotoUrl, "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // The global userId and the caller's user_id are both passed; they are separate
            // arguments and nothing here checks that they match.
            getRequest().update_photo(userId, body, user_id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 更新播放状态
     */

    public static void update_play_status(String channelId, long position, long duration, int status, ObserverCallback<SendMovieMessageEntity> callback) {
        try {

            // The signing step runs only after the user id guard below, so nothing is signed for a
            // user id of 0.
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/pumpkin_online/update_play_status", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // position, duration and status are forwarded unchanged; no range check is made here.
            UpdatePlayStatusBody body = new UpdatePlayStatusBody(channelId, "" + userId, position, duration, status);
            getRequest().update_play_status(body)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 更新用户信息
     */

    public static void update_user(String user_id, UserInfo userInfo, ObserverCallback<ResponseEntity> callback) {
        try {

            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // The signed path is "/user/" plus the global id, for example "/user/42", signed with
            // PUT.
            String userUri = "/user/" + userId;
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("PUT", userUri, "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            getRequest().update_user(userId, userInfo, user_id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /** 获取用户信息 */
    public static void user(String user_id, ObserverCallback<UserResult> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // This GET path uses the v2 prefix, for example id 42 gives "/user/v2/42".
            String userUri = "/user/v2/" + userId;
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", userUri, "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);
            // Logs the numeric user id on every call.
            Log.i("VVVV", "user_id:" + userId);
            getRequest().user(userId, user_id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 添加收藏
     */
    public static void user_movie_favorite(final String token, int movie_id, ObserverCallback<ResponseEntity> callback) {
        try {

            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            // Signed with the global user id even when it is 0; this overload has no guard.
            StringUtils.apiSignature("POST", "/user/user_movie_favorite", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            UserFavorite userFavorite = new UserFavorite();
            userFavorite.movie_id = movie_id;
            userFavorite.user_id = userId;
            // state is fixed at 1, so this overload only ever sends the add state. The paged
            // overload of the same name reads the list instead.
            userFavorite.state = 1;

            getRequest().user_movie_favorite(userFavorite, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 提交影片评价
     */
    public static void user_movie_like(String token, UserAppraise userAppraise, ObserverCallback<ResponseEntity> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/user/user_movie_like", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // userAppraise is sent as given. Its user fields are not filled in from the global
            // user here.
            getRequest().user_movie_like(userAppraise, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * POST 上传观看记录
     * @param userHistory //UserHistory
     * @param token
     */
    public static void user_movie_play_record(String token, UserHistory userHistory, ObserverCallback<ResponseEntity> callback) {
            try {

                long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
                String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
                int userId = UserInfoGlobal.getInstance().getUserId();
                String nonce = StringUtils.genNonceStr();
                // This POST overload uploads one record. The GET overload with page arguments
                // reads the history list.
                StringUtils.apiSignature("POST", "/user/user_movie_play_record", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

                getRequest().user_movie_play_record(userHistory, token)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback);

            } catch (Exception e){
                e.printStackTrace();
            }
        }

    /** 验证密码 */
    public static void verify_password(String user_id, String password, ObserverCallback<AddYoungModelPwdResult> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/user/verify_password", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // The global userId and the caller's user_id are both sent alongside the password.
            getRequest().verify_password(userId, password, user_id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 撤回消息
     */

    public static void withDrawMessage(String id, String channel_id, ObserverCallback<WithdrawMessageResultEntity> callback) {
        try {
            // No signing step and no user id check. Both ids are passed as strings unchanged.
            getRequest().withdrawMessage(id, channel_id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * 获取影片剧集列表
     */
    public static void get_movie_season_info(String parent_movie_id, ObserverCallback<MovieSeriesListEntity> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // A null parent_movie_id is concatenated as the text "null" by Java string
            // concatenation, and the same value is passed to the request.
            String getSeriesUrl = "/movie/get_movie_season_list_by_id/" + parent_movie_id;
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", getSeriesUrl, "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // The second argument is always true from this method.
            getRequest().get_movie_season_info(parent_movie_id, true)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取请求接口
     */
    public static Request getRequest() {
        // Creates a new Request proxy from the shared Retrofit instance on every call instead of
        // reusing mRequest.
        mRequest = OkHttpRequestClient.getRetrofit().create(Request.class);
        return mRequest;
    }



    /**
     * 获取影片列表
     * @param type           影片类型
     * @param page           页索引
     * @param size           每页数量
     * @param sortType       排序方式
     * @param oldTag         请求标志
     */
    public static void get_movie_list(String token, String type, int page, int size, int sortType, String oldTag, ObserverCallback<MoviesResult> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // The teen-mode flag is read from shared preferences on each call.
            boolean isYoungModel = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            // Stays empty unless teen mode is on, in which case it is set to "teen_mode" and sent
            // with the request.
            String youngModelSign = "";
            if (isYoungModel) {
                youngModelSign = "teen_mode";
            }

            // The trailing "/0" matches the literal 0 passed to the request below. For example,
            // type "1", page 2, size 20 and sortType 3 give "/movie/get_movie_list/1/2/20/3/0".
            String getMovieListUrl = "/movie/get_movie_list/" + type + "/" + page + "/"
                    + size + "/" + sortType + "/0";
            String nonce = StringUtils.genNonceStr();
            // The signed path includes the paging values, so any change to page, size or sortType
            // changes the signature.
            StringUtils.apiSignature("GET", getMovieListUrl, "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // oldTag and the teen-mode sign are not part of the signed path.
            getRequest().get_movie_list(type, page, size, sortType, 0, oldTag, youngModelSign, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取观看历史影片
     */
    public static void user_movie_play_record(String token, int page, int page_size, ObserverCallback<HistoryResult> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // The teen-mode flag is read only after the user id guard.
            boolean isYoungModel = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String youngModelSign = "";
            if (isYoungModel) {
                youngModelSign = "teen_mode";
            }
            String nonce = StringUtils.genNonceStr();
            // The signed path is fixed. Paging and the teen-mode sign are not included in it.
            StringUtils.apiSignature("GET", "/user/movie/record", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // This GET overload reads history pages; the POST overload with UserHistory uploads a
            // single record.
            getRequest().user_movie_play_record(userId, page, page_size, youngModelSign, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取收藏的列表
     */
    public static void user_movie_favorite(String token, int page, int size, ObserverCallback<FavoriteResult> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            boolean isYoungModel = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String youngModelSign = "";
            if (isYoungModel) {
                youngModelSign = "teen_mode";
            }
            String nonce = StringUtils.genNonceStr();
            // The signed path is fixed; page and size are sent but not signed.
            StringUtils.apiSignature("GET", "/user/movie/favorite", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // This paged overload reads the favorite list; the overload taking a movie_id adds a
            // favorite.
            getRequest().user_movie_favorite(userId, page, size, youngModelSign, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }

    }

}
