package com.belrafen.cinema.pad.network;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.entity.FeedBackResult;
import com.belrafen.cinema.pad.entity.banner.BannerResult;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateResult;
import com.belrafen.cinema.pad.entity.home.HomeListResult;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.entity.live.LiveByMovieResult;
import com.belrafen.cinema.pad.entity.login.LoginQrCodeResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonAboutOtherEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonDesclEntity;
import com.belrafen.cinema.pad.entity.player.HdrRemindEntity;
import com.belrafen.cinema.pad.entity.player.HdrRemindPlayEndEntity;
import com.belrafen.cinema.pad.entity.player.HdrRemindPlayEntity;
import com.belrafen.cinema.pad.entity.player.MembershipVerticalPlayEntity;
import com.belrafen.cinema.pad.entity.privatelive.InternalShareLinkEntity;
import com.belrafen.cinema.pad.entity.privatelive.LiveUserInfoEntity;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.youngmodel.GetModelsResult;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Static entry points for the app's API calls. Each method builds its request on the shared
 * request object, runs it on the io scheduler and hands the result to the observer on the Android
 * main thread. An exception thrown before subscribe is only printed, so the observer then gets no
 * callback at all.
 */
public class RequestManager {

    /**
     * Function: 设备数量查询接口
     */
    public static void get_equipment_count(String code, ObserverCallback<EquipmentStatusResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            // There is no user id guard here, so with no user set the signed path becomes
            // "/util/get_equipment_count/0".
            String path = "/util/get_equipment_count/" + user_id;
            // A nonce is generated and the time is read on every call; neither is reused from an
            // earlier request.
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            // subscribeOn keeps the network work off the main thread, and observeOn lets the
            // observer touch views. unsubscribeOn keeps the upstream teardown off the main thread
            // when the caller disposes from the UI. Every method below uses the same chain in the
            // same order.
            RequestManager.getRequest().get_equipment_count(user_id,code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            // The exception is only printed and the observer is not told. A failure while signing
            // or building the request therefore looks like a request that never returns.
            e.printStackTrace();
        }
    }


    /**
     * Function: 观影兑换信息查询接口
     */
    public static void get_exchange_msg(String code,String exchange_id,String token, ObserverCallback<ExchangeMsgResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            // With exchange_id 42 the signed path is "/t_paid/get_exchange_msg/42". A null id
            // becomes the text "null" in the path through string concatenation. The user id is
            // signed but is not part of this path.
            String path = "/t_paid/get_exchange_msg/" + exchange_id;
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_exchange_msg(exchange_id,token,code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function:应用程序设计意见反馈
     */
    public static void get_feedback(ObserverCallback<FeedBackResult> observer) {
        try {
            // This call computes no signature. An exception here is dropped without even being
            // printed, so a failed setup leaves the observer silent.
            RequestManager.getRequest().get_feedback()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {

        }
    }


    /**
     * Function:获取搜索页筛选条件接口
     */
    public static void get_filtrate(String code, ObserverCallback<FiltrateResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            // The path is fixed, so only the code argument varies between calls.
            String path = "/search/get_filtrate";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_filtrate(code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function:影片筛选结果接口
     */
    public static void get_filtrate_result(String code,String token,JSONObject jsonObject, ObserverCallback<SearchMovieEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/search/get_filtrate_result_new";
            String nonce_str = StringUtils.genNonceStr();
            // Signed as POST, and the filter JSON object is passed to the request unchanged.
            StringUtils.apiSignature("POST", path, "JSON", "" + user_id, nonce_str, version, time, null);
            // The young-model flag selects the teen endpoint, which also gets the fixed
            // "teen_mode" marker. Both branches are signed with the same path.
            if (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")) {
                RequestManager.getRequest().get_filtrate_result_young("teen_mode",code, jsonObject,token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            } else {
            RequestManager.getRequest().get_filtrate_result_new(code, jsonObject,token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function:获取会员竖版页配置
     */
    public static void get_hdr_permission_vertical_bg( ObserverCallback<MembershipVerticalPlayEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            // A user id of 0 ends the call here without subscribing. The observer receives neither
            // a result nor an error, so callers must not wait on it when no user is set. The same
            // early return appears in the other methods that test for 0.
            if (0 == user_id) {
                return;
            }
            String path = "/conf/membership_vertical_view_page";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET"
                    ,path, "JSON", "" + user_id, nonce_str
                    , version, time, null);
            // The level is always "deluxe"; this method never requests any other level.
            String level = "deluxe";
            RequestManager.getRequest().get_hdr_permission_vertical_bg(level)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function: 蓝光会员介绍页
     */
    public static void get_hdr_remind( ObserverCallback<HdrRemindEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            // A user id of 0 returns here before the preview page is requested.
            if (0 == user_id) {
                return;
            }
            String path = "/conf/deluxe_preview_page";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET"
                    ,path, "JSON", "" + user_id, nonce_str
                    , version, time, null);
            RequestManager.getRequest().get_hdr_remind()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the /conf/deluxe_test_video configuration and passes the stored server HDR flag.
     * Nothing is sent when the user id is 0.
     */
    public static void get_hdr_remind_play(ObserverCallback<HdrRemindPlayEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (0 == user_id) {
                return;
            }
            String path = "/conf/deluxe_test_video";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET"
                    ,path, "JSON", "" + user_id, nonce_str
                    , version, time, null);
            // This reads IS_SUPPORT_HDR_FROM_SERVER, which is a different key from the
            // IS_SUPPORT_HDR read when fetching play URLs.
            boolean b = SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR_FROM_SERVER");
            RequestManager.getRequest().get_hdr_remind_play_url(b)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the /conf/deluxe_preview_end_page configuration. Nothing is sent when the user id
     * is 0.
     */
    public static void get_hdr_remind_play_end(ObserverCallback<HdrRemindPlayEndEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (0 == user_id) {
                return;
            }
            String path = "/conf/deluxe_preview_end_page";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET"
                    ,path, "JSON", "" + user_id, nonce_str
                    , version, time, null);
            RequestManager.getRequest().get_hdr_remind_play_end()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the other methods, this one takes a plain RxJava Observer, so any Observer
     * implementation can receive the banner result.
     */
    public static void get_home_banner(String code, Observer<BannerResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path="/home/get_home_banner";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_home_banner(code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Function:获取电影列表
     */
    public static void get_home_movie_list(String code, String category_id, int video_year_type, int genre_type, int page, String page_size, String type, ObserverCallback<HomeListResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            boolean is_young = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            // is_teen_mode is "teen_mode" only when the young-model flag is set, and an empty
            // string otherwise. It is sent with the request but is not built into the signed path.
            String is_teen_mode = is_young == true ? "teen_mode" : "";
            // Example: category "12", year type 0, genre 3, page 1 and page size "20" give
            // "/movie/get_movie_list/12/0/3/1/20". The type argument is not part of the path.
            String path = "/movie/get_movie_list/" + category_id + "/" + video_year_type + "/" + genre_type + "/" + page + "/" + page_size;
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_home_movie_list(category_id, video_year_type, genre_type, page, page_size, type, is_teen_mode, code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Function:获取分享详情链接
     */
    public static void get_internal_share_link(String code, ObserverCallback<InternalShareLinkEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            // A user id of 0 returns here, so no share link is requested without a user.
            if (0 == user_id) {
                return;
            }
            String path = "/pumpkin_online/share_detail_link";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET"
                    ,path, "JSON", "" + user_id, nonce_str
                    , version, time, null);
            RequestManager.getRequest().get_share_internal_link(code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function:获取国际用户信息
     */
    public static void get_international_user(ObserverCallback<UserResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (0 == user_id) {
                return;
            }
            // The id checked above goes into both the signed path and the request. For example,
            // 100 gives "/user/get_international_user/100".
            String path = "/user/get_international_user/" + user_id;
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_international_user(user_id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Function:判断是否有直播入口
     */
    public static void get_live_by_movie(String code, ObserverCallback<LiveByMovieResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (0 == user_id) {
                return;
            }
            // The code is both the last path segment and the request argument. For example, code
            // "abc" signs "/pumpkin_online/get_live_by_movie/abc".
            String path = "/pumpkin_online/get_live_by_movie/"+code;
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_live_by_movie(code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function:获取直播频道接口  搜索需要的
     */
    public static void get_live_list_for_search(ObserverCallback<ChannelOnlineListEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            // The path is fixed and the request takes no arguments. The user id only enters the
            // signature.
            String path = "/pumpkin_online/get_live_list_for_search";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_live_list_for_search()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Function:获取直播信息
     */
    public static void get_live_user_info(String code, ObserverCallback<LiveUserInfoEntity> observer) {
        try {
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (0 == user_id) {
                return;
            }
            // This call also computes no signature and sends the user id as a string. With id 0 it
            // has already returned before any request.
            RequestManager.getRequest().get_live_user_info(code, "" + user_id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Function:请求登录二维码
     */
    public static void get_login_qr_code(String code, ObserverCallback<LoginQrCodeResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            // The user id is read only for the signature; it is not sent as a request argument.
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/screen/get_login_qr_code";
            String nonce_str = StringUtils.genNonceStr();
            // Signed as POST and not guarded on the user id, so it is sent with id 0 as well.
            StringUtils.apiSignature("POST", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_login_qr_code(code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function:获取电影url地址
     */
    public static void get_media_play_url(String code, int movie_id, ObserverCallback<MovieUrlResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/media/get_play_movie_urls";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", path, "JSON", "" + user_id, nonce_str, version, time, null);
            // HDR support defaults to false when it was never stored. The sharpness code is sent
            // as stored, and the remaining literal arguments are the same on every call.
            boolean is_support_hdr = SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR", false);
            String sharpness_key_code = SPUtils.getInstance().getString("SHARPNESS_KEY_CODE");
            RequestManager.getRequest().get_movie_url(user_id, movie_id, sharpness_key_code, is_support_hdr, 0, 1, 0, 0,code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function:获取模式配置
     */
    public static void get_models(String code, ObserverCallback<GetModelsResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            // The user id is signed but not sent; the code is the only request argument.
            String path = "/conf/get_models";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_models(code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function: 获取影片详情
     */
    public static void get_movie(String code, int movie_id,int episode_id, ObserverCallback<MovieDetailResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            boolean is_young = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String is_teen_mode = is_young == true ? "teen_mode" : "";
            // Example: user 100, movie 5 and episode 0 give
            // "/movie/get_movie_info_by_id/v2/100/5/0". The user id appears in the path and is
            // also passed again as an argument.
            String path = "/movie/get_movie_info_by_id/v2/" + user_id + "/" + movie_id + "/" + episode_id;
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_movie(user_id,movie_id,episode_id,is_teen_mode,code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the hot search list. There is no user id guard, so it is sent even with id 0.
     */
    public static void get_movie_hot_search(String code, ObserverCallback<MoviesResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/movie/get_movie_hot_search";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_movie_hot_search(code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function:获取电影列表
     */
    public static void get_movie_list(String code, String category_id, int page, int page_size,String channel_code, ObserverCallback<MoviesResult> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            boolean is_young = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String is_teen_mode = is_young == true ? "teen_mode" : "";
            // Example: category "7", page 2 and page size 30 give "/movie/get_movie_list/7/2/30".
            // The channel code and the teen marker are left out of the path.
            String path = "/movie/get_movie_list/" + category_id + "/" + page + "/" + page_size;
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_movie_list(category_id, page, page_size, channel_code, is_teen_mode, code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Function:演职人员相关影人
     */
    public static void get_movie_person_about(String code, ObserverCallback<MoviePersonAboutOtherEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/actor/get_relatedActor_list_by_actor_id";
            String nonce_str = StringUtils.genNonceStr();
            // The signed path has no actor segment; the actor is chosen only by the code argument.
            StringUtils.apiSignature("GET", path, "JSON",
                    "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_movie_person_about(code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Function:演职人员详情接口
     */
    public static void get_movie_person_desc(String code, ObserverCallback<MoviePersonDesclEntity> observer) {
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/actor/get_actor_desc";
            String nonce_str = StringUtils.genNonceStr();
            // As with related actors, the path is fixed and the code argument selects the actor.
            StringUtils.apiSignature("GET", path, "JSON",
                    "" + user_id, nonce_str, version, time, null);
            RequestManager.getRequest().get_movie_person_desc(code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
