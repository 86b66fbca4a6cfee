/*
 * Holds process-wide application state in one lazily created instance: the context, database
 * operators, storage paths, the MQTT client and many UI flags. init must run first. It stores
 * mContext, creates the database operators, resolves storage paths and starts VCLogGlobal.
 * setCommonLog and setStartUpLog do nothing until VCLogGlobal has a platform. MQTT setup goes
 * through connectMqtt, which hands the session data to MqttConnectCallback. Downloads are enqueued
 * with DownloadResponseCallback or SplashDownloadCallback.
 */
package com.belrafen.cinema.pad.utils.singleton;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import cn.belrafen.terminal.RunMode;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.logCollect.CommonLogCollect;
import cn.belrafen.vclog.logCollect.DownloadLogCollect;
import cn.belrafen.vclog.logCollect.StartUpLogCollect;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.application.ApplicationConfig;
import com.belrafen.cinema.pad.database.operator.FavoriteMovieOperator;
import com.belrafen.cinema.pad.database.operator.HistoryMovieOperator;
import com.belrafen.cinema.pad.database.operator.ImageOperator;
import com.belrafen.cinema.pad.database.operator.SearchHistoryOperator;
import com.belrafen.cinema.pad.database.operator.VideoDownloadOperator;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.network.HttpUtilForRetrofitKt;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.HttpHeadersSaver;
import com.belrafen.cinema.pad.utils.SDCardMonitorUtil;
import com.belrafen.vcinemalibrary.entity.StorageBean;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.request.ApiControl;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StorageUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * APP全局状态类：上下文、数据库操作类、MQTT连接、日志与下载存储路径
 */
public class PumpkinGlobal {

    private static final String TAG = "PumpkinGlobal";

    private static PumpkinGlobal instance;

    private PumpkinGlobal() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner check under the class lock
     * stops two first callers from each creating one.
     */
    public static PumpkinGlobal getInstance() {
        if (instance == null) {
            synchronized (PumpkinGlobal.class) {
                if (instance == null) {
                    instance = new PumpkinGlobal();
                }
            }
        }
        return instance;
    }

    /**
     * 启动方式（启动日志）
     */
    public static class STARTUP_KIND {
        /**
         * Values written to startKind_a_1 by setStartUpLog.
         */
        public static final String MAIN = "0";
        public static final String BACKGROUND = "1";
    }

    /**
     * mqtt 连接参数获取监听
     */
    public interface OnRequestMqttListener {
        void onGetMqttDataSuccess();

        void onGetMqttDataFail();
    }

    /**
     * 文件下载结果回调
     */
    public interface DownLoadCallBack {
        void downloadSuccess(String path);

        void downloadFailed();
    }

    /**
     * 共享的 mqtt 客户端，连接参数获取成功后创建
     */
    public static MQTTClient mMQTT;
    /**
     * 应用从后台回到前台
     */
    public static boolean isResume = false;

    /**
     * Set by init; most methods read it without a null check, so they need init to have run first.
     */
    public Context mContext;
    public Activity mActivity;
    public RunMode mRunMode;
    public InputMethodManager inputMethodManager;

    //数据库操作类
    public VideoDownloadOperator mloadOperator;
    public HistoryMovieOperator mHistoryMovieOperator;
    public FavoriteMovieOperator mFavoriteMovieOperator;
    public SearchHistoryOperator mSearchHistoryOperator;
    public ImageOperator imageOperator;

    //会员状态 2:会员 3:过期 4:未登录
    public int vipStatus;
    public boolean isOverseas = false;
    public int aliP2P = 0;
    //未读消息数
    public int mNavigationTotalNum;
    //进入启动前系统是否为自动亮度
    public boolean mIsAutoLighting = false;
    public boolean mIsMobileNetDownload = false;
    public boolean wifiDownloadTag = false;
    public boolean isEnterPlay = false;
    public boolean isClickCollect = false;
    public boolean isDeleteCollect = false;
    public boolean isDeleteHistory = false;
    public boolean isEntryMultifuntion = false;
    //统一错误处理的时间节流
    public long mCallbackCurrentTime;
    public long mCallbackLastTime;

    public DownloadLogCollect downloadLogCollect;

    //下载存储路径（内置存储 / SD卡）
    public String movieSavePath = "";
    public String movieSDSavePath = "";
    public String cacheSavePath = "";
    public String cacheSDSavePath = "";

    /**
     * Package-private so that classes in this package can read it; set through
     * setOnRequestMqttListener.
     */
    OnRequestMqttListener onRequestMqttListener;

    /**
     * isHaveSplashJumpInfo treats any non-null value as a pending splash jump.
     */
    private Intent mainIntent;
    private AppInfo appInfo;
    private boolean getAppInfoSuccess = false;
    private boolean showNewAppVersionDialog = false;
    private boolean userIsVipDue = false;
    private boolean isOpenMessage = false;
    private boolean splashHaveVideo = false;
    /**
     * Gate for downloadVideo: while it is false, no splash video request is sent.
     */
    private boolean downloadSplashVideo = false;
    private String downloadUrl = "";

    /**
     * 初始化：数据库操作类、日志、存储路径、亮度模式
     */
    public void init(Context context) {
        mContext = context;
        // DEVELOPMENT when ApiControl.MQTT_RUN_MODEL is 0, otherwise PRODUCTION.
        mRunMode = ApiControl.MQTT_RUN_MODEL == 0 ? RunMode.DEVELOPMENT : RunMode.PRODUCTION;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        mloadOperator = new VideoDownloadOperator(context);
        mHistoryMovieOperator = new HistoryMovieOperator(context);
        mFavoriteMovieOperator = new FavoriteMovieOperator(context);
        mSearchHistoryOperator = new SearchHistoryOperator(context);
        imageOperator = new ImageOperator(context);

        // The channel number is kept on the login manager; setCommonLog adds it to the common log.
        LoginUserManager.getInstance().channel = AppUtil.getChannelNo(context);

        try {
            // Records whether brightness was automatic on entry, so the value can be handed back
            // to setAutoLighting. A missing setting counts as manual.
            mIsAutoLighting = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            mIsAutoLighting = false;
        }

        // Storage paths are looked up through mContext, so this call must come after it is set.
        initStoragePath();
        SDCardMonitorUtil.init();

        // 日志上传：条数与间隔来自日志配置接口，未取到时用默认值
        int maxLogNum = SPUtils.getInstance().getInt("LOG_SEND_NUM");
        int maxWaitTime = SPUtils.getInstance().getInt("LOG_SEND_TIME");
        VCLogGlobal.getInstance().init(context, maxLogNum > 0 ? maxLogNum : 20, maxWaitTime > 0 ? maxWaitTime : 60 * 1000,
                DateTools.getServerVerifyTimeMillis(), ApplicationConfig.PLATFORM, Network.getLogBaseUrl(), "",
                String.valueOf(UserInfoGlobal.getInstance().getUserId()), UserInfoGlobal.getInstance().getmDeviceId());
    }

    /**
     * 读取内置存储与可移除存储（SD卡）的根路径，USB设备不作为下载位置
     */
    void initStoragePath() {
        // Starts from the primary external storage directory; a qualifying non-removable volume
        // from the list replaces it.
        String internalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String sdPath = "";
        List<StorageBean> storageList = StorageUtils.getStorageData(mContext);
        if (storageList != null) {
            for (StorageBean item : storageList) {
                // Skips volumes whose path contains "usb" in any letter case, that are not
                // mounted, or whose total size is zero or less.
                if (item.getPath().toLowerCase().contains("usb") || !"mounted".equals(item.getMounted())
                        || StorageUtils.getTotalSize(item.getPath()) <= 0) {
                    continue;
                }
                // When several volumes qualify, the last one of each kind in the list wins.
                if (item.getRemovable()) {
                    sdPath = item.getPath();
                } else {
                    internalPath = item.getPath();
                }
            }
        }
        // Movie and cache paths always share a root; an empty SD path means no usable removable
        // card was found.
        movieSavePath = internalPath;
        cacheSavePath = internalPath;
        movieSDSavePath = sdPath;
        cacheSDSavePath = sdPath;
    }

    /**
     * 获取 mqtt 连接参数（token）并创建 mqtt 客户端
     *
     * @param from 调用方，用于日志
     */
    public void connectMqtt(String from) {
        // Session and client ids are read from preferences at call time and passed, with the user
        // id and this instance, to MqttConnectCallback.
        String sessionId = SPUtils.getInstance().getString("session_id");
        String clientId = SPUtils.getInstance().getString("client_id");
        int userId = UserInfoGlobal.getInstance().getUserId();
        BelrafenLogUtil.d("MQTTClient", "connectMqtt from " + from);
        RequestManager.mqtt_token(ApiControl.OAUTH_BASE_URL, sessionId, new MqttConnectCallback(this, sessionId, clientId, userId));
    }

    /**
     * 网络恢复：已有客户端则重连，否则重新获取连接参数
     */
    public void netReconnect() {
        // An existing client reconnects without a new token request; only a missing client takes
        // the full connectMqtt path, labelled "netReconnect".
        if (mMQTT != null) {
            mMQTT.reConnect();
        } else {
            connectMqtt("netReconnect");
        }
    }

    public void setOnRequestMqttListener(OnRequestMqttListener onRequestMqttListener) {
        this.onRequestMqttListener = onRequestMqttListener;
    }

    /**
     * 退出应用前释放
     */
    public void release() {
        SDCardMonitorUtil.release();
        // mMQTT stays assigned after disconnecting, so a later netReconnect reconnects this same
        // client instead of fetching new parameters.
        if (mMQTT != null) {
            mMQTT.disConnectMqtt();
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registers against the context stored by init, not the caller's own; pair each call with
        // unregisterReceiver on the same receiver.
        mContext.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException for a receiver that is not registered, and this
        // method does not catch it.
        mContext.unregisterReceiver(receiver);
    }

    public InputMethodManager getInputMethodManager() {
        // Fills the field lazily if init did not; it returns null only when no context is stored
        // yet.
        if (inputMethodManager == null && mContext != null) {
            inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    /**
     * 恢复系统亮度模式
     */
    public void setAutoLighting(boolean isAuto) {
        if (mContext == null) {
            return;
        }
        try {
            // Writing system settings can throw, for example a SecurityException without
            // write-settings access; the error is only logged.
            Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    isAuto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            BelrafenLogUtil.e(TAG, "setAutoLighting: " + e.getMessage());
        }
    }

    /**
     * 公共日志信息（用户状态、手机号）；日志在 init 之后才记录
     */
    public void setCommonLog(int vipStatus, String phone) {
        // vipStatus is stored even when logging is not ready yet; the log entry itself is written
        // only once VCLogGlobal has a platform.
        this.vipStatus = vipStatus;
        if (VCLogGlobal.mCurrentPlatform == null) {
            return;
        }
        // A null channel or phone becomes an empty string, so the log never carries null fields.
        CommonLogCollect commonLog = new CommonLogCollect(VCLogGlobal.mCurrentPlatform,
                LoginUserManager.getInstance().channel == null ? "" : LoginUserManager.getInstance().channel,
                phone == null ? "" : phone, String.valueOf(vipStatus), AppUtil.getVersion(mContext),
                String.valueOf(UserInfoGlobal.getInstance().getmDeviceId()),
                String.valueOf(UserInfoGlobal.getInstance().getUserId()), HttpHeadersSaver.oaId());
        commonLog.save(false);
    }

    /**
     * 启动日志
     *
     * @param startKind 启动方式 {@link STARTUP_KIND}
     * @param pushId    推送启动时的推送ID
     */
    public void setStartUpLog(String startKind, String pushId) {
        if (VCLogGlobal.mCurrentPlatform == null) {
            return;
        }
        StartUpLogCollect startUpLog = new StartUpLogCollect();
        startUpLog.startKind_a_1 = startKind;
        // The start time is the server timestamp from VCLogGlobal, turned into text by
        // concatenation.
        startUpLog.startTime_a_2 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        startUpLog.pushId_a_3 = pushId;
        startUpLog.packageNames_a_10 = mContext.getPackageName();
        // GPS is not collected; the field is sent empty.
        startUpLog.gps_a_6 = "";
        startUpLog.save();
    }

    /**
     * 选择的性别或生日是否与当前用户信息不同
     */
    public boolean changedGenderOrBirthday(String value) {
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        if (userInfo == null) {
            // With no user info, any choice counts as changed.
            return true;
        }
        String gender = "";
        // Gender codes "1" and "2" map to the localized male and female strings; any other code
        // compares against an empty string.
        if ("1".equals(userInfo.user_gender)) {
            gender = mContext.getString(R.string.male);
        } else if ("2".equals(userInfo.user_gender)) {
            gender = mContext.getString(R.string.female);
        }
        // value must not be null. The result is true only when value matches neither the gender
        // text nor the birthday; for example, passing the male string for a user with gender "1"
        // gives false.
        return !value.equals(gender) && !value.equals(userInfo.user_date_of_birth);
    }

    /**
     * 下载文件到指定路径
     */
    public void downloadFile(String url, String savePath, DownLoadCallBack callBack) {
        // The request is enqueued asynchronously; DownloadResponseCallback receives the response
        // along with savePath and callBack.
        HttpUtilForRetrofitKt.getApiServiceInstance().downloadFile(url)
                .enqueue(new DownloadResponseCallback(this, savePath, callBack));
    }

    /**
     * 下载启动页视频（仅在启动页标记需要下载时）
     */
    public void downloadVideo(String url, String path, int type) {
        if (!downloadSplashVideo || TextUtils.isEmpty(url)) {
            return;
        }
        // SplashDownloadCallback receives the target path and the url along with this instance.
        HttpUtilForRetrofitKt.getApiServiceInstance().downloadFile(url)
                .enqueue(new SplashDownloadCallback(this, path, url));
    }

    /**
     * 将响应内容写入文件
     */
    boolean writeBodyToFile(ResponseBody body, String path) {
        // A null body or empty path returns false before any file is touched.
        if (body == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first; if that fails, opening the output stream
        // throws and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = body.byteStream();
            os = new FileOutputStream(file);
            // Copies in 4 KB chunks until read returns -1 at the end of the body.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            // Returns true only after every byte is written and flushed; an exception part-way
            // returns false, and the file may hold partial data.
            return true;
        } catch (Exception e) {
            BelrafenLogUtil.e(TAG, "writeBodyToFile: " + e.getMessage());
            return false;
        } finally {
            // Both streams are closed on every path; a close error is swallowed so it cannot
            // change the result.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 文件的MD5（小写十六进制），文件不存在或读取失败时为空串
     */
    public static String md5sum(File file) {
        // A null or missing file gives an empty string instead of an exception, as does any read
        // failure.
        if (file == null || !file.exists()) {
            return "";
        }
        InputStream is = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            is = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x always prints two digits;
                // for example, -1 becomes "ff" and 10 becomes "0a". The 16 digest bytes give 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public Intent getMainIntent() {
        return mainIntent;
    }

    public void setMainIntent(Intent mainIntent) {
        this.mainIntent = mainIntent;
    }

    /**
     * 启动页广告是否留下了待处理的跳转
     */
    public boolean isHaveSplashJumpInfo() {
        return mainIntent != null;
    }

    /**
     * 是否有影响首页内容的收藏操作，读取后复位
     */
    public boolean isHaveLookDetailAction() {
        // Reading consumes both flags, so a second call right after returns false unless a flag
        // was set again in between.
        boolean action = isClickCollect || isDeleteCollect;
        isClickCollect = false;
        isDeleteCollect = false;
        return action;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public boolean isGetAppInfoSuccess() {
        return getAppInfoSuccess;
    }

    public void setGetAppInfoSuccess(boolean getAppInfoSuccess) {
        this.getAppInfoSuccess = getAppInfoSuccess;
    }

    public boolean isShowNewAppVersionDialog() {
        return showNewAppVersionDialog;
    }

    public void setShowNewAppVersionDialog(boolean showNewAppVersionDialog) {
        this.showNewAppVersionDialog = showNewAppVersionDialog;
    }

    public boolean isUserIsVipDue() {
        return userIsVipDue;
    }

    public void setUserIsVipDue(boolean userIsVipDue) {
        this.userIsVipDue = userIsVipDue;
    }

    public boolean isOpenMessage() {
        return isOpenMessage;
    }

    public void setIsOpenMessage(boolean isOpenMessage) {
        this.isOpenMessage = isOpenMessage;
    }

    public boolean isSplashHaveVideo() {
        return splashHaveVideo;
    }

    public void setSplashHaveVideo(boolean splashHaveVideo) {
        this.splashHaveVideo = splashHaveVideo;
    }

    public void setDownloadSplashVideo(boolean downloadSplashVideo) {
        this.downloadSplashVideo = downloadSplashVideo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
