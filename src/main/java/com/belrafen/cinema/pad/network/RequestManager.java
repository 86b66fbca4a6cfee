/*
 * Wraps the app's backend endpoints as static methods, each of which starts one asynchronous call
 * and hands the parsed result to an RxJava observer supplied by the caller. A typical method first
 * gathers four signing inputs: the server-verified clock, the app version, the current user id
 * from UserInfoGlobal and a fresh nonce. It passes these, with the HTTP verb and a path, to
 * StringUtils.apiSignature. It then gets a Request from getRequest() and subscribes the observer,
 * with the network work on the io scheduler and delivery on the Android main thread. Many methods
 * return early when the user id is 0, and most print and swallow exceptions; in both cases the
 * observer gets no callback. The static mRequest field is written by getRequest,
 * getRequest(String) and getMqttRequest, and by getSplashRequest only while it is null, so the
 * factory that ran last decides what getSplashRequest returns.
 */
package com.belrafen.cinema.pad.network;

import android.content.Context;
import cn.belrafen.vclog.utils.BelrafenLogUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.activity.alipush.TagListResult;
import com.belrafen.cinema.pad.activity.commonclassify.entity.CommonClassifyEntityResult;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindResult;
import com.belrafen.cinema.pad.activity.splash.entity.GetClientIdResult;
import com.belrafen.cinema.pad.activity.splash.entity.SplashEntity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.ActivityListResult;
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
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemResult;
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
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.privatelive.LiveUserInfoEntity;
import com.belrafen.cinema.pad.entity.privatelive.LuckListEntity;
import com.belrafen.cinema.pad.entity.privatelive.PrivateChannelEntity;
import com.belrafen.cinema.pad.entity.privatelive.PvtChannelSettingEntity;
import com.belrafen.cinema.pad.entity.privatelive.PvtChannelUpdateSettingEntity;
import com.belrafen.cinema.pad.entity.privatelive.PvtWaringResult;
import com.belrafen.cinema.pad.entity.privatelive.RedPacketDetailEntity;
import com.belrafen.cinema.pad.entity.privatelive.RemoveUserBody;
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
import com.belrafen.cinema.pad.entity.report.ReportChannelBody;
import com.belrafen.cinema.pad.entity.report.ReportReplyBody;
import com.belrafen.cinema.pad.entity.report.ReportResult;
import com.belrafen.cinema.pad.entity.report.SetRoomTypeBody;
import com.belrafen.cinema.pad.entity.scan.LoginByQrCodeResult;
import com.belrafen.cinema.pad.entity.search.AskForMovieResult;
import com.belrafen.cinema.pad.entity.search.ChoiceMovieLiveResult;
import com.belrafen.cinema.pad.entity.search.CreateChannelHistoryEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.GetChannelByUserResult;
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
import com.belrafen.cinema.pad.utils.HttpHeadersSaver;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.request.OkHttpRequestClient;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * All members are static and the class is used without an instance. Callers pick an endpoint by
 * method name, pass only its variable arguments and an observer, and the class fills in the user
 * id, the version and the signing inputs itself.
 */
public class RequestManager {
    /**
     * Holds the Request most recently built by one of the factory methods. Every getRequest call
     * overwrites it. getSplashRequest reuses it as-is whenever it is non-null.
     */
    private static Request mRequest;

    /**
     * Sends feedback to a path built from the logged-in user's phone number rather than from the
     * numeric id, so LoginUserManager must already hold user info. If getUserInfo() returns null,
     * the field access throws, the catch prints the trace, and the observer gets no callback. The
     * token is forwarded to the request unchanged.
     */
    public static void add_feedback(String token,FeedBack mFeedBack, ObserverCallback<ResponseEntity> observer) {
        try {
            // The server-verified time is used here instead of the device clock, so a device whose
            // clock has drifted still signs with a time the server accepts. The same time,
            // version, id and nonce set is gathered in most methods below.
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // The path uses the phone string taken from the user info. For example, user_phone
            // "p1" gives "/user/p1/add_feedback", and that string is what gets signed.
            String url_path = "/user/" + LoginUserManager.getInstance().getUserInfo().user_phone + "/add_feedback";
            String nonce = StringUtils.genNonceStr();
            // The verb, the path, the "JSON" format, the user id as text, the nonce, the version
            // and the time are the signing inputs. The feedback body is not among them, so the
            // body's content does not change what is signed.
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            // subscribeOn(io) runs the HTTP call off the main thread, and unsubscribeOn(io) keeps
            // disposal there too. observeOn(mainThread) delivers onNext and onError on the Android
            // main thread, so the observer may touch views directly.
            getRequest().add_feedback(LoginUserManager.getInstance().getUserInfo().user_phone,mFeedBack,token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            // Anything thrown before or during subscription ends here. The stack trace is printed
            // and the observer is not told, so a caller waiting for a result sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * 添加想看片单
     */
    public static void add_movie_wish(String token,WishListEntity entity, ObserverCallback<ResponseEntity> observer) {
        // Posts the wish-list entity together with the caller's token. There is no check for a
        // logged-out user, so a user id of 0 is still signed and the request still goes out.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // The path is a fixed literal with no id segment, so the entity's fields never change
            // what is signed; only the time and the nonce vary between two calls.
            String url_path = "/user/add_movie_wish";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            // The entity is passed first and the token second, matching the Request method's
            // parameter order.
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
        // Reports a search that found no movie. The user must be logged in: with a user id of 0
        // the method returns before signing, and the observer is never called.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // This check comes after the time and the version are read but before the nonce is
            // generated, so a logged-out call spends only those two lookups and starts no network
            // work.
            if (id == 0) {
                return;
            }
            String url_path = "/movie/add_no_search_movie";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // Only the entity goes to the request; no token is passed, unlike add_movie_wish.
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
        // Posts the add-or-remove body for a criticism entry with the caller's token. Whether the
        // entry is added or removed is decided by fields inside body, not by this method, and no
        // logged-in check is done.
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
        // Sends the current user id, the movie id and the action code to the reservation endpoint
        // with the caller's token. The action is forwarded without checking, so its allowed values
        // are whatever the endpoint accepts.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/movie/add_or_del_reservation";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // The id read for signing is the same id sent as the user, so the signed user and the
            // reserving user cannot differ within one call.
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
        // Posts a review add-or-remove body with the token. It takes the same path through signing
        // and subscription as add_or_del_content, with a different endpoint and result type.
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
        // Sends the new password with the current user id and the token. Nothing here checks for
        // null, empty or short values, so any validation has to happen before this call or on the
        // server.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/user/add_password";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

            // The id argument comes from UserInfoGlobal, not from the caller, so the password is
            // always set for whoever is currently logged in.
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
        // Logs a play of a trailer-type video. It returns silently when no user is logged in (id
        // 0), so plays made while logged out are not recorded.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            if (id == 0){
                return;
            }
            String url_path = "/trailler/add_play_record";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // Only the request body is sent; no token is passed for this endpoint.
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
        // Records a share action. Like add_play_record, it skips everything for user id 0 and
        // sends the body without a token.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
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
        // Logs a short-video play with the token. There is no logged-out check, so a play made
        // with user id 0 is still signed and sent.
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
        // Submits the movies picked on the start screen. The path embeds the user id; for example,
        // id 42 gives "/user/42/add_user_start_movie". A null list makes addAll throw, and the
        // catch then swallows the error without calling the observer.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/user/" + id + "/add_user_start_movie";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // The list is copied into a fastjson JSONArray so that the request receives a JSON
            // array value. An empty list therefore sends an empty array rather than nothing.
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(body);
            // The id goes both into the signed path and into the request as a separate argument,
            // so the two always agree.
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
        // Sends the welcome message to the chat stream. The call is skipped when the user id is 0,
        // and only the token is forwarded.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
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
        // Unlike its neighbours, this reads neither the clock nor the user id and computes no
        // signature; only the movie name and the token reach the request.
        try {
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
        // Fetches the member types offered for purchase. The device's HDR flag is sent with the
        // request so that the list can depend on it.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/pay/available_member_type";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // A false default applies when "IS_SUPPORT_HDR" was never stored, so a device that
            // never recorded the flag requests with false.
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
        // Swaps the movie in a live channel. With user id 0 it returns before any work. Otherwise
        // it forwards the token, the username, the movie id and the current id, in that order.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            // The single-line early return behaves like the braced checks elsewhere: nothing is
            // signed and the observer gets no callback.
            if (id == 0) return;
            String url_path = "/pumpkin_online/change_channel_movie";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);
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
        // Queries the sound status with the token and the entity. No signature, clock or user id
        // is involved, so this call also runs while logged out.
        try {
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
        // Follows or unfollows based on fields in the body. Logged-out calls (id 0) return at
        // once, and no token is sent.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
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
        // Collects the signing inputs and calls each HttpHeadersSaver getter and
        // DeviceUtils.getSystemVersion, but it subscribes to nothing, so neither the token nor the
        // observer is used and the observer is never called.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();

            String url_path = "/conf";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET",
                    url_path, "JSON", id + "", nonce, ver, time, null);
            // These getters are the same ones login() uses to fill LoginPostEntity. Calling them
            // here only runs them; their return values are not stored by this method.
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
        // Opens a channel through the create_channel_v2 path. It needs a logged-in user and
        // forwards the current id with the caller's type value unchanged.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            if (id == 0) return;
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
        // Places an exchange order from the entity with the token. No logged-out check is done, so
        // the server decides how a user id of 0 is treated.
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
        // Creates a playback-speed-control order from the body with the token. It follows the
        // standard sign-then-subscribe sequence with no early return.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String ver = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int id = UserInfoGlobal.getInstance().getUserId();
            String url_path = "/order/create_playback_speed_control_order";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST",
                    url_path, "JSON", id + "", nonce, ver, time, null);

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
        // Creates playback-speed orders from the request body. Apart from the endpoint and the
        // types, it matches create_playback_speed_control_order.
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
        // Removes the devices listed in the body, using the token. The signed path is fixed, so
        // which devices are removed depends only on the body.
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



    /**
     * 按指定地址创建请求
     *
     * @param baseUrl
     */
    public static Request getRequest(String baseUrl) {
        // Builds a Request bound to baseUrl through Network and stores it in mRequest as well as
        // returning it. A later getSplashRequest therefore returns this instance instead of
        // building a splash one.
        mRequest = Network.getRetrofit(baseUrl).create(Request.class);
        return mRequest;
    }

    /**
     * 按指定地址创建 MQTT 相关的请求
     *
     * @param baseUrl
     */
    public static Request getMqttRequest(String baseUrl) {
        // Same as getRequest(String), but it goes through Network's MQTT client factory. The
        // result also replaces mRequest, which is how mqtt_token leaves it set.
        mRequest = Network.getMqttRetrofit(baseUrl).create(Request.class);
        return mRequest;
    }

    /**
     * 获取启动页使用的请求，已有请求时直接复用
     */
    public static Request getSplashRequest() {
        // Builds the splash Request only when mRequest is still null. Once any getRequest variant
        // has run, the splash client is skipped and the last stored Request is returned.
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
        // Loads the home-screen icons. There is no logged-out check, so icons can be requested
        // with user id 0.
        try {

            long currentTime = DateTools.getServerVerifyTimeMillis();          //获取服务器校验时间
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

            // Inputs are passed inline here instead of through locals, but the order and the
            // format literal match the other signing calls.
            StringUtils.apiSignature("GET", "/conf/get_pad_icons_v2", "JSON", userId + "", StringUtils.genNonceStr(), version, currentTime, null);
            // Only a fixed marker is logged; the signature value itself is not written out.
            Log.i("getIcons", "signature_secret generated");
            getRequest().getIcons()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        } catch (Exception e) {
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
        // Unfavourites one movie. A UserFavorite with state 0 is sent through a DELETE-signed
        // call, while the add variant of user_movie_favorite sends state 1 to the same signed path
        // with POST.
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);

            int userId = UserInfoGlobal.getInstance().getUserId();
            StringUtils.apiSignature("DELETE", "/user/user_movie_favorite", "JSON", userId + "", StringUtils.genNonceStr(), version, currentTime, null);
            // The body is built here from the current user id, so a caller cannot remove another
            // user's favourite through this method.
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

        // Clears every favourite of the current user. The id sits inside the signed path; for
        // example, id 42 gives "/user/user_movie_favorite/42/delete_all".
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);

            int userId = UserInfoGlobal.getInstance().getUserId();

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
        // Deletes one play-history entry. UserHistory keeps movie_id as a string, so the int
        // argument is converted, for example 17 becoming "17", and state is set to 0.
        try {

            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);

            int userId = UserInfoGlobal.getInstance().getUserId();
            StringUtils.apiSignature("DELETE", "/user/user_movie_play_record", "JSON", userId + "", StringUtils.genNonceStr(), version, currentTime, null);
            UserHistory userHistory = new UserHistory();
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

        // Clears the whole play history. The path embeds the user id just as delete_all_favorite
        // does; for example, id 42 gives "/user/user_movie_play_record/42/delete_all".
        try {

            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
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

        // The time, the version and the user id are read outside the try, so an unchecked
        // exception thrown by those calls reaches the caller.
        long currentTime = DateTools.getServerVerifyTimeMillis();
        String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
        int userId = UserInfoGlobal.getInstance().getUserId();
        // The logged-out return also sits outside the try; with id 0 no nonce is generated.
        if (userId == 0) {
            return;
        }

        String nonce = StringUtils.genNonceStr();

        // Only the three checked exceptions that apiSignature can declare are caught. A runtime
        // exception from getRequest or subscribe is not caught here and propagates to the caller.
        try {
            StringUtils.apiSignature("POST", "/share/share_qr_code", "JSON", userId + "", nonce, version, currentTime, null);
            getRequest().getShareQrCode(sign)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (NoSuchAlgorithmException e) {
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
        // Asks for a replacement play address after a failed one. The signed path is
        // change_fail_play_url while the Request method called is getPcdnPlayUrl, and logged-out
        // calls return at once.
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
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
        // Fetches a trailer play address for a movie. The movie id appears in the signed path; for
        // example, movieId "88" gives "/home/get_home_trailer_play_url_by_movie_id/88/2". The type
        // argument is passed to the request separately.
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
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
        // Dismisses the channel owned by the current user. Only the current id and the sign
        // argument are sent, and nothing happens when the id is 0.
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
        // Loads the legal-system configuration. It requires a logged-in user, and the request
        // itself takes no arguments.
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
        // Loads the chat history for one channel. The sign argument is both the last segment of
        // the signed path and the request argument; for example, sign "abc" gives
        // "/bullet_screen/get_bullet_list_v2/abc".
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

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
        // Leaves the current channel. It mirrors dismissChannel: the same logged-out guard, a POST
        // signature, and the current id sent with sign.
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

        // Loads the private-channel detail with a teen-mode marker. A user id of 0 ends the call
        // before any signing or network work.
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", "/pumpkin_online/get_channel_detail_v2", "JSON", userId + "", nonce, version, currentTime, null);

            // Teen mode is read at call time, so switching the mode takes effect on the next call
            // without rebuilding anything; "teen_mode" is sent when it is on and an empty string
            // otherwise.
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

        // Posts to the shear_board_surprise path to resolve the invite-code info for sign.
        // Logged-out calls return silently.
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

        // Requests wallet data by user id only. There is no signature and no logged-out guard, so
        // id 0 is sent as-is.
        try {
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

        // Fetches default red-packet values with sign. This is one of the calls that skips the
        // clock, the id and the signature entirely.
        try {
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

        // Requests an invite key from the given body. The signature uses the current user id, but
        // there is no id-0 guard, so logged-out calls still go out.
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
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

        // Lists who received a given red packet. Both arguments are forwarded unchanged, and no
        // signature is computed.
        try {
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
        // Loads the category list for one type. The type is appended to the signed path; for
        // example, type "3" gives "/trailler/get_category_by_type/3", and logged-out calls return
        // early.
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

        // Pages through the channels this user created. Only pageNo and pageSize are sent; the
        // user is not passed as an argument here.
        try {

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

        // Pages through recently visited channels, taking the same unsigned path as
        // getCreateChannelHistory.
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
        // Pages through activities. currentPage and pageSize arrive as strings and are sent as
        // given, and they are not part of the signed path.
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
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
        // Pages through an actor's films. The actor id and the paging values are forwarded with
        // the teen-mode marker and a fixed trailing 1.
        try {
            long currentTime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", "/actor/get_actor_films", "JSON", userId + "", nonce, version, currentTime, null);

            // The teen-mode marker is computed after signing, which does not matter here because
            // it is not a signing input.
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
        // Loads the report-reason configuration. It requires a logged-in user, and the request
        // takes no arguments.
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
        // Loads login-screen background info. It has no logged-out guard, since the login screen
        // is shown before a user id exists.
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



    /**
     * 获取演员影片列表
     */
    public static void get_actor_video_list(String nameId, int currentPage, int pageSize, ObserverCallback<MpActorVideoEntity> callback){
        // Pages through an actor's videos. The local named platform holds AppUtil.getVersion, the
        // value other methods call version, and it is passed in the version position of the
        // signature.
        try {
            long time_stamp =  DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/actor/get_actor_vedio_list";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

            getRequest().get_actor_video_list(nameId, currentPage, pageSize)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            // This return only ends the try block early; behaviour would be identical without it,
            // as the catch follows directly.
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取所有设备
     */
    public static void get_all_equipments(String keyword, int currentPage, int pageSize, ObserverCallback<AllEquipmentResult> callback){
        // Pages through the user's devices, optionally filtered by keyword. For example, id 42,
        // page 1 and size 20 give the signed path "/user/get_all_equipments/42/1/20". The keyword
        // is sent but not signed.
        try {
            long time_stamp =  DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/user/get_all_equipments/" + userId +"/"+ currentPage+ "/" + pageSize;
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);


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
        // Reads the home auto-redirect status. There is no logged-out guard and the request takes
        // no arguments.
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
        // Loads the ranking lists. The request takes no arguments, so the same list comes back for
        // any user id.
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
        // Loads ranking category info for videoId. The id is sent as a request argument; the
        // signed path stays fixed.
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
        // Loads one ranking list's detail by nameId. The structure is the same as
        // get_broad_list_catg_info, with a different endpoint and result type.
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
        // Loads a category page. Only categoryType and mainLabelId shape the signed POST path; for
        // example, 2 and 5 give "/category/get_category/2/5". The subLabelId array and categoryId
        // travel only in the request.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            //构建请求路径
            String path = "/category/get_category/" + categoryType + "/" + mainLabelId;
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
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
        // Loads the list for one category value. It signs the fixed splendid-list path and sends
        // both the stored teen-mode marker and the caller's isTeenMode string, so the request
        // carries two mode values.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/home/get_home_splendid_list";
            // This marker comes from local preferences, while isTeenMode comes from the caller;
            // the two are forwarded separately, not combined.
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
        // Loads the channel list shown on the search page. The request takes no arguments, and
        // logged-out callers are not stopped.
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
        // Pages through online channels with an optional keyword. The current user id is sent
        // along, even when it is 0.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/pumpkin_online/get_online_channel_list";
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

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
        // Fetches a channel's settings by id. No signature or user id is used, so it works the
        // same for any caller state.
        try {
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
        // Pages through channels by headline and permission type. It requires a logged-in user and
        // appends a fixed 1 after the paging values.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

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
        // Pages through the current user's own channels. A user id of 0 returns before signing,
        // because the id is the filter the request is built on.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

            if (userId == 0){
                return;
            }

            String interfaceName = "/pumpkin_online/get_channels_by_user";
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format, String.valueOf(userId), nonce_str, platform, time_stamp, null);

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
        // Requests a client id for the jBD value, which is forwarded unchanged. The call is
        // POST-signed and has no logged-out guard.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/util/get_client_id";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("POST", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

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
     * Loads the header of one comment thread. The body goes first and commentId second to the
     * request, and the signed path stays fixed.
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
        // Pages through a movie's criticism entries using paging fields in the body. movieId is a
        // request argument and is not part of the signed path.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/criticism/get_criticism_by_movie";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("POST", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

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
        // Loads one criticism entry's detail. It mirrors get_criticism_by_movie, keyed by
        // commentId instead of movieId.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/criticism/get_criticism_detail";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("POST", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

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
        // Loads the customer-service configuration for customerKey. There is no logged-out guard,
        // and only the key is sent.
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
        // Loads the default home lists. It sends both the stored teen-mode marker and the caller's
        // youngModel string.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0){
                // Of the logged-out returns in this class, this is the one that reports back:
                // onFailed receives an empty message, so the caller can leave its loading state.
                callback.onFailed("");
                return;
            }
            String interfaceName = "/home/get_daily_and_prevue";
            String nonce_str = StringUtils.genNonceStr();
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
     * Loads the second version of the home lists. A fresh nonce is generated for signing, while
     * the caller's nonceStr is sent with the request separately, so the two values differ.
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
        // Queries the CDN dispatch status for clientId. The signed path ends in the user id; for
        // example, 42 gives "/user/get_dispatch_cdn_status/42".
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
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
        // Requests a movie's download address through the v2 path. The movie id and clientId are
        // forwarded, and the call is POST-signed.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String interfaceName = "/movie/get_download_url_v2";
            String nonce_str = StringUtils.genNonceStr();
            String format = "JSON";
            StringUtils.apiSignature("POST", interfaceName, format , String.valueOf(userId), nonce_str, platform, time_stamp, null);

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
        // Requests DRM play addresses. The int movieId is turned into a string with "" + movieId,
        // for example 7 becoming "7", before it is sent with the user id.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

            String interfaceName = "/media/get_drm_play_movie_urls";
            // 随机获取字符串，用来计算签名的参数
            String nonce_str = StringUtils.genNonceStr();

            String format = "JSON";
            StringUtils.apiSignature("GET", interfaceName, format, String.valueOf(userId), nonce_str, platform, time_stamp, null);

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
        // Loads the chat emoji list. It is skipped for a logged-out user, and the request takes no
        // arguments.
        try {
            long time_stamp = DateTools.getServerVerifyTimeMillis();
            String platform = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();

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

    /**
     * Function: 设备数量查询接口
     */
    public static void get_equipment_count(String code, ObserverCallback<EquipmentStatusResult> observer) {
        // Asks how many devices the user has, for the given code. The path ends in the user id;
        // for example, 42 gives "/util/get_equipment_count/42".
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/util/get_equipment_count/" + user_id;
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", path, "JSON", "" + user_id, nonce_str, version, time, null);
            // RequestManager.getRequest() is the same static call as the unqualified getRequest()
            // used elsewhere, so it builds a fresh Request in the same way.
            RequestManager.getRequest().get_equipment_count(user_id,code)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Function: 观影兑换信息查询接口
     */
    public static void get_exchange_msg(String code,String exchange_id,String token, ObserverCallback<ExchangeMsgResult> observer) {
        // Looks up an exchange record. exchange_id is both the last signed-path segment and the
        // first request argument; for example, "e1" gives "/t_paid/get_exchange_msg/e1".
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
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
        // Fetches feedback options without signing. The catch here is empty, so a failure leaves
        // no printed trace and the observer gets no callback.
        try {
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
        // Loads the search filter options for code. The signed path is fixed, and no user id is
        // sent.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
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
        // Fetches filter results for the criteria in jsonObject. The signature is computed once
        // before the branch, so both endpoints below are signed with the same inputs.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/search/get_filtrate_result_new";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", path, "JSON", "" + user_id, nonce_str, version, time, null);
            // In teen mode the young variant is called with the literal "teen_mode" in front;
            // otherwise the regular variant receives the same code, criteria and token.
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
        // Loads the vertical membership page configuration. It requires a logged-in user, and the
        // level sent is fixed rather than taken from the caller.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (0 == user_id) {
                return;
            }
            String path = "/conf/membership_vertical_view_page";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET"
                    ,path, "JSON", "" + user_id, nonce_str
                    , version, time, null);
            // The level is a constant, so every call asks for the same tier's page.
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
        // Loads the introduction page for the premium tier. It requires a logged-in user and sends
        // no arguments.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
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
     * Loads a test video for the premium tier. It sends whether the server previously marked this
     * device as supported.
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
            // This key is separate from "IS_SUPPORT_HDR" read elsewhere; it holds the server-side
            // verdict, and with no default given it falls back to SPUtils's own default.
            boolean supportedDevice = SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR_FROM_SERVER");
            RequestManager.getRequest().get_hdr_remind_play_url(supportedDevice)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the page shown after the premium test video ends. The guard, the signature and the
     * subscription are the same as in get_hdr_remind.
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
     * Loads the home banner. It takes a plain RxJava Observer rather than ObserverCallback, so the
     * caller must handle onSubscribe and onComplete itself.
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
        // Pages through home movies. For example, category "7", year type 0, genre 0, page 1 and
        // size "20" give the signed path "/movie/get_movie_list/7/0/0/1/20"; type and the teen
        // marker are sent but not signed.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            boolean is_young = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String is_teen_mode = is_young == true ? "teen_mode" : "";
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
        // Fetches an internal share link for code. It requires a logged-in user, and only code is
        // sent.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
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
        // Loads the current user's international-account record. The id is both signed in the path
        // and sent; for example, 42 gives "/user/get_international_user/42".
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (0 == user_id) {
                return;
            }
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
        // Asks whether a movie has a live entry. The movie code is appended to the signed path;
        // for example, "m9" gives "/pumpkin_online/get_live_by_movie/m9".
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (0 == user_id) {
                return;
            }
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
        // Loads the live channels used by search. There is no logged-out guard, and the request
        // takes no arguments.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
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
        // Loads live-user info for code, passing the user id as a string. There is no signature,
        // but a user id of 0 still ends the call.
        try {
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (0 == user_id) {
                return;
            }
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
        // Requests a login QR code for code. The call is POST-signed with whatever user id is
        // current, which is 0 before login.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/screen/get_login_qr_code";
            String nonce_str = StringUtils.genNonceStr();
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
        // Requests play addresses for a movie. It combines the user id, the stored sharpness key
        // and the HDR flag with four fixed numeric arguments whose meaning is set by the Request
        // method.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/media/get_play_movie_urls";
            String nonce_str = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", path, "JSON", "" + user_id, nonce_str, version, time, null);
            boolean is_support_hdr = SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR", false);
            // An unset sharpness key yields whatever SPUtils returns by default, and that value is
            // forwarded unchanged.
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
        // Loads the mode configuration for code through a fixed GET path. There is no guard, and
        // no user id is sent.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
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
        // Loads a movie's detail for one episode. For example, user 42, movie 7 and episode 0 give
        // the signed path "/movie/get_movie_info_by_id/v2/42/7/0".
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            boolean is_young = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String is_teen_mode = is_young == true ? "teen_mode" : "";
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
     * Loads hot searches for code. It follows the standard signing path, with no guard and no user
     * id in the request.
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
        // Pages through a category's movies. For example, category "7", page 1 and size 20 give
        // "/movie/get_movie_list/7/1/20"; channel_code and the teen marker are sent unsigned.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            boolean is_young = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String is_teen_mode = is_young == true ? "teen_mode" : "";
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
        // Loads actors related to the one identified by code. The signed path is fixed, and only
        // code is sent.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/actor/get_relatedActor_list_by_actor_id";
            String nonce_str = StringUtils.genNonceStr();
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
        // Loads an actor's description for code. It follows the same sequence as
        // get_movie_person_about.
        try {
            long time = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            String path = "/actor/get_actor_desc";
            String nonce_str = StringUtils.genNonceStr();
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





    /**
     * Pages through the cast list for the given id. The signature result is kept in a local that
     * is not read afterwards.
     */
    public static void get_movie_person_list(String actorId, int currentPage, int pageSize, ObserverCallback<MoviePersonListForDetailEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/actor/get_actor_list_by_movie_id", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_movie_person_list(actorId, currentPage, pageSize)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the tab definitions for the actor pages. The request takes no arguments.
     */
    public static void get_movie_person_tabs(ObserverCallback<MoviePersonTabsEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/actor/get_tabs", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_movie_person_tabs()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an actor's career path through the get_movie_actor_way Request method, keyed by
     * actorId.
     */
    public static void get_movie_person_way(String actorId, ObserverCallback<MoviePersonWayEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/actor/get_actor_way", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_movie_actor_way(actorId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Loads similar movies for movieId. The current user id, the sort type and the teen marker are
     * forwarded, in that order, before the movie id.
     */
    public static void get_movie_recommend(String movieId,int sortType, ObserverCallback<MoviesResult> observer) {

        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            boolean isYoungModel = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String ageMode = "";
            if (isYoungModel) {
                ageMode = "teen_mode";
            }

            // The marker is set before signing here, but it is not a signing input, so the order
            // does not affect the signature.
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/movie/get_similer_movie", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_movie_recommend( currentUserId, sortType,ageMode,movieId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches movies by keyword. The call is POST-signed, and the page value is passed before the
     * key, matching the Request method's parameter order.
     */
    public static void get_movie_search(String key, String currentPage, ObserverCallback<MoviesResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("POST", "/movie/get_movie_search", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_movie_search(currentPage, key)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the fuzzy movie search for key through a fixed GET path.
     */
    public static void get_movie_search_like(String key, ObserverCallback<MoviesResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/movie/get_movie_search_like", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_movie_search_like(key)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one season's data. The season id is signed in the path; for example, 3 gives
     * "/movie/get_movie_season/3", and movieId is sent unsigned.
     */
    public static void get_movie_season(String movieId, int movieSeasonId, ObserverCallback<MovieSeasonResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String url = "/movie/get_movie_season/" + movieSeasonId;
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", url, "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_movie_season( movieSeasonId,movieId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that turns the int id into text, for example 12 becoming "12", and delegates, so
     * both forms share the logged-out guard and the signing of the String version.
     */
    public static void get_movie_season_info(int movieId, ObserverCallback<MovieSeriesListEntity> observer) {
        get_movie_season_info(movieId + "", observer);
    }

    /**
     * Fetches a video's URL. The video id is signed in the path; for example, 55 gives
     * "/movie/get_movie_url/55", and movieId is sent as a second argument.
     */
    public static void get_movie_url(String movieId, int movieVideoId, ObserverCallback<MovieUrlResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String url = "/movie/get_movie_url/" + movieVideoId;
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", url, "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_movie_url(movieVideoId, movieId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the phone category tree with the token through a POST-signed call.
     */
    public static void get_new_category(String token, ObserverCallback<ClassifyResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);

            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("POST", "/category/get_phone_category", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_new_category( token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the newer movie search. The keywords, the page and the channel code are forwarded in
     * that order.
     */
    public static void get_new_movie_search(String channelCode, String keyWords, String currentPage, ObserverCallback<MovieSearchResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("POST", "/movie/get_new_movie_search", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);

            getRequest().get_new_movie_search(keyWords, currentPage, channelCode)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches search-word suggestions. The key, the teen marker, mark and the channel code are
     * sent, and none of them is part of the signed path.
     */
    public static void get_new_movie_search_words(String channelCode, String key, String mark, ObserverCallback<WordsSearchResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);

            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("POST", "/movie/get_new_movie_search_words", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            boolean isYoungModel=SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String ageMode="";
            if (isYoungModel){
                ageMode="teen_mode";
            }
            getRequest().get_new_movie_search_words(key, ageMode, mark, channelCode)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the network test configuration used by the CDN test. The request takes no arguments.
     */
    public static void get_new_network_test_conf_info(ObserverCallback<TestCdnResult> observerCallback) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/conf/get_new_network_test_conf_info", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_new_network_test_conf_info()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observerCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the content shown when the device lacks support for the premium format.
     */
    public static void get_not_support_hdr_bg(ObserverCallback<NotSupportHdrEntity> observer ) {
        try {
            long currentTimeMillis =  DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/conf/hdr_not_support_desc", "JSON", currentUserId+"", mathRandom, version, currentTimeMillis, null);
            getRequest().get_not_support_hdr_bg()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a live play URL for orderNo. It requires a logged-in user and signs with POST.
     */
    public static void get_online_play_url(String orderNo, ObserverCallback<LivePlayUrlEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            if (currentUserId==0) {
                return;
            }
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("POST", "/pumpkin_online/get_online_play_url", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_online_play_url(orderNo)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a channel's online viewers. It requires a logged-in user; only channelId reaches the
     * request.
     */
    public static void get_online_users_by_channel(String channelId, int movieId,int eachCountId, ObserverCallback<ViewerEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            if (currentUserId==0) {
                return;
            }
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/pumpkin_online/get_online_users_v2", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_online_users_by_channel(channelId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up an order by number. There is no logged-out guard, so id 0 is signed.
     */
    public static void get_order(String orderNo, ObserverCallback<GetOrderResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();

            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/order/get_order", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_order(orderNo)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the tablet category for categoryId. It takes a plain Observer, like get_home_banner.
     */
    public static void get_pad_category(String categoryId, Observer<CategoryResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/category/get_pad_category", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_pad_category(categoryId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages a tablet category's movies. For example, id "a", category 2 and sub-category 0 give
     * "/category/get_pad_category_movie_list/a/2/0"; sortType is sent but not signed.
     */
    public static void get_pad_category_movie_list(String sortType,String id,int categoryId, int subCategoryId, ObserverCallback<HomeResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String url = "/category/get_pad_category_movie_list/" + id + "/" + categoryId + "/" + subCategoryId;
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", url, "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_pad_category_movie_list(  id, categoryId, subCategoryId,sortType)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads partner member types. The member id and the pay channel form the signed path; for
     * example, 3 and "wx" give "/pay/get_partner_member_type/3/wx". The other arguments are sent
     * unsigned.
     */
    public static void get_partner_member_type(String orderTag,int memberId,String payChannel,String payPlatform,String ordertype, ObserverCallback<RenewPayKindResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String url = "/pay/get_partner_member_type/" + memberId + "/" + payChannel;
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", url, "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_partner_member_type(  memberId, payChannel,payPlatform,ordertype,orderTag)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether a password is set for the current user, sending the user id and the token.
     */
    public static void get_password_status(String token, ObserverCallback<GetYoungModelStatusResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/user/get_password_status", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_password_status( currentUserId,token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a payment QR code. The stored HDR flag is turned into 1 or 0 before it is sent.
     */
    public static void get_pay_qr_code(String orderNo,int platform,String payToken,  ObserverCallback<ResponseEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();

            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("POST", "/screen/get_pay_qr_code", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            boolean isSupportHdr = SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR", false);
            int supportHdr = 0;
            // The conversion is needed because this endpoint takes an int flag, while
            // available_member_type sends the boolean directly.
            if (isSupportHdr) {
                supportHdr = 1;
            }
            getRequest().get_pay_qr_code(  platform,payToken,supportHdr,orderNo)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages a phone category's movies. The token argument is embedded in the signed path; for
     * example, "t", 2 and 0 give "/category/get_phone_category_movie_list/t/2/0".
     */
    public static void get_phone_category_movie_list(String sortType,String token,
                                                     int categoryId, int subCategoryId, ObserverCallback<SubClassifyResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String url = "/category/get_phone_category_movie_list/" + token + "/" + categoryId + "/" + subCategoryId;
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", url, "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            getRequest().get_phone_category_movie_list(  token, categoryId, subCategoryId,sortType)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads end-of-play recommendations without signing. It sends the movie id, the teen marker, a
     * fixed 5 and mark.
     */
    public static void get_play_end_recommend_movies(String mark,int movieId,ObserverCallback<RecommendMovieList> observer) {

        try {
            boolean isYoungModel=SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String ageMode="";
            if (isYoungModel){
                ageMode="teen_mode";
            }
            getRequest().get_play_end_recommend_movies(  movieId,ageMode,5,mark)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a play token for a video. The video id, the username and the movie id are forwarded
     * in that order, POST-signed.
     */
    public static void get_play_token(String movieId,String movieVideoId,String username, ObserverCallback<MoviePlayTokenResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("POST", "/movie/get_play_token", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);

            getRequest().get_play_token(  movieVideoId,username,movieId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	// 获取播放控制状态接口
	public static void get_playback_speed_control_status(ObserverCallback<PlaySpeedControlResult> observer) {
		// Reads whether playback-speed control is on. The signature is stored in a local that is
		// not read afterwards.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/conf/get_playback_speed_control_status", "JSON", user, nonce,
					version, time, null);
			getRequest().get_playback_speed_control_status().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取提速产品列表
	public static void get_playback_speed_product_list(String product_id, String token, ObserverCallback<PlaySpeedProductResult> observer) {
		// Loads speed-up products for this platform and channel. For example, platform 2 and
		// channel "c1" give "/order/get_playback_speed_product_list/2/c1".
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			// The platform code comes from PumpkinParameters rather than from a method argument,
			// so it is the same for every call in one build.
			int platform_code = PumpkinParameters.platform;
			String platForm = platform_code + "";
			// The channel number is read through PumpkinManager's context, not PumpkinGlobal's,
			// which the version lookup uses.
			String channelCode = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/order/get_playback_speed_product_list/" + platForm + "/" + channelCode,
					"JSON", user, nonce, version, time, null);
			getRequest().get_playback_speed_product_list(platForm, channelCode, token, product_id).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 预告片列表查询接口
	public static void get_prevue_list(String filter, ObserverCallback<PrevueDetailResult> observer) {
		// Loads the trailer list with a filter. The local named channelCode actually holds the
		// teen-mode marker.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String channelCode = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") ? "teen_mode" : "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/movie/get_prevue_list", "JSON", user, nonce, version, time, null);
			getRequest().get_prevue_list(channelCode, filter).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//  预告片播放链接获取接口
	public static void get_prevue_play_url(String token, String trailerId, String definition, ObserverCallback<PrevuePlayUrlResult> observer) {
		// Fetches a trailer's play URL. The trailer id is signed in the path, for example "t5"
		// giving "/movie/get_prevue_play_url/t5", and the definition is sent unsigned.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/movie/get_prevue_play_url/" + trailerId, "JSON", user, nonce, version,
					time, null);
			getRequest().get_prevue_play_url(trailerId, definition, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//  获取直播商品列表
	public static void get_product_list_by_live(String keyword, int pageNumber, int pageSize, ObserverCallback<MovieProductResult> observer) {
		// Pages through products tied to live streams, filtered by keyword, with no logged-out
		// guard.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/shopping/get_product_list_by_live", "JSON", user, nonce, version, time, null);
			getRequest().get_product_list_by_live(keyword, pageNumber, pageSize).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取 pumpkin lab 实验室开关状态
	public static void get_pumpkin_lab_info(ObserverCallback<PumpkinLabInfoEntity> callback) {
		// Reads the lab feature switches, sending a fixed 0 as the only argument.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/conf/get_lab_info_status", "JSON", user, nonce, version, time, null);
			getRequest().get_pumpkin_lab_info(0).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 获取联想词接口
	public static void get_recommend_search_key(String keyword,ObserverCallback<RecommendSearchKeyResult> callback) {
		// Fetches suggested search keys for keyword through the fixed GET path.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/movie/get_recommend_search_key", "JSON", user, nonce, version, time, null);
			getRequest().get_recommend_search_key(keyword).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 拆开红包 获取到详细信息
	public static void get_red_packet_detail(String orderId, String red_packet_id,
			ObserverCallback<RedPacketDetailEntity> callback) {
		// Opens a red packet by order and packet id without signing or reading the user id.
		try {

			getRequest().get_red_packet_detail(orderId, red_packet_id).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 续费页面预告片列表查询接口
	public static void get_renew_recommend_trailers(String filter, int current_index, int total_size, String IS_TOP,
			ObserverCallback<ExpireResult> callback) {
		// Loads recommended trailers for the renewal page. The index and the size are signed in
		// the path; for example, 0 and 10 give "/trailler/get_renew_recommend_trailers/0/10".
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/trailler/get_renew_recommend_trailers/" + current_index + "/" + total_size,
					"JSON", user, nonce, version, time, null);

			getRequest().get_renew_recommend_trailers(current_index, total_size, filter)
					.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 看吧项目：获取设备列表接口
	public static void get_screen_device_list(String vcode, ObserverCallback<DevicesResult> callback) {
		// Lists screen devices for the user. The user id ends the signed path, for example 42
		// giving "/screen/get_screen_device_list/42", and vcode is sent alongside.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/screen/get_screen_device_list/" + userId, "JSON", user, nonce, version, time, null);
			getRequest().get_screen_device_list(userId, vcode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 看吧项目：获取对应影片的看吧播放序列接口
	public static void get_screen_play_urls(String definition, String movie_id,
			ObserverCallback<ScreenPlayUrlResult> callback) {
		// Loads screen play URLs for a movie. The signed path combines the user and the movie; for
		// example, 42 and "m1" give "/movie/get_screen_play_urls/42/m1".
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/movie/get_screen_play_urls/" + userId + "/"
					+ movie_id, "JSON", user, nonce, version, time, null);
			getRequest().get_screen_play_urls(userId, movie_id, definition).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches all movies with area and genre filters. keyword is sent last, and none of the
	 * filters is signed.
	 */
	public static void get_search_all_movie(String keyword, String area, String genre, int startPage,
			int pageSize, ObserverCallback<SearchAllResult> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("POST", "/movie/get_search_all_movie", "JSON", user, nonce, version, time, null);
			getRequest().get_search_all_movie(area, genre, startPage, pageSize, keyword).subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取搜索页面推荐内容
	public static void get_search_hall_recommed(ObserverCallback<SearchNewEntity> callback) {
		// Loads the search page's recommendations with the teen marker only, skipping the
		// signature.
		try {
			String channelCode = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") ? "teen_mode" : "";
			getRequest().get_search_hall_recommed(channelCode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取搜索页面热播
	public static void get_search_hot(ObserverCallback<SearchNewEntity> callback) {
		// Loads search-page hot items through the young-variant endpoint, sending the marker,
		// which is empty when teen mode is off.
		try {
			String channelCode = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") ? "teen_mode" : "";
			getRequest().get_search_hot_young(channelCode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取搜索页面标签接口
	public static void get_search_icons(ObserverCallback<SearchIconResult> callback) {
		// Loads the search-page icons through a fixed signed GET.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/conf/get_search_icons", "JSON", user, nonce, version, time, null);
			getRequest().get_search_icons().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取短视频列表
	public static void get_short_video(String videoId, int pageNumber, int pageSize, ObserverCallback<SplendidEntityResult> callback) {
		// Pages through short videos. For example, page 1 and size 10 give
		// "/short_video/get_short_video/1/10", and videoId is sent unsigned.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/short_video/get_short_video/" + pageNumber + "/" + pageSize,
					"JSON", user, nonce, version, time, null);
			getRequest().get_short_video(pageNumber, pageSize, videoId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取闪屏内容及链接方案
	public static void get_splash(String vcode, String shellId, String olineTime, Observer<SplashEntity> callback) {
		// Loads splash content. shellId and olineTime form the signed path, for example "s" and
		// "t" giving "/splash/get_splash/s/t". It uses getRequest rather than getSplashRequest.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/splash/get_splash/" + shellId + "/" + olineTime,
					"JSON", user, nonce, version, time, null);
			getRequest().get_splash(shellId, olineTime, vcode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads splash info without signing. The context argument is not passed to the request.
	 */
	public static void get_splash_info(Context context, ObserverCallback<com.belrafen.cinema.pad.entity.SplashEntity> callback) {
		try {
			getRequest().get_splash_info().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取已选影视列表
	public static void get_start_movie(String vcode, Observer<ChoiceMovieResult> callback) {
		// Loads the start-screen movies the user already picked. It takes a plain Observer.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/movie/get_start_movie", "JSON", user, nonce, version, time, null);
			// The signature is written to the log under the tag SSSS, so it appears in device
			// logs.
			Log.i("SSSS", "signature_secret:" + signature_secret);
			getRequest().get_start_movie(vcode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 请求字幕
	public static void get_subtitle_url(String vcode, String type, ObserverCallback<SubTitleResult> callback) {
		// Requests a subtitle URL for vcode and type. It requires a logged-in user and is
		// POST-signed.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			if (userId == 0) {
				return;
			}
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("POST", "/media/get_subtitle_url", "JSON", user, nonce, version, time, null);

			getRequest().get_subtitle_url(vcode, type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads tag info for the id given by the caller rather than the stored one. A 0 argument
	 * returns before any work.
	 */
	public static void get_tag_list(int userId, Observer<TagListResult> observer) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			if (userId == 0) {
				return;
			}
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/user/get_tag_list", "JSON", user, nonce, version, time, null);
			// The signature is logged through BelrafenLogUtil instead of the app Log used in
			// get_start_movie.
			BelrafenLogUtil.i("SSSS", "signature_secret:" + signature_secret);
			getRequest().get_tag_list().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 青少年模式首页
	public static void get_teenager_home(String vcode, int pageSize, int currentIndex, String is_top, ObserverCallback<HomeResult> callback) {
		// Loads the teen-mode home page. It requires a logged-in user and sends is_top, the size,
		// the index and vcode in that order.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			if (userId == 0) {
				return;
			}
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/home/get_teenager_home", "JSON", user, nonce, version, time, null);

			getRequest().get_teenager_home(is_top, pageSize, currentIndex, vcode).subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取看吧支付二维码
	public static void get_tpaid_qr_code(String channel, String deviceId, String orderNo, int payType, ObserverCallback<VodPayQRCodeResult> callback) {
		// Requests a pay QR code for a screen device. The device id, the order number, the pay
		// type and the channel are forwarded, with channel last.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("POST", "/screen/get_tpaid_qr_code", "JSON", user, nonce, version, time, null);
			getRequest().get_tpaid_qr_code(deviceId, orderNo, payType, channel).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取站内预告片播放URL
	public static void get_trailler_play_url(String token, String trailerId, ObserverCallback<TraillerPlayUrlResult> callback) {
		// Fetches a trailer's play URL. The id is signed in the path; for example, "t5" gives
		// "/trailler/get_trailler_play_url/t5".
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/trailler/get_trailler_play_url/" + trailerId, "JSON", user, nonce,
					version, time, null);
			getRequest().get_trailler_play_url(trailerId, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取用户积分
	public static void get_user_seed(String vcode, ObserverCallback<UserPointsResult> callback) {
		// Loads the user's points. The signed path ends in the user id, and the id is read from
		// UserInfoGlobal a second time for the user argument.
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/user/get_user_seed/" + userId, "JSON", UserInfoGlobal.getInstance().getUserId() + "", nonce, version, time, null);

			getRequest().get_user_seed(userId, vcode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Picks a random channel. It requires a logged-in user and sends no arguments.
     */
    public static void random_channel(final ObserverCallback<RandomChannelResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/pumpkin_online/random_channel";
            StringUtils.apiSignature("GET", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().random_channel().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads a page of the home feed. For example, page 2 and size 20 give "/home/2/20", and
     * language is sent unsigned.
     */
    public static void home(final String language,int page,int pageSize, final ObserverCallback<HomeResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            final String api = "/home/"+page+"/"+pageSize;
            final String nonce_str = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().home(page,pageSize, language).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks whether the user may create a hall. The user id is sent without signing or a zero
     * check.
     */
    public static void isCouldCreateHall(final ObserverCallback<IsCouldCreateHallEntity> callback) {
        try {
            final int userId = UserInfoGlobal.getInstance().getUserId();

            getRequest().isCouldCreateHall(userId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks whether the wallet entry should be shown. No arguments, signature or guard are
     * involved.
     */
    public static void isShowMyWallet(final ObserverCallback<IsShowWalletEntity> callback) {
        try {
            getRequest().isShowMyWallet().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins a channel. The signature uses the current id, while the user id sent comes from the
     * body, so the body must already carry the right user.
     */
    public static void join_channel(final JoinChannelBody body, final ObserverCallback<JoinChannelEntity> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/pumpkin_online/join_channel";
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().join_channel(body.getUser_id(),body.getChannel_id(),body.getType()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports a criticism entry using the body. It requires a logged-in user and sends no token.
     */
    public static void inform_criticism(final GetReportBody body, final ObserverCallback<ReportResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/criticism/inform_criticism";
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().inform_criticism(body).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a greeting into a channel. The user id is read from UserInfoGlobal twice, once for the
     * guard and once for the signature.
     */
    public static void liveSayHello(final String channelId, final String message, final ObserverCallback<SendMovieMessageEntity> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (UserInfoGlobal.getInstance().getUserId() == 0) {
                return;
            }
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/bullet_screen/say_hello";
            StringUtils.apiSignature("POST", api, "JSON", "" + UserInfoGlobal.getInstance().getUserId(), nonce_str, versionName, ts, null);

            getRequest().live_say_hello(channelId, message).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports a reply using the body. It takes the same path as inform_criticism, with a different
     * endpoint.
     */
    public static void report_reply(final ReportReplyBody body, final ObserverCallback<ReportResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/criticism/reply/report";
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().report_reply(body).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches statistics for another user. The current id is sent first, and the target user_id
     * second.
     */
    public static void queryOtherUserInfo(final String user_id, final ObserverCallback<SimpleUserEntity> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            final String api = "/user/get_user_statistics";
            final String nonce_str = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().get_user_statistics(userId, user_id).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Completes a QR-code login using the current id, the scanned session id and the token. There
     * is no zero guard, because the user may not be logged in yet.
     */
    public static void login_by_qr_code(final String token, final String user_session_id, final ObserverCallback<LoginByQrCodeResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            final String nonce_str = StringUtils.genNonceStr();
            final String api1 = "/user/login_by_qr_code";
            StringUtils.apiSignature("POST",api1, "JSON", "" + UserInfoGlobal.getInstance().getUserId(), nonce_str, versionName, ts, null);

            getRequest().login_by_qr_code(userId, user_session_id,token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs in with an international phone number and the token, signing with whatever id is
     * current, which is 0 before login.
     */
    public static void international_user_login(final String token, final String national_phone_number, final ObserverCallback<InternationalUserLoginResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/user/international_user_login";
            String signature_secret = StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);


            getRequest().international_user_login(token, national_phone_number).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a user from a channel. The request takes the owner id, the channel id and the
     * removed user id from the body, not from UserInfoGlobal.
     */
    public static void remove_user(final RemoveUserBody body, final ObserverCallback<SendMovieMessageEntity> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/pumpkin_online/remove_user";
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().remove_user(body.getUser_id(),body.getChannel_id(),body.getRemove_user_id()).
                    subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs in with a phone number and a code. It signs first, then fills a LoginPostEntity with
     * device identifiers, and posts it with the token.
     */
    public static void login(final String token, final String phoneNumber, final String code, final ObserverCallback<UserResult> callback) {
        try {

            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/user/user_login_v2";
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);
            // The bean is filled field by field, so any value a getter returns, including null,
            // goes into the body as is.
            LoginPostEntity bean = new LoginPostEntity();
            String error_message = HttpHeadersSaver.errorMessage();
            String android_id = HttpHeadersSaver.getAndroidId();
            String device_type = HttpHeadersSaver.getDeviceType();
            String imei = HttpHeadersSaver.getIMEI();
            String oaid = HttpHeadersSaver.oaId();
            String os_version = DeviceUtils.getSystemVersion();

            bean.setPhone(phoneNumber);
            bean.setCode(code);

            bean.setAndroid_id(android_id);
            bean.setDevice_type(device_type);
            bean.setError_message(error_message);
            bean.setImei(imei);
            bean.setOaid(oaid);
            // The OS name is the literal "Android", while os_version comes from DeviceUtils.
            bean.setOs("Android");
            bean.setOs_version(os_version);
            // The MAC address is read through the application instance, unlike the other
            // identifiers, which need no context.
            bean.setMac_address(HttpHeadersSaver.getMacAddress(PumpkinApplication.getInstance()));

            getRequest().login_v2(bean, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fetches the URL shown after a successful speed-up payment, passing only the token.
     */
    public static void playSpeedPaySuccess(final String token,final ObserverCallback<PlaySpeedPaySuccessEntity> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/conf/get_playback_speed_pay_success_url";
            String signature_secret = StringUtils.apiSignature("GET", api, "JSON", "" + userId, nonce_str, versionName, ts, null);
            getRequest().playSpeedPaySuccess(token).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Refreshes the session id. It requires a logged-in user and sends the session id stored under
     * "session_id", the user id and the token.
     */
    public static void refresh_user_session_id(final String token,final ObserverCallback<GetTokenResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/user/refresh_user_session_id";
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);
            // The stored session id is read at call time, so a caller that has just saved a new id
            // has it sent here.
            final String user_session_id = SPUtils.getInstance().getString("session_id");

            getRequest().refresh_user_session_id(user_session_id, userId,token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs the current user out. The local id, the global reset and the MQTT reconnect happen
     * before the request is built, so the reset takes effect even if the request later fails.
     */
    public static void logout(final String token,final ObserverCallback<ResponseEntity> login_result) {
        try {
            // Read before the reset below, so the logout call carries the id of the user logging
            // out.
            final int userId = UserInfoGlobal.getInstance().getUserId();
            // From here on, UserInfoGlobal reports 0, so every zero-guarded method in this class
            // stops issuing requests.
            UserInfoGlobal.getInstance().setUserId(0);
            // Reconnects MQTT with the "logout" reason right after the reset, before the logout
            // request is sent.
            PumpkinGlobal.getInstance().connectMqtt("logout");
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/user/logout";
            // Signs with the saved id, not the reset value, so the request carries the departing
            // user's id.
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().logout(userId, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(login_result);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fetches the private-channel warning for the current user, sent as text. The catch is empty,
     * so failures leave no trace.
     */
    public static void get_waring(final String token, final ObserverCallback<PvtWaringResult> callback) {
        try {
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            getRequest().get_waring(userId+"", token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
        }
    }

    /**
     * Uploads network diagnosis results. It requires a logged-in user and signs with POST.
     */
    public static void network_analysis_info(final UploadDiagnosisResult diagnosisResult, final ObserverCallback<DiagnosisPlayInfo> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            final String api = "/network_analysis/network_analysis_info";
            final String nonce_str = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);
            getRequest().network_analysis_info(diagnosisResult).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a channel. The user id, the channel id and the report type all come from the body,
     * while the guard and the signature use UserInfoGlobal.
     */
    public static void reportChannel(final ReportChannelBody body, final ObserverCallback<SendMovieMessageEntity> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/pumpkin_online/inform_channel";
            String signature_secret = StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().channel_inform(body.getUser_id(),body.getChannel_id(),body.getInform_type()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads a voice file as a multipart part with the path and the current user id as text. No
     * signature or guard is used.
     */
    public static void postVoiceMessageFile(MultipartBody.Part file,String path, final ObserverCallback<PostFileResultEntity> callback) {
        try {
            final int userId = UserInfoGlobal.getInstance().getUserId();
            getRequest().postVoiceMessageFile(path,String.valueOf(userId),file)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Claims a red packet for the current user. It returns when the id is 0 and sends the id as
     * text with the packet id and the token.
     */
    public static void receiveRedPacket(String redPacketId, final String token,final ObserverCallback<ReceiveRedPacketEntity> callback) {
        try {
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            getRequest().receiveRedPacket(String.valueOf(userId),redPacketId,token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Likes a criticism entry using the body and the token, without a logged-out guard.
     */
    public static void like_criticism(final String token,final GetCommentLikeBody body, final ObserverCallback<CommentLikeResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/criticism/like_criticism";
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

             getRequest().like_criticism(body,token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pages category values. The signed path appends every argument; for example, "c", "g", 1, 20
     * and 0 give "/trailler/get_category_value_by_id/c/g/1/20/0".
     */
    public static void loadValueByTypeList(final String categoryId, final String group_id, final int page, final int page_size, final int sort, final ObserverCallback<RenewCategoryDetailEntity> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/trailler/get_category_value_by_id";
            StringUtils.apiSignature("GET", api + "/" + categoryId + "/" + group_id + "/" + page + "/" + page_size + "/" + sort, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().get_category_value_by_id(categoryId,group_id,page,page_size,sort).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an MQTT token. The service is built from Network.getOAuthUrl() through
     * getMqttRequest, which also replaces mRequest, and a fixed string is sent.
     */
    public static void mqtt_token(String mMQTTUrl, String token, final ObserverCallback<MQTTResult> mqttResult) {
        try {

            getMqttRequest(Network.getOAuthUrl()).mqtt_token("APD").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mqttResult);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    /**
     * 保存客户端支付状态
     * @param client_pay_state //支付情况的字符串
     * @param state        //支付状态
     */
    public static void save_client_pay_state(String token, String client_pay_state, int state, ObserverCallback<ResponseEntity> callback) {
        // Saves the client's pay state string and state code with the token, POST-signed.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/pay/save_client_pay_state", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            getRequest().save_client_pay_state(client_pay_state, state, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers a screen device from the entity with the token.
     */
    public static void screen_device(String token, DeviceEntity deviceEntity, ObserverCallback<ResponseEntity> callback) {
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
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
        // Completes a screen login by sending the current id, the login code and the token.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/screen/screen_login", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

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
        // Asks for a movie description by name only; the movie_id argument is not forwarded.
        try {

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
        // Posts an emoji chat message. It requires a logged-in user and sends the body as given.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/bullet_screen/add_bullet_screen_for_emoji", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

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
        // Sends a red packet from the entity without signing or a guard.
        try {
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
        // Requests a phone verification code. It signs first, then sends the phone number with the
        // IMEI, the OAID and the Android id.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/user/send_phone_verify_code", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // These identifiers are read after signing and are not signing inputs.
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
        // Changes a channel's visibility. The channel id, the user id and the type are unpacked
        // from the body, and logged-out calls stop early.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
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
        // Sends an audio path for speech-to-text, with no signature or guard.
        try {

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
        // Updates a channel's sound setting. It builds the body from the current id and the
        // caller's values, and returns when the id is 0.
        try {
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            PvtChannelUpdateSettingBody body = new PvtChannelUpdateSettingBody();
            body.channel_id = channelId;
            body.user_id = "" + userId;
            body.phonetics = phonetics;
            // fenestella is always set to the string "0" here; callers cannot choose it.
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
        // Changes the password by sending the current id, the old and new passwords, and the
        // token.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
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
        // Uploads a new photo. The PUT-signed path embeds the current id, for example 42 giving
        // "/user/42/update_photo", and the caller's user_id is sent as a separate last argument.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String updatePhotoUrl = "/user/" + userId + "/update_photo";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("PUT", updatePhotoUrl, "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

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
        // Reports the playback state of a channel. It requires a logged-in user and wraps
        // position, duration and status in one body.
        try {

            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/pumpkin_online/update_play_status", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // The user id is stored in the body as text, for example 42 becoming "42", and the
            // body carries the caller's values unchanged.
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
        // Updates the profile. The PUT-signed path is "/user/" plus the current id, for example
        // "/user/42", and the caller's user_id is sent last.
        try {

            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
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
        // Loads the current user's profile. The signed path uses v2, for example "/user/v2/42",
        // and the call is skipped when the id is 0.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String userUri = "/user/v2/" + userId;
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", userUri, "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);
            // The current user id is written to the log under the tag VVVV.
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
        // This overload adds a favourite by posting a UserFavorite with state 1 and the token, and
        // has no zero guard.
        try {

            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/user/user_movie_favorite", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // The body is built from the current id, so favourites are always added for the
            // logged-in user.
            UserFavorite userFavorite = new UserFavorite();
            userFavorite.movie_id = movie_id;
            userFavorite.user_id = userId;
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
        // Submits a movie rating from the UserAppraise object with the token.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/user/user_movie_like", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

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
            // This overload posts one watch record with the token. The other overload with the
            // same name reads history pages.
            try {

                long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
                String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
                int userId = UserInfoGlobal.getInstance().getUserId();
                String nonce = StringUtils.genNonceStr();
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
        // Checks a password by sending the current id, the password and the caller's user_id.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("POST", "/user/verify_password", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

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
        // Withdraws a chat message by id and channel, without signing.
        try {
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
        // Loads the series list for a parent movie. It requires a logged-in user, and the id is
        // signed in the path; for example, "12" gives "/movie/get_movie_season_list_by_id/12".
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String getSeriesUrl = "/movie/get_movie_season_list_by_id/" + parent_movie_id;
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", getSeriesUrl, "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // A fixed true is sent with the id; its meaning is set by the Request method.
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
        // Builds a new Request from OkHttpRequestClient on each call and stores it in mRequest, so
        // every endpoint call above replaces the shared field.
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
        // This overload pages a movie list with a sort order. For example, "7", 1, 20 and 2 give
        // "/movie/get_movie_list/7/1/20/2/0"; the trailing 0 is also sent as its own argument.
        try {
            long serverVerifyTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            boolean isYoungModel = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String youngModelSign = "";
            if (isYoungModel) {
                youngModelSign = "teen_mode";
            }

            String getMovieListUrl = "/movie/get_movie_list/" + type + "/" + page + "/"
                    + size + "/" + sortType + "/0";
            String nonce = StringUtils.genNonceStr();
            StringUtils.apiSignature("GET", getMovieListUrl, "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

            // oldTag and the teen marker go to the request but are not part of the signed path.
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
        // This overload reads history pages. It requires a logged-in user and sends the id, the
        // page, the size, the teen marker and the token.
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
            StringUtils.apiSignature("GET", "/user/movie/record", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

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
        // This overload reads favourite pages with the same guard and teen marker as the history
        // overload, while the other user_movie_favorite adds an entry.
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
            StringUtils.apiSignature("GET", "/user/movie/favorite", "JSON", "" + userId, nonce, version, serverVerifyTimeMillis, null);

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
