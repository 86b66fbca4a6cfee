package com.belrafen.cinema.pad.network;

import android.content.Context;

import cn.belrafen.vclog.utils.BelrafenLogUtil;
import com.belrafen.cinema.pad.activity.alipush.TagListResult;
import com.belrafen.cinema.pad.activity.splash.entity.SplashEntity;
import com.belrafen.cinema.pad.entity.expire.ExpireResult;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.entity.playspeed.PlaySpeedControlResult;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailResult;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevuePlayUrlResult;
import com.belrafen.cinema.pad.entity.privatelive.RedPacketDetailEntity;
import com.belrafen.cinema.pad.entity.product.MovieProductResult;
import com.belrafen.cinema.pad.entity.projectionscreen.DevicesResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedProductResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PumpkinLabInfoEntity;
import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.entity.search.SearchAllResult;
import com.belrafen.cinema.pad.entity.search.SearchIconResult;
import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.entity.user.ChoiceMovieResult;
import com.belrafen.cinema.pad.entity.user.UserPointsResult;
import com.belrafen.cinema.pad.entity.videoscreen.ScreenPlayUrlResult;
import com.belrafen.cinema.pad.entity.videoscreen.SubTitleResult;
import com.belrafen.cinema.pad.entity.vodpay.VodPayQRCodeResult;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Static entry points for the app's API calls. Each method builds a call from getRequest(), runs
 * it on the io scheduler, disposes it there too, and delivers results to the given observer on the
 * Android main thread, so callbacks can update views directly. Any exception thrown while building
 * or subscribing is caught and printed, and the observer then receives no event at all, so a
 * caller waiting for onError to clear a loading state is never told.
 */
@SuppressWarnings("all")
public class RequestManager {

	// 获取播放控制状态接口
	public static void get_playback_speed_control_status(ObserverCallback<PlaySpeedControlResult> observer) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/conf/get_playback_speed_control_status", "JSON", user, nonce,
					version, time, null);
			// The order subscribeOn, unsubscribeOn, observeOn keeps network work and disposal on
			// io and delivery on the main thread. An operator added after observeOn would also run
			// on the main thread.
			getRequest().get_playback_speed_control_status().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取提速产品列表
	public static void get_playback_speed_product_list(String product_id, String token, ObserverCallback<PlaySpeedProductResult> observer) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			// The platform code is an int and is sent as its decimal string in the path, so
			// platform 2 becomes "2".
			int platform_code = PumpkinParameters.platform;
			String platForm = platform_code + "";
			String channelCode = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/order/get_playback_speed_product_list/" + platForm + "/" + channelCode,
					"JSON", user, nonce, version, time, null);
			// getRequest() takes platform, channel, token, then product_id, which is not this
			// method's parameter order. Both ids are Strings, so a swap would still compile.
			getRequest().get_playback_speed_product_list(platForm, channelCode, token, product_id).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 预告片列表查询接口
	public static void get_prevue_list(String filter, ObserverCallback<PrevueDetailResult> observer) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			// Teen mode is read from the IS_YOUNG_MODEL preference on every call, so a toggle
			// applies to the next request. When the mode is off the channel code is an empty
			// string, never null.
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
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/movie/get_prevue_play_url/" + trailerId, "JSON", user, nonce, version,
					time, null);
			// getRequest() takes trailerId, definition, then token, while this method receives
			// token first.
			getRequest().get_prevue_play_url(trailerId, definition, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//  获取直播商品列表
	public static void get_product_list_by_live(String keyword, int pageNumber, int pageSize, ObserverCallback<MovieProductResult> observer) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/shopping/get_product_list_by_live", "JSON", user, nonce, version, time, null);
			// keyword and the paging values are passed through unchecked. Nothing here rejects a
			// zero or negative page size.
			getRequest().get_product_list_by_live(keyword, pageNumber, pageSize).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取 pumpkin lab 实验室开关状态
	public static void get_pumpkin_lab_info(ObserverCallback<PumpkinLabInfoEntity> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/conf/get_lab_info_status", "JSON", user, nonce, version, time, null);
			// The argument 0 is fixed here and cannot be set by callers.
			getRequest().get_pumpkin_lab_info(0).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 获取联想词接口
	public static void get_recommend_search_key(String keyword,ObserverCallback<RecommendSearchKeyResult> callback) {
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
		// Unlike most methods here, nothing is read from the user or the clock before the call.
		// The two ids are passed straight through.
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
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/trailler/get_renew_recommend_trailers/" + current_index + "/" + total_size,
					"JSON", user, nonce, version, time, null);

			// getRequest() takes the paging values before filter, the reverse of this method's
			// order.
			getRequest().get_renew_recommend_trailers(current_index, total_size, filter)
					.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 看吧项目：获取设备列表接口
	public static void get_screen_device_list(String vcode, ObserverCallback<DevicesResult> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/screen/get_screen_device_list/" + userId, "JSON", user, nonce, version, time, null);
			// The device list is requested for the current user id from UserInfoGlobal, not for an
			// id the caller passes. vcode is the only caller input.
			getRequest().get_screen_device_list(userId, vcode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 看吧项目：获取对应影片的看吧播放序列接口
	public static void get_screen_play_urls(String definition, String movie_id,
			ObserverCallback<ScreenPlayUrlResult> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/movie/get_screen_play_urls/" + userId + "/"
					+ movie_id, "JSON", user, nonce, version, time, null);
			// getRequest() takes the user id first, then movie_id and definition. This method
			// receives definition first.
			getRequest().get_screen_play_urls(userId, movie_id, definition).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches by keyword with area and genre filters and paging. getRequest() takes area, genre,
	 * startPage and pageSize first and keyword last. Swapping two of the String arguments would
	 * compile and still send a wrong search.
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
		try {
			// Same teen-mode rule as the trailer list. The request itself depends only on that
			// preference.
			String channelCode = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") ? "teen_mode" : "";
			getRequest().get_search_hall_recommed(channelCode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取搜索页面热播
	public static void get_search_hot(ObserverCallback<SearchNewEntity> callback) {
		try {
			String channelCode = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") ? "teen_mode" : "";
			// The _young endpoint is called whether or not teen mode is on. Only the channel code
			// tells the two cases apart.
			getRequest().get_search_hot_young(channelCode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取搜索页面标签接口
	public static void get_search_icons(ObserverCallback<SearchIconResult> callback) {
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
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/short_video/get_short_video/" + pageNumber + "/" + pageSize,
					"JSON", user, nonce, version, time, null);
			// getRequest() takes pageNumber and pageSize before videoId.
			getRequest().get_short_video(pageNumber, pageSize, videoId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取闪屏内容及链接方案
	public static void get_splash(String vcode, String shellId, String olineTime, Observer<SplashEntity> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/splash/get_splash/" + shellId + "/" + olineTime,
					"JSON", user, nonce, version, time, null);
			// getRequest() takes shellId, olineTime, then vcode, while vcode comes first in this
			// method.
			getRequest().get_splash(shellId, olineTime, vcode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing in this request depends on the current user id or the clock.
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
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/movie/get_start_movie", "JSON", user, nonce, version, time, null);
			Log.i("SSSS", "signature_secret:" + signature_secret);
			getRequest().get_start_movie(vcode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 请求字幕
	public static void get_subtitle_url(String vcode, String type, ObserverCallback<SubTitleResult> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			// A user id of 0 returns before any request is made and without calling the observer,
			// so the caller gets neither data nor an error. The time and version above are still
			// computed before this check.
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
	 * Unlike the other methods, this one takes the user id from the caller instead of reading
	 * UserInfoGlobal. The id is used only for the zero check below and is not passed to
	 * getRequest().get_tag_list().
	 */
	public static void get_tag_list(int userId, Observer<TagListResult> observer) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			// A 0 id skips the request without notifying the observer, the same as in
			// get_subtitle_url.
			if (userId == 0) {
				return;
			}
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/user/get_tag_list", "JSON", user, nonce, version, time, null);
			BelrafenLogUtil.i("SSSS", "signature_secret:" + signature_secret);
			getRequest().get_tag_list().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 青少年模式首页
	public static void get_teenager_home(String vcode, int pageSize, int currentIndex, String is_top, ObserverCallback<HomeResult> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			// Without a user id the teen home page is not requested and the callback never fires,
			// so the caller must handle that case itself.
			if (userId == 0) {
				return;
			}
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/home/get_teenager_home", "JSON", user, nonce, version, time, null);

			// getRequest() takes is_top, pageSize, currentIndex, then vcode, while this method
			// receives vcode first and is_top last. The two ints are also next to each other, so
			// swapping them would compile unnoticed.
			getRequest().get_teenager_home(is_top, pageSize, currentIndex, vcode).subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取看吧支付二维码
	public static void get_tpaid_qr_code(String channel, String deviceId, String orderNo, int payType, ObserverCallback<VodPayQRCodeResult> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("POST", "/screen/get_tpaid_qr_code", "JSON", user, nonce, version, time, null);
			// getRequest() takes channel last, although callers pass it first. deviceId, orderNo
			// and channel are all Strings.
			getRequest().get_tpaid_qr_code(deviceId, orderNo, payType, channel).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取站内预告片播放URL
	public static void get_trailler_play_url(String token, String trailerId, ObserverCallback<TraillerPlayUrlResult> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			int userId = UserInfoGlobal.getInstance().getUserId();
			String user = userId + "";
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/trailler/get_trailler_play_url/" + trailerId, "JSON", user, nonce,
					version, time, null);
			// getRequest() takes trailerId before token, the reverse of this method's order.
			getRequest().get_trailler_play_url(trailerId, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取用户积分
	public static void get_user_seed(String vcode, ObserverCallback<UserPointsResult> callback) {
		try {
			long time = DateTools.getServerVerifyTimeMillis();

			String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
			// There is no zero check on the user id here, so with no user id the request is still
			// sent with 0 as the id.
			int userId = UserInfoGlobal.getInstance().getUserId();
			String nonce = StringUtils.genNonceStr();
			String signature_secret = StringUtils.apiSignature("GET", "/user/get_user_seed/" + userId, "JSON", UserInfoGlobal.getInstance().getUserId() + "", nonce, version, time, null);

			getRequest().get_user_seed(userId, vcode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
