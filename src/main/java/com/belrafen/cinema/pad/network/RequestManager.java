package com.belrafen.cinema.pad.network;

import com.alibaba.fastjson.JSONArray;
import com.belrafen.cinema.pad.entity.FeedBack;
import com.belrafen.cinema.pad.entity.attention.AttentionResult;
import com.belrafen.cinema.pad.entity.attention.GetAttentionBody;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.config.ConfigResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipments;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipmentsResult;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.entity.live.WelcomeResult;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundEntity;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundResultEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelReviewResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommitAddOrDelReviewBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetAddOrDelCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.PostSearchWishEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.PostSearchWishResultEntity;
import com.belrafen.cinema.pad.entity.persioncenter.VipListResult;
import com.belrafen.cinema.pad.entity.prevuedetail.OrderResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedOrderRequestBody;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedOrderResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaybackSpeedControlOrderBody;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaybackSpeedControlOrderResult;
import com.belrafen.cinema.pad.entity.search.AskForMovieResult;
import com.belrafen.cinema.pad.entity.search.ChoiceMovieLiveResult;
import com.belrafen.cinema.pad.entity.search.WishListEntity;
import com.belrafen.cinema.pad.entity.shortmovie.AddPlayCountEntity;
import com.belrafen.cinema.pad.entity.shortmovie.AddPlayCountRequestBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityRespon;
import com.belrafen.cinema.pad.entity.user.ChoiceMovieResult;
import com.belrafen.cinema.pad.entity.vodpay.UserExchangeEntity;
import com.belrafen.cinema.pad.entity.vodpay.UserExchangeResult;
import com.belrafen.cinema.pad.entity.youngmodel.AddYoungModelPwdResult;
import com.belrafen.cinema.pad.utils.HttpHeadersSaver;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.List;

/**
 * Static entry points for the app's API calls. Most methods follow the same order: read the clock,
 * app version and user id, make a nonce, compute the signature for the endpoint path, then
 * subscribe the Request call. Any exception thrown before or during subscribe is only printed, so
 * the observer then gets no callback at all.
 */
public class RequestManager {
    /**
     * One Request instance, shared by every method here through getRequest().
     */
    private static Request mRequest;

    /**
     * Sends feedback under the logged-in user's phone number. The signed path and the request
     * argument both read user_phone.
     */
    public static void add_feedback(String token,FeedBack mFeedBack, ObserverCallback<ResponseEntity> observer) {
        try {
            // Time, version, user id and nonce are read on every call, so each request is signed
            // with its own nonce and timestamp.
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // The path embeds user_phone. If getUserInfo() yields null, the NullPointerException
            // goes to the catch below and the observer is never called.
            String url_path = "/user/" + LoginUserManager.getInstance().getUserInfo().user_phone + "/add_feedback";
            String nonce = StringUtils.genNonceStr();
            // The signature covers method, path, "JSON", the user id as a string (id 42 becomes
            // "42"), nonce, version and time. The path string here must change together with the
            // endpoint it names.
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            // subscribeOn io keeps the network call off the main thread. observeOn mainThread
            // delivers results where the observer may touch UI directly. unsubscribeOn io runs
            // disposal of the upstream on io as well.
            getRequest().add_feedback(LoginUserManager.getInstance().getUserInfo().user_phone,mFeedBack,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            // A failure before subscribe is swallowed here. Callers waiting on the observer get
            // neither onNext nor onError.
            e.printStackTrace();
        }
    }

    /**
     * 添加想看片单
     */
    public static void add_movie_wish(String token,WishListEntity entity, ObserverCallback<ResponseEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/user/add_movie_wish";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            getRequest().
                    add_movie_wish(entity,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 求片，电影无返回
     */
    public static void add_no_search_movie(PostSearchWishEntity entity, ObserverCallback<PostSearchWishResultEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // Requires a logged-in user. With id 0 the method returns before signing or sending,
            // and the observer is never called.
            if (id == 0) {
                return;
            }
            String url_path = "/movie/add_no_search_movie";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            getRequest()
                    .add_no_search_movie(entity)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 电影详情页评论区申请点评
     */
    public static void add_or_del_content(String token,GetAddOrDelCommentBody body, ObserverCallback<AddOrDelCommentResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/criticism/add_or_del_content";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            getRequest()
                    .add_or_del_content(body,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预约
     */
    public static void add_or_del_reservation(String token,String movie_id, int action, ObserverCallback<OrderResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/movie/add_or_del_reservation";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // The user id is used both as signature input and as a request argument, together with
            // movie_id and action.
            getRequest()
                    .add_or_del_reservation(id,movie_id,action,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 电影详情页评论区申请点评
     */
    public static void add_or_del_review(String token,CommitAddOrDelReviewBody body, ObserverCallback<AddOrDelReviewResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/criticism/add_or_del_review";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            getRequest()
                    .add_or_del_review(body,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加密码
     */
    public static void add_password(String token,String password, ObserverCallback<AddYoungModelPwdResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/user/add_password";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            // As with reservations, the user id is sent as an argument alongside the password.
            getRequest().add_password(id,password,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频播放记录
     */
    public static void add_play_record(AddPlayCountRequestBody entity, ObserverCallback<AddPlayCountEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // Same id 0 guard as add_no_search_movie: nothing is sent and the observer gets no
            // callback.
            if (id == 0){
                return;
            }
            String url_path = "/trailler/add_play_record";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            getRequest()
                    .add_play_record(entity)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加分享记录
     */
    public static void add_share_record(CommitCommentShareBody body, ObserverCallback<CommentShareResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // Same id 0 guard: with no user, no share record is sent and no callback arrives.
            if (id == 0){
                return;
            }
            String url_path = "/share/add_share_record";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            getRequest()
                    .add_share_record(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短视频播放记录
     */
    public static void add_short_video_play_log(String token,SplendidEntityRespon entity, ObserverCallback<ResponseEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/short_video/add_short_video_play_log";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            getRequest()
                    .add_short_video_play_log(entity,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开机页点选
     */
    public static void add_user_start_movie(String token,List<ChoiceMovieResult.ChoiceMovieEntity> body, Observer<ResponseEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // The path embeds the numeric id and there is no id guard here, so id 0 signs
            // "/user/0/add_user_start_movie".
            String url_path = "/user/" + id + "/add_user_start_movie";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // Copies the list into a fastjson JSONArray so it is sent as a JSON array. An empty
            // list sends an empty array. A null list makes addAll throw, which lands in the catch
            // with no callback.
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(body);
            // This method takes a plain Observer rather than ObserverCallback.
            getRequest().add_user_start_movie(id,jsonArray,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 发送欢迎消息
     */
    public static void add_welcome(String token, ObserverCallback<WelcomeResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // Same id 0 guard: no welcome message is sent without a user, and the observer is not
            // called.
            if (id == 0) {
                return;
            }
            String url_path = "/bullet_screen/add_welcome";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            getRequest()
                    .add_welcome(token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 求片
     */
    public static void ask_for_movie(String token,String name, ObserverCallback<AskForMovieResult> observer) {
        try {
            // Unlike most methods, no signature inputs are computed and no user id is checked. The
            // call is subscribed directly.
            getRequest().ask_for_movie(name,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 可购买的会员类型
     */
    public static void available_member_type(ObserverCallback<VipListResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/pay/available_member_type";
            String nonce = StringUtils.genNonceStr();
            // Signed with "GET" rather than "POST". The method string is part of the signature, so
            // it must match how the endpoint is called.
            StringUtils.apiSignature("GET",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // The flag defaults to false when no value was ever saved, so such devices report HDR
            // as unsupported.
            boolean isSupperHdr = SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR",false);
            getRequest().available_member_type(isSupperHdr)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 换一部电影
     */
    public static void changeChannelMovie(String token,String username, String movieId, ObserverCallback<SendMovieMessageEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // Same id 0 guard: no channel change is requested without a user, and the observer
            // gets no callback.
            if (id == 0) return;
            String url_path = "/pumpkin_online/change_channel_movie";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // The argument order differs from the other calls: token first and the user id last.
            getRequest()
                    .change_channel_movie(token,username, movieId, id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查声音状态
     */
    public static void checkSoundStatus(String token,CheckSoundEntity checkSoundEntity, ObserverCallback<CheckSoundResultEntity> observer) {
        try {
            // Like ask_for_movie, this skips the signature inputs and the user id check.
            getRequest().checkSoundStatus(token,checkSoundEntity)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注或取关接口
     */
    public static void commit_or_cancel_follow(GetAttentionBody body, ObserverCallback<AttentionResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // Same id 0 guard: follow or unfollow is only sent for a logged-in user. Otherwise the
            // observer is never called.
            if (id == 0) return;
            String url_path = "/criticism/commit_or_cancel_follow";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            getRequest()
                    .commit_or_cancel_follow(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置接口：只计算签名并读取请求头参数，不发起请求
     */
    public static void conf(String token,ObserverCallback<ConfigResult> observer) {
        // Because no request is made, the observer receives no callback. Callers must not wait on
        // it.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();

            String url_path = "/conf";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            HttpHeadersSaver.errorMessage();
            HttpHeadersSaver.getAndroidId();
            HttpHeadersSaver.getDeviceType();
            HttpHeadersSaver.getIMEI();
            HttpHeadersSaver.oaId();
            DeviceUtils.getSystemVersion();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建直播间
     */
    public static void create_channel(int type, ObserverCallback<ChoiceMovieLiveResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // Same id 0 guard: no channel is created without a user, and no callback arrives.
            if (id == 0) return;
            // The signed path is the "_v2" endpoint. It must stay in step with the endpoint
            // create_channel hits.
            String url_path = "/pumpkin_online/create_channel_v2";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            getRequest()
                    .create_channel(id,type)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 会员兑换
     */
    public static void create_exchange_order(String token, UserExchangeEntity userExchangeEntity, ObserverCallback<UserExchangeResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/order/create_exchange_order";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            getRequest()
                    .create_exchange_order(userExchangeEntity,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建倍速播放订单
     */
    public static void create_playback_speed_control_order(String token, PlaybackSpeedControlOrderBody body, ObserverCallback<PlaybackSpeedControlOrderResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/order/create_playback_speed_control_order";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            // Separate from create_playback_speed_orders below. Each signs its own path, so the
            // two must not share one.
            getRequest()
                    .create_playback_speed_control_order(body,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建倍速订单
     */
    public static void create_playback_speed_orders(String token, PlaySpeedOrderRequestBody body, ObserverCallback<PlaySpeedOrderResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/order/create_playback_speed_orders";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            getRequest()
                    .create_playback_speed_orders(body,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除设备
     */
    public static void del_equipments(String token, DelEquipments body, ObserverCallback<DelEquipmentsResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/user/del_equipments";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            getRequest()
                    .del_equipments(body,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
