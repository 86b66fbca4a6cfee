package com.belrafen.cinema.pad.network;

import com.alibaba.fastjson.JSONArray;
import com.belrafen.cinema.pad.activity.commonclassify.entity.CommonClassifyEntityResult;
import com.belrafen.cinema.pad.activity.splash.entity.GetClientIdResult;
import com.belrafen.cinema.pad.entity.DispatchCDNStatusResult;
import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.AllEquipmentResult;
import com.belrafen.cinema.pad.entity.home.AutoRedirectResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.entity.live.ExpressionListResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailHeadResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentDetailBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentDetailHeadBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorVideoEntity;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemResult;
import com.belrafen.cinema.pad.entity.privatelive.PvtChannelSettingEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.GetChannelByUserResult;
import com.belrafen.cinema.pad.entity.search.MovieTopDescResult;
import com.belrafen.cinema.pad.entity.search.SearchBroadListResult;
import com.belrafen.cinema.pad.entity.search.TopMovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Static entry points for network calls. Each method reads the server-verified time, the app
 * version and the current user id, makes a nonce, and passes them to StringUtils.apiSignature. It
 * then subscribes the callback to the matching request. Network errors reach the callback through
 * the Observer. An exception thrown during setup is caught and printed, and the callback is never
 * told about it.
 */
public class RequestManager {

    /**
     * 获取演员影片列表
     */
    public static void get_actor_video_list(String nameId, int currentPage, int pageSize, ObserverCallback<MpActorVideoEntity> callback){
        try {
            // Time stamp, nonce, version and user id are read fresh on each call, so every request
            // is signed with its own nonce and current time.
            long time_stamp =  DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/actor/get_actor_vedio_list";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // subscribeOn runs the request on the IO pool. observeOn delivers the callback on the
            // Android main thread, so the callback may touch views. unsubscribeOn keeps disposal
            // off the main thread. Every method here uses the same chain.
            getRequest().get_actor_video_list(nameId, currentPage, pageSize)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取所有设备
     */
    public static void get_all_equipments(String keyword, int currentPage, int pageSize, ObserverCallback<AllEquipmentResult> callback){
        try {
            long time_stamp =  DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // The signed path embeds the user id, page and page size. For example, user 42, page
            // 1, size 20 gives "/user/get_all_equipments/42/1/20". keyword is not part of the path
            // and is sent only with the request.
            String interfaceName = "/user/get_all_equipments/" + userId +"/"+ currentPage+ "/" + pageSize;
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);


            // Argument order follows the request definition, not this method: the user id comes
            // first and keyword last.
            getRequest().get_all_equipments(userId, currentPage, pageSize, keyword)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取自动跳转状态
     */
    public static void get_auto_redirect_status(ObserverCallback<AutoRedirectResult> callback){
        try {
            long time_stamp =  DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/home/get_auto_redirect_status";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_auto_redirect_status()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取榜单列表
     */
    public static void get_broad_list(ObserverCallback<SearchBroadListResult> callback){
        try {
            long time_stamp =  DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/broad_list/get_broad_list";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_broad_list()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取榜单分类信息
     */
    public static void get_broad_list_catg_info(String videoId, ObserverCallback<MovieTopDescResult> callback){
        try {
            long time_stamp =  DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/broad_list/get_broad_list_catg_info";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_broad_list_catg_info(videoId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取榜单详情
     */
    public static void get_broad_list_info(String nameId, ObserverCallback<TopMovieDetailResult> callback){
        try {
            long time_stamp =  DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/broad_list/get_broad_list_info";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_broad_list_info(nameId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取分类
     */
    public static void get_category(String categoryId, int categoryType, int mainLabelId, JSONArray subLabelId,
                                    ObserverCallback<CommonClassifyEntityResult> callback) {
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            //构建请求路径
            String path = "/category/get_category/" + categoryType + "/" + mainLabelId;
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            // Signed as "POST" with the built path, unlike most list calls here, which sign "GET".
            StringUtils.apiSignature("POST", path, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_category(categoryType, mainLabelId, subLabelId, categoryId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分类下的影片列表
     */
    public static void get_category_value_by_id(String sortId, String categoryId, String isTeenMode, ObserverCallback<PreviewPlayListItemResult> callback) {
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/home/get_home_splendid_list";
            // The teen flag is read from SPUtils on every call. true sends "teen_mode" and false
            // sends an empty string. It travels next to the caller's isTeenMode, so the stored
            // flag and the argument can disagree.
            String ageMode = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")?"teen_mode":"";

            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format, String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_category_value_by_id(sortId,categoryId, ageMode, isTeenMode)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播列表
     */
    public static void get_channel_list_on_search(ObserverCallback<ChannelOnlineListEntity> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/pumpkin_online/get_channel_list_for_search";
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_channel_list_on_search()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 直播列表
     */
    public static void get_channel_online_list(int currentPage, int pageSize, String keyWord, ObserverCallback<ChannelOnlineListEntity> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/pumpkin_online/get_online_channel_list";
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // The user id comes from UserInfoGlobal, not from the caller. With no user it is sent
            // as 0.
            getRequest().get_channel_online_list(userId, currentPage, pageSize, keyWord)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取直播间设置
     */
    public static void get_channel_setting(String channelId, ObserverCallback<PvtChannelSettingEntity> callback){
        try {
            // The only call here that skips the time stamp, nonce and apiSignature steps and goes
            // straight to the request.
            getRequest().get_channel_setting(channelId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /*
     *
     * 获取直播间
     */
    public static void get_channels_by_type(String headLine,  String permissionType, int page, int pageSize, ObserverCallback<GetChannelByTypeResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

            // A user id of 0 is treated here as no user. The method returns before signing and
            // never calls the callback, so the caller gets neither success nor failure.
            if (userId == 0){
                return;
            }

            String interfaceName = "/pumpkin_online/get_channels_by_type_v3";
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format, String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_channels_by_type(headLine, permissionType, page, pageSize, 1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取用户自己的直播间列表
     */
    public static void get_channels_by_user(int page, int pageSize, ObserverCallback<GetChannelByUserResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

            // Same guard as the channel-by-type call. With user id 0 nothing is sent and the
            // callback stays silent.
            if (userId == 0){
                return;
            }

            String interfaceName = "/pumpkin_online/get_channels_by_user";
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format, String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // The user id is read here rather than passed in, and the guard above ensures it is
            // not 0.
            getRequest().get_channels_by_user(userId, page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取客户端ID
     */
    public static void get_client_id(String jBD, ObserverCallback<GetClientIdResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/util/get_client_id";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("POST", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // jBD is passed to the request unchanged. Only user id, version, time and nonce enter
            // the signature.
            getRequest().get_client_id(jBD)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Fetches a single comment by id. The body is posted together with commentId and answered with
     * CommentDetailHeadResult.
     */
    public static void get_comment_by_comment_id(String commentId, GetCommentDetailHeadBody getDetailCommentBody, ObserverCallback<CommentDetailHeadResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/criticism/get_comment_by_comment_id";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("POST", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // The body goes first and the comment id second, the reverse of this method's
            // parameter order.
            getRequest().get_comment_by_comment_id(getDetailCommentBody, commentId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取评价列表
     */
    public static void get_criticism_by_movie(String movieId, GetDetailCommentBody getDetailCommentBody, ObserverCallback<DetailCommentResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/criticism/get_criticism_by_movie";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("POST", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // The body goes first and the movie id second, the reverse of this method's parameter
            // order.
            getRequest().get_criticism_by_movie(getDetailCommentBody, movieId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取评价详情
     */
    public static void get_criticism_detail(String commentId, GetCommentDetailBody getDetailCommentBody, ObserverCallback<CommentDetailResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/criticism/get_criticism_detail";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("POST", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // The body goes first and the comment id second, the reverse of this method's
            // parameter order.
            getRequest().get_criticism_detail(getDetailCommentBody, commentId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取客户配置
     */
    public static void get_customer_config(String customerKey, ObserverCallback<AboutMeResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/conf/get_customer_config";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_customer_config(customerKey)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取首页默认列表
     */
    public static void get_daily_and_prevue(String youngModel, ObserverCallback<HomeDailyAndPrevueResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // This user id 0 guard reports onFailed with an empty message, so the caller always
            // gets an answer. The other guards in this class just return.
            if (userId == 0){
                callback.onFailed("");
                return;
            }
            String interfaceName = "/home/get_daily_and_prevue";
            String nonce_str = StringUtils.genNonceStr();
            // Same stored-flag lookup as the category list: "teen_mode" or an empty string, sent
            // next to the caller's youngModel.
            String ageMode = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")?"teen_mode":"";
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_daily_and_prevue(ageMode, youngModel)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns HomeResult instead of HomeDailyAndPrevueResult. It has no user id guard, so it runs
     * even when the user id is 0.
     */
    public static void get_daily_and_prevue_v2(String youngModel, String nonceStr, ObserverCallback<HomeResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/home/get_daily_and_prevue_v2";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // The request carries the caller's nonceStr. The nonce_str generated above goes only
            // into the signature call.
            getRequest().get_daily_and_prevue_v2(youngModel,nonceStr)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取CDN调度状态
     */
    public static void get_dispatch_cdn_status(String clientId, ObserverCallback<DispatchCDNStatusResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // The user id is part of the signed path, e.g. "/user/get_dispatch_cdn_status/42".
            // This method has no user id guard, so with no user the path ends in "/0".
            String interfaceName = "/user/get_dispatch_cdn_status/"+userId;
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_dispatch_cdn_status(userId, clientId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取影片下载地址
     */
    public static void get_download_url(String clientId, int movieId, ObserverCallback<MovieDownloadUrlResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/movie/get_download_url_v2";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("POST", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // movieId goes before clientId here, the reverse of this method's parameter order.
            getRequest().get_download_url(movieId, clientId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取DRM播放地址
     */
    public static void get_drm_play_urls(String movieKey, int movieId, ObserverCallback<MovieUrlResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

            String interfaceName = "/media/get_drm_play_movie_urls";
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format, String.valueOf(userId), nonce_str, platform, time_stamp, null);

            // movieId is sent as a string, e.g. 123 becomes "123", while userId stays an int.
            getRequest().get_drm_play_urls("" + movieId, userId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取弹幕表情列表
     */
    public static void get_emoji_list(ObserverCallback<ExpressionListResult> callback){
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

            // With user id 0 the emoji list is not requested and the callback is not notified.
            if (userId == 0){
                return;
            }

            String interfaceName = "/bullet_screen/get_emoji_list";
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format, String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_emoji_list()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
