package com.belrafen.cinema.pad.network;
import com.belrafen.cinema.pad.entity.ActivityListResult;
import com.belrafen.cinema.pad.entity.ChannelInfoResult;
import com.belrafen.cinema.pad.entity.LoginBgResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.favorite.UserFavorite;
import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.entity.home.GetIconsResult;
import com.belrafen.cinema.pad.entity.live.AccusationResult;
import com.belrafen.cinema.pad.entity.live.LawSystemResult;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorFilmsEntity;
import com.belrafen.cinema.pad.entity.persioncenter.PlayUrlBody;
import com.belrafen.cinema.pad.entity.persioncenter.PlayUrlResult;
import com.belrafen.cinema.pad.entity.privatelive.ChannelInviteKeyEntity;
import com.belrafen.cinema.pad.entity.privatelive.ChatHistory;
import com.belrafen.cinema.pad.entity.privatelive.GetShareKeyBody;
import com.belrafen.cinema.pad.entity.privatelive.LuckListEntity;
import com.belrafen.cinema.pad.entity.privatelive.PrivateChannelEntity;
import com.belrafen.cinema.pad.entity.search.CreateChannelHistoryEntity;
import com.belrafen.cinema.pad.entity.search.RecentChannelEntity;
import com.belrafen.cinema.pad.entity.search.RedPacketDefaultValueEntity;
import com.belrafen.cinema.pad.entity.search.WalletInfoEntity;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryTypeEntity;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResultNew;
import com.belrafen.cinema.pad.entity.videodetail.ShareQrCodeEntity;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.request.OkHttpRequestClient;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

/**
 * 描述：网络请求的过程管理
 */

public class RequestManager {

    /**
     * Shared by every builder below. Each call to getRequest(baseUrl) or getMqttRequest replaces
     * it, so it always holds the most recently created request.
     */
    private static Request mRequest;

    /**
     * 按指定地址创建请求
     *
     * @param baseUrl
     */
    public static Request getRequest(String baseUrl) {
        // A new Retrofit service is created on every call and overwrites the shared field, even
        // when the base URL matches the previous one.
        mRequest = Network.getRetrofit(baseUrl).create(Request.class);
        return mRequest;
    }

    /**
     * 按指定地址创建 MQTT 相关的请求
     *
     * @param baseUrl
     */
    public static Request getMqttRequest(String baseUrl) {
        // Overwrites the same field as getRequest(baseUrl). If this was the last one built, a
        // later getSplashRequest returns this MQTT-based service.
        mRequest = Network.getMqttRetrofit(baseUrl).create(Request.class);
        return mRequest;
    }

    /**
     * 获取启动页使用的请求，已有请求时直接复用
     */
    public static Request getSplashRequest() {
        // The splash client is built only when nothing has been created yet. Otherwise the request
        // stored last is reused, whichever builder made it.
        if (mRequest == null) {
            mRequest = OkHttpRequestClient.getSplashRetrofit().create(Request.class);
        }
        return mRequest;
    }

    /**
     * 获取主页icon
     *
     * @param subscriber
     */
    public static void getIcons(ObserverCallback<GetIconsResult> subscriber) {
        // Every request method here keeps the same order: sign first, then build and subscribe.
        // Network work and disposal run on the io scheduler, and the callback arrives on the
        // Android main thread.
        try {

            long currentTime = DateTools.getServerVerifyTimeMillis();          //获取服务器校验时间
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

            // The signature takes the HTTP method, endpoint path, user id, a fresh nonce, the app
            // version and the server-verified time. If signing throws, the request below is never
            // made.
            StringUtils.apiSignature("GET", "/conf/get_pad_icons_v2", "JSON", userId + "", StringUtils.genNonceStr(), version, currentTime, null);
            Log.i("getIcons", "signature_secret generated");
            getRequest().getIcons()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        } catch (Exception e) {
            // A failure before subscribe is only printed, and the subscriber gets no callback at
            // all.
            e.printStackTrace();
        }
    }

    /**
     * 删除一条收藏历史
     *
     * @param movieId
     * @param sign
     * @param subscriber
     */
    public static void delete_user_movie_favorite(String sign, int movieId, ObserverCallback<ResponseEntity> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);

            int userId = UserInfoGlobal.getInstance().getUserId();
            // userId + "" turns the int id into its decimal text, so 42 becomes "42". There is no
            // check for id 0 here, so id 0 is signed as "0".
            StringUtils.apiSignature("DELETE", "/user/user_movie_favorite", "JSON", userId + "", StringUtils.genNonceStr(), version, currentTime, null);
            UserFavorite userFavorite = new UserFavorite();
            userFavorite.movie_id = movieId;
            userFavorite.user_id = userId;
            userFavorite.state = 0;
            getRequest().delete_user_movie_favorite(userFavorite, sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空收藏
     *
     * @param sign
     * @param subscriber
     */
    public static void delete_all_favorite(String sign, ObserverCallback<ResponseEntity> subscriber) {

        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);

            int userId = UserInfoGlobal.getInstance().getUserId();

            // The user id is part of the signed path, so user 42 gives
            // "/user/user_movie_favorite/42/delete_all". It is also passed to the request as a
            // separate argument.
            StringUtils.apiSignature("DELETE", "/user/user_movie_favorite/" + userId + "/delete_all", "JSON", userId + "", StringUtils.genNonceStr(), version, currentTime, null);
            getRequest().delete_all_favorite(userId, sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一条播放记录
     *
     * @param movieId
     * @param sign
     * @param subscriber
     */
    public static void delete_user_movie_play_record(String sign, int movieId, ObserverCallback<ResponseEntity> subscriber) {
        try {

            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);

            int userId = UserInfoGlobal.getInstance().getUserId();
            StringUtils.apiSignature("DELETE", "/user/user_movie_play_record", "JSON", userId + "", StringUtils.genNonceStr(), version, currentTime, null);
            UserHistory userHistory = new UserHistory();
            // The history entity takes the movie id as text, so 1057 becomes "1057".
            userHistory.movie_id = String.valueOf(movieId);
            userHistory.user_id = userId;
            userHistory.state = 0;
            getRequest().delete_user_movie_play_record(userHistory, sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空所有播放历史
     *
     * @param sign
     * @param subscriber
     */
    public static void delete_all_play_record(String sign, ObserverCallback<ResponseEntity> subscriber) {

        try {

            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Same path shape as clearing all favorites, so user 42 gives
            // "/user/user_movie_play_record/42/delete_all".
            StringUtils.apiSignature("DELETE", "/user/user_movie_play_record/" + userId + "/delete_all", "JSON", userId + "", StringUtils.genNonceStr(), version, currentTime, null);
            getRequest().delete_all_play_record(userId, sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分享的二维码
     *
     * @param sign
     * @param subscriber
     */
    public static void getShareQrCode(String sign, ObserverCallback<ShareQrCodeEntity> subscriber) {

        // These three calls sit outside the try, and only checked exceptions from signing are
        // caught below. Any unchecked exception from here on reaches the caller instead of being
        // printed.
        long currentTime = DateTools.getServerVerifyTimeMillis();
        String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
        int userId = UserInfoGlobal.getInstance().getUserId();
        // With user id 0 the method returns before signing or sending, and the subscriber is never
        // called.
        if (userId == 0) {
            return;
        }

        String nonce = StringUtils.genNonceStr();

        try {
            StringUtils.apiSignature("POST", "/share/share_qr_code", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().getShareQrCode(sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (NoSuchAlgorithmException e) {
            // Only these three checked exceptions are handled, and nothing is reported to the
            // subscriber.
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取pcdn的下一条播放地址
     *
     * @param playUrlBody
     * @param subscriber
     */
    public static void getPcdnFailedPlayUrl(PlayUrlBody playUrlBody, ObserverCallback<PlayUrlResult> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Same guard: id 0 stops the call without notice. Otherwise the body is sent exactly
            // as the caller built it.
            if (userId == 0) {
                return;
            }

            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/movie/change_fail_play_url", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().getPcdnPlayUrl(playUrlBody)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据影片id获取预告片的播放地址
     *
     * @param sign
     * @param movieId
     * @param type
     * @param subscriber
     */
    public static void getPlayUrlForMovieId(String sign, String movieId, String type,
            ObserverCallback<TraillerPlayUrlResultNew> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            // The movie id is a segment of the signed path, so id "88" gives
            // ".../get_home_trailer_play_url_by_movie_id/88/2". The type argument is not part of
            // the signed path.
            StringUtils.apiSignature("GET", "/home/get_home_trailer_play_url_by_movie_id/" + movieId + "/2", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().getPlayUrlForMovieId(movieId, type, sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除当前登录用户创建的频道
     *
     * @param subscriber
     */
    public static void dismissChannel(String sign, ObserverCallback<SendMovieMessageEntity> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/pumpkin_online/dismiss", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().channel_dismiss(userId, sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取法务系统的配置
     *
     * @param subscriber
     */
    public static void getLawSystemConfig(ObserverCallback<LawSystemResult> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", "/conf/get_law_system_config", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().get_law_system_config()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取频道的弹幕聊天记录
     *
     * @param subscriber
     */
    public static void getChannelChatHistory(String sign, ObserverCallback<ChatHistory> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            // Here sign is both the last segment of the signed path and the request argument, so
            // sign "abc" signs "/bullet_screen/get_bullet_list_v2/abc".
            StringUtils.apiSignature("GET", "/bullet_screen/get_bullet_list_v2/" + sign, "JSON", userId + "", StringUtils.genNonceStr(), version, currentTime, null);
            getRequest().get_channel_chat_history(sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出直播间
     *
     * @param subscriber
     */
    public static void exitChannel(String sign, ObserverCallback<SendMovieMessageEntity> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/pumpkin_online/exit", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().channel_exit(userId, sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取频道详情
     *
     * @param sign
     * @param subscriber
     */
    public static void getPrivateChannelDetail(String sign, ObserverCallback<PrivateChannelEntity> subscriber) {

        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", "/pumpkin_online/get_channel_detail_v2", "JSON", userId + "", nonce, version, currentTime, null);

            // The "IS_YOUNG_MODEL" preference is read at call time. When it is set the type is
            // "teen_mode", otherwise an empty type is sent.
            String type = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")?"teen_mode":"";
            getRequest().getPrivateChannelDetail(type, sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取邀请码信息
     *
     * @param sign
     * @param subscriber
     */
    public static void getShareChannelKeyInfo(String sign, ObserverCallback<ChannelInfoResult> subscriber) {

        try {

            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);

            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/pumpkin_online/shear_board_surprise", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().shear_board_surprise(sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求钱包数据
     *
     * @param subscriber
     */
    public static void getWalletInfo(ObserverCallback<WalletInfoEntity> subscriber) {

        try {
            // This request is not signed and has no check for id 0; the id is passed as is.
            int userId = UserInfoGlobal.getInstance().getUserId();

            getRequest().getWalletInfo(userId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取所有的发起长直播红包的配置
     *
     * @param sign
     * @param subscriber
     */
    public static void getRedPacketDefaultValue(String sign, ObserverCallback<RedPacketDefaultValueEntity> subscriber) {

        try {
            // Sent without signing and without reading the user id. Only the caller's sign goes
            // with it.
            getRequest().getRedPacketDefaultValue(sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 邀请码接口
     *
     * @param getShareKeyBody
     * @param subscriber
     */
    public static void getChannelShareKey(GetShareKeyBody getShareKeyBody, ObserverCallback<ChannelInviteKeyEntity> subscriber) {

        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            // Unlike most channel calls there is no check for id 0 here. The caller's body is sent
            // unchanged.
            StringUtils.apiSignature("POST", "/pumpkin_online/get_share_channel_key", "JSON", userId + "", nonce, version, currentTime, null);

            getRequest().get_channel_share_key(getShareKeyBody)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求红包的领取列表
     *
     * @param red_packet_id
     * @param sign
     * @param subscriber
     */
    public static void getRedPacketLuckList(String red_packet_id, String sign, ObserverCallback<LuckListEntity> subscriber) {

        try {
            // Unsigned like the red packet defaults request. The packet id and sign are passed
            // through unchanged.
            getRequest().getRedPacketLuckList(red_packet_id, sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据类型获取分类影片列表
     *
     * @param subscriber
     */
    public static void getFindTypeList(String type, ObserverCallback<RenewCategoryTypeEntity> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", "/trailler/get_category_by_type/" + type, "JSON", userId + "", nonce, version, currentTime, null);

            getRequest().get_category_by_type_find_list(type)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取创建过的频道记录
     *
     * @param pageNo
     * @param pageSize
     * @param subscriber
     */
    public static void getCreateChannelHistory(int pageNo, int pageSize, ObserverCallback<CreateChannelHistoryEntity> subscriber) {

        try {

            // Unsigned and without an id check. Page number and size go out exactly as given, so
            // zero or negative values are not filtered here.
            getRequest().getCreateChannelHistory(pageNo, pageSize)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取最近的频道
     *
     * @param pageNo
     * @param pageSize
     * @param subscriber
     */
    public static void getRecentChannel(int pageNo, int pageSize, ObserverCallback<RecentChannelEntity> subscriber) {

        try {
            getRequest().getRecentChannel(pageNo, pageSize)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分页获取活动列表
     *
     * @param currentPage
     * @param pageSize
     * @param subscriber
     */
    public static void get_activities(String currentPage, String pageSize, ObserverCallback<ActivityListResult> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            // Only the fixed endpoint path is signed; the paging values are not part of it.
            StringUtils.apiSignature("GET", "/activity/get_activity_by_page", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().get_activities(currentPage, pageSize)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取演员的影片列表
     *
     * @param actorId
     * @param page
     * @param pageSize
     * @param subscriber
     */
    public static void get_actor_films(String actorId, int page, int pageSize, ObserverCallback<MpActorFilmsEntity> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", "/actor/get_actor_films", "JSON", userId + "", nonce, version, currentTime, null);

            // Same teen-mode switch as the channel detail request. The trailing 1 is passed
            // through unchanged.
            String type = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")?"teen_mode":"";
            getRequest().get_actor_films(actorId, page, pageSize,type,1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取举报的配置
     *
     * @param subscriber
     */
    public static void get_accusation_config(ObserverCallback<AccusationResult> subscriber) {
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", "/conf/get_accusation_config", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().get_accusation_config()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录背景图片的获取
     * @param subscriber
     */
    public static void getLoginBg(ObserverCallback<LoginBgResult>subscriber){
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", "/conf/get_background_info", "JSON", userId + "", nonce, version, currentTime, null);

            getRequest().getLoginBg()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
