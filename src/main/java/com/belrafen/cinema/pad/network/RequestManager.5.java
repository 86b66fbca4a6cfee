package com.belrafen.cinema.pad.network;

import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindResult;
import com.belrafen.cinema.pad.entity.category.CategoryResult;
import com.belrafen.cinema.pad.entity.classify.ClassifyResult;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.entity.live.LivePlayUrlEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonTabsEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonWayEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.cinema.pad.entity.persioncenter.cdndata.TestCdnResult;
import com.belrafen.cinema.pad.entity.privatelive.ViewerEntity;
import com.belrafen.cinema.pad.entity.pumkinlab.GetOrderResult;
import com.belrafen.cinema.pad.entity.search.MovieSearchResult;
import com.belrafen.cinema.pad.entity.search.WordsSearchResult;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyResult;
import com.belrafen.cinema.pad.entity.videodetail.MoviePlayTokenResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.NotSupportHdrEntity;
import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;
import com.belrafen.cinema.pad.entity.youngmodel.GetYoungModelStatusResult;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// Static network calls that fetch movie, category, search, pay and live data. Each call
// builds a signed request and subscribes it to a callback on the main thread.
public class RequestManager {



    /**
     * Fetches one page of people for a detail screen. The observer's callbacks arrive on the main
     * thread. Any exception thrown while setting up the call is printed and swallowed, so the
     * observer then gets no callback at all.
     */
    public static void get_movie_person_list(String actorId, int currentPage, int pageSize, ObserverCallback<MoviePersonListForDetailEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/actor/get_actor_list_by_movie_id", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            // subscribeOn(io) runs the request off the main thread. unsubscribeOn(io) keeps
            // disposal work off the main thread too. observeOn(mainThread) lets the observer touch
            // views directly.
            getRequest().get_movie_person_list(actorId, currentPage, pageSize)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            // Only synchronous setup failures land here. Failures of the request itself go to the
            // observer's onError through RxJava.
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments beyond the callback, and is built the same way as the other calls.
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
     * The actorId is passed through as given; nothing here checks it for null or empty.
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
     * The young-model preference is read at call time, so toggling it changes the next request
     * without restarting anything.
     */
    public static void get_movie_recommend(String movieId,int sortType, ObserverCallback<MoviesResult> observer) {

        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            boolean isYoungModel = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String ageMode = "";
            // "teen_mode" is sent only when IS_YOUNG_MODEL is true; otherwise ageMode stays the
            // empty string.
            if (isYoungModel) {
                ageMode = "teen_mode";
            }

            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", "/movie/get_similer_movie", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            // The order here is userId, sortType, ageMode, movieId, which differs from this
            // method's own parameter order. Keep it in step with the request interface when
            // editing either.
            getRequest().get_movie_recommend( currentUserId, sortType,ageMode,movieId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paged search where currentPage is a String, not an int.
     */
    public static void get_movie_search(String key, String currentPage, ObserverCallback<MoviesResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("POST", "/movie/get_movie_search", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            // Arguments are swapped relative to this method's signature: page first, then key.
            getRequest().get_movie_search(currentPage, key)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unpaged "like" search driven only by the key.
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
     * The season id goes into the path string as a decimal, e.g. movieSeasonId 12 gives
     * "/movie/get_movie_season/12". The movieId is passed separately to the request.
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
     * Convenience overload that turns the int into its decimal text, e.g. 42 becomes "42", then
     * delegates to the String version.
     */
    public static void get_movie_season_info(int movieId, ObserverCallback<MovieSeriesListEntity> observer) {
        get_movie_season_info(movieId + "", observer);
    }

    /**
     * The video id, not the movie id, goes into the path, e.g. movieVideoId 305 gives
     * "/movie/get_movie_url/305".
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
     * The token is the only request argument, and it is passed unchanged.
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
     * The request takes keyWords, currentPage, channelCode, a different order from this method's
     * parameters.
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
     * The young-model flag is read after the other setup values. If it throws, the catch below
     * swallows it like any other setup failure.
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
            // Request order is key, ageMode, mark, channelCode.
            getRequest().get_new_movie_search_words(key, ageMode, mark, channelCode)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback parameter is named observerCallback here but is used exactly like observer
     * elsewhere.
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
     * Fetches the text or background shown when HDR is not supported. It takes no arguments.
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
     * Live play URL lookup for an order.
     */
    public static void get_online_play_url(String orderNo, ObserverCallback<LivePlayUrlEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            // A user id of 0 returns early without subscribing. The observer is then never called,
            // so callers must not wait on it when no user is set.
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
     * Only channelId reaches the request; movieId and eachCountId are accepted but not passed on.
     */
    public static void get_online_users_by_channel(String channelId, int movieId,int eachCountId, ObserverCallback<ViewerEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            // Same early return as the play-URL call. With user id 0, no request is made and no
            // callback fires.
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
     * Unlike the online calls, this sends the request even when the user id is 0.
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
     * The only method here that takes a plain RxJava Observer instead of an ObserverCallback. Any
     * Observer<CategoryResult> works.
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
     * The path joins id, categoryId and subCategoryId with slashes, e.g. id "a", 3, 7 gives
     * "/category/get_pad_category_movie_list/a/3/7". sortType is not part of that string.
     */
    public static void get_pad_category_movie_list(String sortType,String id,int categoryId, int subCategoryId, ObserverCallback<HomeResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String url = "/category/get_pad_category_movie_list/" + id + "/" + categoryId + "/" + subCategoryId;
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", url, "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            // sortType goes last here although it is first in this method's parameters.
            getRequest().get_pad_category_movie_list(  id, categoryId, subCategoryId,sortType)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path uses memberId and payChannel, e.g. 5 and "x" give
     * "/pay/get_partner_member_type/5/x". The other three values go only to the request.
     */
    public static void get_partner_member_type(String orderTag,int memberId,String payChannel,String payPlatform,String ordertype, ObserverCallback<RenewPayKindResult> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();
            String url = "/pay/get_partner_member_type/" + memberId + "/" + payChannel;
            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("GET", url, "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            // orderTag moves from first parameter to last request argument.
            getRequest().get_partner_member_type(  memberId, payChannel,payPlatform,ordertype,orderTag)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current user id is sent as a request argument along with the token.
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
     * QR code for paying an order.
     */
    public static void get_pay_qr_code(String orderNo,int platform,String payToken,  ObserverCallback<ResponseEntity> observer) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int currentUserId = UserInfoGlobal.getInstance().getUserId();

            String mathRandom = StringUtils.genNonceStr();
            String signature = StringUtils.apiSignature("POST", "/screen/get_pay_qr_code", "JSON", currentUserId + "", mathRandom, version, currentTimeMillis, null);
            // The HDR preference defaults to false when unset, so supportHdr is 0 unless it was
            // stored as true.
            boolean isSupportHdr = SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR", false);
            int supportHdr = 0;
            if (isSupportHdr) {
                supportHdr = 1;
            }
            // supportHdr is an int flag, 1 or 0, not a boolean. Order is platform, payToken,
            // supportHdr, orderNo.
            getRequest().get_pay_qr_code(  platform,payToken,supportHdr,orderNo)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token is embedded in the path as well as passed to the request. For token "t", 3 and 7
     * the path is "/category/get_phone_category_movie_list/t/3/7".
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
     * Unlike the other calls, this builds no time, version, nonce or signature before the request;
     * it only reads the young-model flag.
     */
    public static void get_play_end_recommend_movies(String mark,int movieId,ObserverCallback<RecommendMovieList> observer) {

        try {
            boolean isYoungModel=SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
            String ageMode="";
            if (isYoungModel){
                ageMode="teen_mode";
            }
            // The third argument is the fixed literal 5, so every caller gets the same value.
            getRequest().get_play_end_recommend_movies(  movieId,ageMode,5,mark)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All ids are Strings here. The request receives movieVideoId, username, then movieId.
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

}
