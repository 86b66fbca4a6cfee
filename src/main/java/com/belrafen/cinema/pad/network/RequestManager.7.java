package com.belrafen.cinema.pad.network;

import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.GetTokenResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.entity.livevoice.PostFileResultEntity;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginResult;
import com.belrafen.cinema.pad.entity.login.LoginPostEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentLikeResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentLikeBody;
import com.belrafen.cinema.pad.entity.mqtt.MQTTResult;
import com.belrafen.cinema.pad.entity.persioncenter.diagnosisinfo.UploadDiagnosisResult;
import com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis.DiagnosisPlayInfo;
import com.belrafen.cinema.pad.entity.privatelive.IsCouldCreateHallEntity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.privatelive.PvtWaringResult;
import com.belrafen.cinema.pad.entity.privatelive.RemoveUserBody;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedPaySuccessEntity;
import com.belrafen.cinema.pad.entity.report.GetReportBody;
import com.belrafen.cinema.pad.entity.report.ReportChannelBody;
import com.belrafen.cinema.pad.entity.report.ReportReplyBody;
import com.belrafen.cinema.pad.entity.report.ReportResult;
import com.belrafen.cinema.pad.entity.scan.LoginByQrCodeResult;
import com.belrafen.cinema.pad.entity.search.IsShowWalletEntity;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;
import com.belrafen.cinema.pad.entity.search.ReceiveRedPacketEntity;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetailEntity;
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.utils.HttpHeadersSaver;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

/**
 * Static entry points for the app's HTTP calls. Each one builds the call from getRequest(), runs
 * it on the RxJava io scheduler and delivers the result to the callback on the Android main
 * thread. The callback can therefore update views directly.
 */
public class RequestManager {
    /**
     * Needs a logged-in user. When the user id is 0 the method returns before any request is made.
     * The callback is then never called, so callers get neither onNext nor onError.
     */
    public static void random_channel(final ObserverCallback<RandomChannelResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            // 0 is treated as "not logged in". This early return is silent: no request goes out
            // and the callback is left untouched.
            if (userId == 0) {
                return;
            }
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/pumpkin_online/random_channel";
            StringUtils.apiSignature("GET", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            // unsubscribeOn(io) runs disposal on an io thread as well, so cancelling the call from
            // the UI does not tear the request down on the main thread.
            getRequest().random_channel().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * page and pageSize are placed in the path, and language goes to getRequest().home as a
     * separate argument. Returns silently without calling the callback when no user is logged in.
     */
    public static void home(final String language,int page,int pageSize, final ObserverCallback<HomeResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }

            // For page 2 and pageSize 20 this gives "/home/2/20".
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
     * Has no login guard, so a user id of 0 is passed straight through to the request.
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
     * Sends no user id and has no login guard, so it can run before login.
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
     * body must not be null. Its getters are read only after the login check, and a null body
     * throws NullPointerException. That exception is caught below and the callback is never
     * called.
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

            // The user id sent here comes from the body, not from UserInfoGlobal, so the two can
            // differ.
            getRequest().join_channel(body.getUser_id(),body.getChannel_id(),body.getType()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * body is passed to the request unchanged. Silent return without a callback when no user is
     * logged in.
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
     * The user id is read twice, once for the guard and once for the signature. A login change
     * between the two reads would make them differ.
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
     * user_id is the user being looked up. The logged-in user's id is sent alongside it as the
     * first argument.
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
     * Has no login guard because it is part of logging in. The user id sent may be 0.
     */
    public static void login_by_qr_code(final String token, final String user_session_id, final ObserverCallback<LoginByQrCodeResult> callback) {
        try {
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            final String nonce_str = StringUtils.genNonceStr();
            final String api1 = "/user/login_by_qr_code";
            // Reads the user id again instead of using userId from above.
            StringUtils.apiSignature("POST",api1, "JSON", "" + UserInfoGlobal.getInstance().getUserId(), nonce_str, versionName, ts, null);

            getRequest().login_by_qr_code(userId, user_session_id,token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used before a user exists, so there is no login guard and userId may be 0.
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
     * body must not be null. Three ids are taken from it, and the channel and the user to remove
     * both come from the body.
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
     * Phone login with a verification code. There is no login guard, since the user id is normally
     * 0 at this point.
     */
    public static void login(final String token, final String phoneNumber, final String code, final ObserverCallback<UserResult> callback) {
        try {

            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/user/user_login_v2";
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);
            // Device identifiers are gathered and sent in the body together with the phone number
            // and code. The os field is always the literal "Android".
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
            bean.setOs("Android");
            bean.setOs_version(os_version);
            // The MAC address lookup uses the Application instance, while versionName above uses
            // PumpkinGlobal's mContext.
            bean.setMac_address(HttpHeadersSaver.getMacAddress(PumpkinApplication.getInstance()));

            getRequest().login_v2(bean, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * No login guard. The token is the only argument the request receives.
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
     * Needs a logged-in user. The session id sent is whatever is stored under the preference key
     * "session_id", and is read after the login check.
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
            // The key "session_id" must match the key the session id is stored under elsewhere.
            final String user_session_id = SPUtils.getInstance().getString("session_id");

            getRequest().refresh_user_session_id(user_session_id, userId,token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The local user id is cleared and MQTT is reconnected with "logout" before the request is
     * built. The app is therefore logged out locally even if the request fails or throws.
     */
    public static void logout(final String token,final ObserverCallback<ResponseEntity> login_result) {
        try {
            UserInfoGlobal.getInstance().setUserId(0);
            PumpkinGlobal.getInstance().connectMqtt("logout");
            final long ts = DateTools.getServerVerifyTimeMillis();
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            // Read after the reset above, so the id sent with the logout call is the cleared
            // value.
            final int userId = UserInfoGlobal.getInstance().getUserId();
            final String nonce_str = StringUtils.genNonceStr();
            final String api = "/user/logout";
            StringUtils.apiSignature("POST", api, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().logout(userId, token).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(login_result);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Needs a logged-in user. The user id is sent as a decimal string, e.g. 1234 becomes "1234".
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
     * diagnosisResult is sent as the request body unchanged. Silent return without a callback when
     * no user is logged in.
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
     * body must not be null. The user id sent comes from the body, and the signature uses the
     * logged-in id.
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
     * Has no login guard, so the uploaded file may be tagged with user id "0". path is passed to
     * the request as its first argument.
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
     * Needs a logged-in user. The id is sent as a string, and redPacketId is passed through
     * unchecked.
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
     * Has no login guard, so a user id of 0 is only used for the signature. body and token go to
     * the request unchanged.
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
     * Every argument is part of the path. Silent return without a callback when no user is logged
     * in.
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
            // The signed path carries all five segments. For categoryId "5", group_id "7", page 1,
            // page_size 20 and sort 0 it is "/trailler/get_category_value_by_id/5/7/1/20/0".
            StringUtils.apiSignature("GET", api + "/" + categoryId + "/" + group_id + "/" + page + "/" + page_size + "/" + sort, "JSON", "" + userId, nonce_str, versionName, ts, null);

            getRequest().get_category_value_by_id(categoryId,group_id,page,page_size,sort).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses getMqttRequest against Network.getOAuthUrl() rather than getRequest(). The token
     * request goes to that base URL. There is no login guard.
     */
    public static void mqtt_token(String mMQTTUrl, String token, final ObserverCallback<MQTTResult> mqttResult) {
        try {

            // The request always passes the fixed argument "APD". mMQTTUrl and token are not read
            // here.
            getMqttRequest(Network.getOAuthUrl()).mqtt_token("APD").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mqttResult);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
