/*
 * Holds app-wide configuration as static fields, together with a lazily created singleton that
 * owns the context, the scheme values and the config listener. getConfig builds the first config
 * call through getConfCall and enqueues it with a ConfigResultCallBack that is given this
 * instance. applyConfig copies the first-level values into statics and shared preferences and
 * always ends by calling getSecondConfig, whose results are applied by applySecondConfig.
 * init(Context) has to run before initPCDN, initTencentPCDN, applyConfig or
 * sendNeedSubmitHistoryMovie, because each of them reads the stored context. The class also starts
 * the two PCDN engines and sends play history over MQTT.
 */
package com.belrafen.cinema.pad.utils.singleton;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.vbyte.p2p.VbyteP2PModule;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.cache.Play;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.edge.pcdn.PcdnManager;
import com.umeng.socialize.utils.ContextUtil;
import com.belrafen.cinema.pad.entity.config.ConfSecondEntity;
import com.belrafen.cinema.pad.entity.config.ConfigEntity;
import com.belrafen.cinema.pad.entity.config.ConfigResult;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.entity.history.UserHistoryEntity;
import com.belrafen.cinema.pad.network.HttpUtilForRetrofitKt;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.HttpHeadersSaver;
import com.belrafen.vcinemalibrary.request.OkHttpRequestClient;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import com.belrafen.vcmessage.lib_message.manager.PumpkinMessagesManager;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * APP公共参数类
 */
public class PumpkinAppGlobal {

    /**
     * Log tag used by getConfig and sendNeedSubmitHistoryMovie.
     */
    private static final String TAG = "PumpkinAppGlobal";

    private static PumpkinAppGlobal instance;
    public String pushId;

    private PumpkinAppGlobal() {
    }

    /**
     * The first call creates the instance, and that builds the handler field too, so this call
     * must happen on a thread that has a Looper; every later call returns the same object.
     */
    public static PumpkinAppGlobal getInstance() {
        if (instance == null) {
            synchronized (PumpkinAppGlobal.class) {
                if (instance == null) {
                    instance = new PumpkinAppGlobal();
                }
            }
        }
        return instance;
    }

    /**
     * Null until init(Context) runs; initPCDN, initTencentPCDN, applyConfig and
     * sendNeedSubmitHistoryMovie all pass it on.
     */
    Context context;
    public boolean isStartupByPush;
    //mMQTT 发送播放消息的时间间隔
    public long mMQTTSendTime = 30;
    public boolean isHaveHdr = false;
    /**
     * CDN加速
     */
    public static int P2P_ENABLED = 1;

    /**
     * 腾讯CDN加速
     */
    public static int TENCENT_P2P_ENABLED = 1;
    /**
     * 是否已经初始化腾讯CDN
     */
    public static boolean isTencentStart = false;
    /**
     * Replaced by cdn_test_tool on each applySecondConfig, even when that value is null.
     */
    public static String DNS_DIAG = "";
    /**
     * 是否已经初始化阿里云CDN
     */
    public static boolean isAliStart = false;

    /**
     * 是否发起过获取调度域名
     */
    public static boolean isGetDispatchCdn = false;

    /**
     * 搜索类型标志
     */
    public static boolean RED_SEARCH = false;

    static final int MESSAGE_CONF_FIRST = 0x15f90;
    static final int MESSAGE_CONF_SECOND = 0x15f91;

    public static int mSeedNum;



    /**
     * Asks Play for a URL stamped with the server-verified time; any exception turns into null, so
     * callers must handle a null map.
     */
    public static Map getPlayUrlByCDN(String sn,long offset) {
        long timeMills = DateTools.getServerVerifyTimeMillis();
        try {
            return Play.getPlayUrl(sn, timeMills, true, false, true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * <p>Description: 获取 app conf call </p>
     */
    public Call<ConfigResult> getConfCall(boolean isFirst) {
        // Reads the device identifiers and the system version, then picks conf when isFirst is
        // true or confRefresh otherwise, with the same arguments. The returned Call is not yet
        // run, so the caller must enqueue or execute it; getConfig passes true.
        String errorMessage = HttpHeadersSaver.errorMessage();
        String androidId = HttpHeadersSaver.getAndroidId();
        String deviceType = HttpHeadersSaver.getDeviceType();
        String imei = HttpHeadersSaver.getIMEI();
        String mOaid = HttpHeadersSaver.oaId();
        String mSystemVersion = DeviceUtils.getSystemVersion();
        Call<ConfigResult> configCall;
        if (isFirst) {
            configCall = HttpUtilForRetrofitKt.getApiServiceInstance().conf(androidId, deviceType, errorMessage, imei,
                    mOaid, "Android", mSystemVersion);
        } else {
            configCall = HttpUtilForRetrofitKt.getApiServiceInstance().confRefresh(
                    androidId, deviceType, errorMessage, imei, mOaid, "Android", mSystemVersion);
        }
        return configCall;
    }

    /**
     * 配置获取监听器
     */
    OnRequestConfDataListener onRequestConfDataListener;

    /**
     * These statics are overwritten on every applyConfig with a non-null entity, including with
     * null lists or strings from the server.
     */
    public static int limit_device;
    //青少年时段出现的间隔，单位：秒
    public static int teenager_appear_time;
    //青少年模式 页面文案描述
    public static List<String> teen_mode_page_desc;
    // 青少年命令开始时间
    public static String teen_mode_begin_time;
    //  青少年模式禁止时间，单位：秒
    public static int teen_mode_limit_time;
    //青少年模式结束时间
    public static String teen_mode_end_time;


    /**
     * Copied from play_desc_statuts and play_desc_show_time on each applySecondConfig.
     */
    public static int payDescStatuts;
    public static int payDescShowTime;

    public static String login_intro_pic;
    //配置获取成功标志
    public static boolean isGetConfDataSuccess = false;

    /**
     * TextUtils.isEmpty treats both a null and an empty device id as missing, so no request is
     * sent before the device id is known. The request runs asynchronously, and the callback
     * receives this instance.
     */
    public void getConfig() {
        //没有设备ID，就不请求
        if(TextUtils.isEmpty(UserInfoGlobal.getInstance().getmDeviceId())){
            return;
        }
        BelrafenLogUtil.e(TAG, "getConfig");
        Call<ConfigResult> configCall = getConfCall(true);
        configCall.enqueue(new ConfigResultCallBack(this));
    }

    /**
     * 启动阿里云PCDN
     */
    public void initPCDN() {
        // The engine is started only in the main process, where the current process name equals
        // the package name; a null process name skips the start. After the start, the engine's
        // result code and its peer-id (or "default" when none is set) are written to the action
        // log.
        String packageName = ContextUtil.getPackageName();
        String processName = AppUtil.getCurProcessName(context);
        if (P2P_ENABLED == 1) {
            if (processName != null && processName.equals(packageName)) {
                int uuid = PcdnManager.start(context, "vod",
                        "YOUR_PCDN_KEY", null,
                        null, null);
                if (uuid == 0) {
                    isAliStart = true;
                } else {
                    isAliStart = false;
                }
                String stringValue = PcdnManager.PCDNGet("vod", "peer-id", "default");
                VCLogGlobal.getInstance().setActionLog("start|ali|"+uuid+"｜"+stringValue);
            }
        }
    }

    /**
     * 初始化腾讯CDN
     */
    public void initTencentPCDN() {
        // An exception from create or from enableDebug leaves isTencentStart false, and the
        // exception is printed rather than rethrown.
        try {
            VbyteP2PModule.create(
                    context,
                    "YOUR_APP_ID",
                    "YOUR_APP_KEY",
                    "YOUR_APP_SECRET");
            VbyteP2PModule.enableDebug();
            isTencentStart = true;
        } catch (Exception e) {
            isTencentStart = false;
            e.printStackTrace();
        }
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the singleton.
     */
    Handler handler = new Handler(new P2pMessageHandler(this));

    /**
     * 保存SchemeCode
     */
    private String schemeCode = "";
    private String schemeId = "";

    /**
     * The weibo and share URLs are saved only when they are non-empty, so earlier stored values
     * survive an empty reply. The international pay, written-off user, error code and withdraw
     * URLs are saved as they arrive, so an empty or null value replaces what was stored.
     */
    void applySecondConfig(ConfSecondEntity configResult) {
        if (configResult != null) {
            if (configResult.weibo != null && !"".equals(configResult.weibo)) {
                SPUtils.getInstance().saveString("SINA_URL_KEY", configResult.weibo);
            }
            if (configResult.share_movie_url != null && !"".equals(configResult.share_movie_url)) {
                SPUtils.getInstance().saveString("DETAIL_MOVIE_URL_KEY", configResult.share_movie_url);
            }

            if (configResult.share_short_video_url != null && !"".equals(configResult.share_short_video_url)) {
                SPUtils.getInstance().saveString("SHORT_MOVIE_URL_KEY", configResult.share_short_video_url);
            }
        }
        BelrafenLogUtil.d("conf_result", "play_mqtt_send_interval:" + configResult.play_mqtt_send_interval);
        // A value of 0 means the server sent no interval, and 30*1000 is used instead; a server
        // value of 15000 is stored as 15000.
        if (configResult.play_mqtt_send_interval == 0) {
            getInstance().mMQTTSendTime = 30*1000;
        } else {
            getInstance().mMQTTSendTime = configResult.play_mqtt_send_interval;
        }
        /* 获取服务条款跟隐私网页 */
        if (!TextUtils.isEmpty(configResult.privacy_url)) {
            Constants.PRIVACYPOLICYURL = configResult.privacy_url;
        }
        if (!TextUtils.isEmpty(configResult.term_of_service_url)) {
            Constants.TERMOFSERVICEURL = configResult.term_of_service_url;
        }
        if (!TextUtils.isEmpty(configResult.screen_projection_str)) {
            Constants.PROJECTION_SCREEN_EXPLAIN = configResult.screen_projection_str;
        }

        /*支持加载 支付记录接口*/
        if (!TextUtils.isEmpty(configResult.user_order_record_url)) {
            SPUtils.getInstance().saveString("PAY_RECODE_URL", configResult.user_order_record_url);
        }
        /* 支持 消费说明 接口*/
        if (!TextUtils.isEmpty(configResult.seed_consume_url)) {
            SPUtils.getInstance().saveString("SEED_CONSUME_URL", configResult.seed_consume_url);
        }
        /* 国际支付渠道接口 */
        SPUtils.getInstance().saveString("PAD_INTERNATIONAL_PAY_URL", configResult.pad_international_pay_url);

        SPUtils.getInstance().saveString("WRITTEN_OFF_USER_URL", configResult.written_off_user_url);

        payDescStatuts = configResult.play_desc_statuts;
        payDescShowTime = configResult.play_desc_show_time;

        SPUtils.getInstance().saveString("ERROR_CODE_URL", configResult.error_code_url);

        if(!TextUtils.isEmpty(configResult.pad_seed_rule_url)) {
            SPUtils.getInstance().saveString("PAD_SEED_RULE_URLPAD", configResult.pad_seed_rule_url);
        }
        // RED_SEARCH is true only for status 1; any other value, including 0, resets it to false.
        if (configResult.search_type_status == 1) {
            RED_SEARCH = true;
        } else {
            RED_SEARCH = false;
        }
        //账户提现地址
        SPUtils.getInstance().saveString("H5_URL_WITHDRAW", configResult.assets_withdraw_url);
        // Set even when privacy_url is empty, unlike PRIVACYPOLICYURL above, which keeps its
        // earlier value in that case.
        Constants.PRIVACY_GUIDE_URL = configResult.privacy_url;

        DNS_DIAG = configResult.cdn_test_tool;

    }



    /**
     * The server timestamp goes to DateTools.verifyServerTime before anything else is applied.
     * first_login_desc is stored in preferences as received, while FIRST_LOGIN_DESC below gets the
     * copy with line breaks converted.
     */
    void applyConfig(ConfigEntity configResult) {
        if (configResult != null) {
            DateTools.verifyServerTime(configResult.timestamp);
            //更新MQTT 消息接的地址
            PumpkinMessagesManager.getInstance().setHost(OkHttpRequestClient.getBaseUrl());

            if (!TextUtils.isEmpty(configResult.first_login_desc)) {
                SPUtils.getInstance().saveString("USER_REGISTER_TIP", configResult.first_login_desc);
            }
            String android_new_pay_url = configResult.android_new_pay_url;
            if(android_new_pay_url!=null && !"".equals(android_new_pay_url)) {
                SPUtils.getInstance().saveString("H5_ANDROID_NEW_PAY_URL",
                        configResult.android_new_pay_url);
            }



            String loginDescTemp = configResult.first_login_desc;
            if (!TextUtils.isEmpty(loginDescTemp)) {
                // Turns the two-character sequence backslash-n into a real line break, so
                // "Hi\\nThere" becomes two lines.
                loginDescTemp = loginDescTemp.replace("\\n", "\n");
                Constants.FIRST_LOGIN_DESC = loginDescTemp;
            }


            limit_device = configResult.limit_device;
            //青少年时段出现的间隔，单位：秒
            teenager_appear_time = configResult.teenager_appear_time;
            //青少年模式 页面文案描述
            teen_mode_page_desc = configResult.teen_mode_page_desc;
            // 青少年命令开始时间
            teen_mode_begin_time = configResult.teen_mode_begin_time;
            //  青少年模式禁止时间，单位：秒
            teen_mode_limit_time = configResult.teen_mode_limit_time;
            //青少年模式结束时间
            teen_mode_end_time = configResult.teen_mode_end_time;

            //配置打印异常
            ExceptionErrorCollectManager.getInstance().setCollect(configResult.collect_error_status, context);
        }
        // The second config request runs after the first one is applied, even when configResult is
        // null.
        getSecondConfig();
    }

    /**
     * 获取二级配置（服务条款、隐私等网页地址），首次启动的协议弹窗也用到
     * Subscription and observation both use the IO scheduler, so ConfSecondObserver is not called
     * on the main thread.
     */
    public void getSecondConfig() {
        HttpUtilForRetrofitKt.getApiServiceInstance().confSecondCall()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ConfSecondObserver(this));
    }

    /**
     * 发送历史记录到服务器
     *
     * @param history 记录
     */
    public void sendNeedSubmitHistoryMovie(History history) {
        // Builds a play record and sends it over MQTT. The season and episode fields are copied
        // only when movie_type is 2; otherwise they keep their defaults and still go through
        // String.valueOf into the message. Any exception, including a null history, is printed and
        // the record is not sent.
        try {
            UserHistoryEntity entity = new UserHistoryEntity();
            UserHistory mHistory = new UserHistory();
            mHistory.movie_id = String.valueOf(history.movie_id);
            // 剧集
            if (history.movie_type == 2) {
                mHistory.movie_season_id = history.movie_season_id;
                mHistory.movie_season_index = history.movie_season_index;

                mHistory.movie_season_series_id = history.movie_season_series_id;
                mHistory.movie_season_series_index = history.movie_season_series_index;
            }

            mHistory.user_id = UserInfoGlobal.getInstance().getUserId();
            // Every record sent from here is marked with state 1.
            mHistory.state = 1;
            // Concatenating with "" turns the numeric play length and start time into strings.
            mHistory.play_length = "" + history.play_length;
            mHistory.start_time = "" + history.play_time;

            entity.content = mHistory;
            entity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            entity.msg_type = "play_record";

            // Each field is turned into a string before formatting; the fixed "0" and the app
            // version read from the context complete the arguments.
            String operateMessage = MqttMessageFormat.playMovieRecord(String.valueOf(mHistory.user_id),
                    String.valueOf(entity.device_id),
                    String.valueOf(mHistory.movie_id),
                    String.valueOf(mHistory.movie_season_id),
                    String.valueOf(mHistory.movie_season_index),
                    String.valueOf(mHistory.movie_season_series_id),
                    String.valueOf(mHistory.movie_season_series_index),
                    String.valueOf(mHistory.movie_url),
                    String.valueOf(mHistory.start_time),
                    String.valueOf(mHistory.play_length),
                    "0", String.valueOf(mHistory.state),
                    AppUtil.getVersion(context));

            // 发送mqtt操作消息，
            PumpkinGlobal.getInstance().mMQTT.sendMqttMessage(operateMessage, MQTT.message_type.OPERATE
                    , new MqttTopicLogger(this));
            BelrafenLogUtil.i(TAG, "historyMessage:" + operateMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnRequestConfDataListener {
        void onGetConfDataSuccess();

        void onGetConfDataFail();
    }

    public void setOnRequestConfDataListener(OnRequestConfDataListener onRequestConfDataListener) {
        this.onRequestConfDataListener = onRequestConfDataListener;

    }

    /**
     * Must run before any method that uses the context.
     */
    public void init(Context mContext) {
        context = mContext;
    }


    public String getSchemeCode() {
        // Returns "" when the stored value is null.
        return schemeCode == null ? "" : schemeCode;
    }

    public String getSchemeId() {
        return schemeId == null ? "" : schemeId;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

}
