/*
 * Launch screen that runs the startup sequence and then sends the user to the login, home,
 * youth-mode home or expiry screen. onCreate records deep-link parameters in PumpkinAppGlobal and
 * binds the views. It then either shows the first-launch login prompt or registers the home-key
 * receiver and checks for an app update. Later steps run one at a time as empty messages on
 * SplashHandler: authentication refreshes the session, binds push and loads config, and the
 * signature-check and fallback messages both end in connectMqttAndProceed, which calls
 * goToNextScreen and finishes. Splash ad content fills the shared link fields that showJumpInfo,
 * onClick and jumpToLinkTarget read, and canJump stops jumpToLinkTarget from routing twice.
 */
package com.belrafen.cinema.pad.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.tortetec.exoplayer.utils.ScreenUtils;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.request.RequestManage;
import cn.belrafen.vclog.utils.Token;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.edge.pcdn.PcdnManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.home.YoungModelHomeNewActivity;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.messages.MessageActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.pumpkinlab.PumpkinLabActivity;
import com.belrafen.cinema.pad.activity.splash.entity.GetClientIdResult;
import com.belrafen.cinema.pad.activity.splash.presenter.SplashPresenter;
import com.belrafen.cinema.pad.activity.splash.presenter.SplashPresenterImpl;
import com.belrafen.cinema.pad.activity.splash.view.SplashView;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.download.DownloadAppService;
import com.belrafen.cinema.pad.entity.SplashEntity;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.network.oauth.OAuthErrorHandler;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.FileUtils;
import com.belrafen.cinema.pad.utils.ResponseJSUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.VolumeChangeObserver;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.SplashVideoView;
import com.belrafen.cinema.pad.view.customdialog.LoginDialogUtils;
import com.belrafen.cinema.pad.view.customdialog.RetryStartExceptionDialog;
import com.belrafen.cinema.pad.view.customdialog.StartExceptionDialog;
import com.belrafen.vcinemalibrary.base.SwipBackBaseActivity;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.entity.PkSession;
import com.belrafen.vcinemalibrary.entity.PkToken;
import com.belrafen.vcinemalibrary.request.ApiException;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class SplashActivity extends SwipBackBaseActivity implements SplashView, View.OnClickListener {
    /**
     * Log tag for every log call in this class, including those made from SplashHandler.
     */
    private static final String TAG = "nihao";

    //----------------msg(消息的类型)------------------------
    /**
     * 登录模块
     */
    private static final int MSG_AUTHENTICATE = 102;
    /**
     * 清除模块
     */
    private static final int MSG_CLEANUP = 103;
    /**
     * 日志模块
     */
    private static final int MSG_START_LOG = 104;
    /**
     * 检测网络
     */
    private static final int MSG_CHECK_NETWORK = 105;
    /**
     * 跳转到下一个页面
     */
    private static final int MSG_FALLBACK = 108;

    /**
     * Posted only by verifyAppSignature when both checks match; SplashHandler handles it exactly
     * like MSG_FALLBACK, by calling connectMqttAndProceed.
     */
    private static final int MSG_VERIFIED = 109;
    /**
     * 刷新session
     */
    private static final int MSG_REFRESH_SESSION = 200;
    /**
     * 失败
     */
    private static final int MSG_CONF_FAILED = 201;

    private static final int MSG_UNUSED_202 = 202;
    /**
     * 最大请求次数
     */
    private static final int MAX_RETRY = 3;

    /**
     * This defaults to 5 and is overwritten by the ad's show time in applySplashContent.
     */
    public static int MAX_COUNT = 5;

    /**
     * Skip button (id btn_splash); startCountdown and showJumpInfo make it visible, and onClick
     * answers a tap with cancelTimer then goToNextScreen.
     */
    TextView jumpButton;

    private ImageView splashImage;
    /**
     * Details button (id rl_more); showJumpInfo shows it only for a linked, logged-in,
     * non-youth-mode ad, and a tap runs jumpToLinkTarget.
     */
    private TextView moreButton;

    //是否第一次启动，默认true
    boolean isFirstStart;

    DownloadAppService downloadService;
    /**
     * Host for the splash video; applySplashContent clears it and adds a fresh SplashVideoView
     * each time a cached video is used, and shows it only while splashImage is hidden.
     */
    private RelativeLayout videoContainer;

    //广告页视频播放控件
    SplashVideoView splashVideoView;

    /**
     * Filled by bindPushAccount from PushServiceFactory; the phone and account bindings made there
     * report back through their own callback objects.
     */
    CloudPushService cloudPushService;

    /**
     * Kept as a field so a later loadError call can dismiss the dialog an earlier call showed once
     * a device id exists.
     */
    private StartExceptionDialog startExceptionDialog = null;

    static final String REASON_KEY = "reason";
    //按最近应用列表的关键字
    static final String RECENT_APPS_KEY = "recentapps";
    //按Home键的关键字
    static final String HOME_KEY = "homekey";
    static final String LOCK_KEY = "lock";

    static final String ASSIST_KEY = "assist";

    //-------count down RXJava---------
    Disposable timerDisposable;

    /**
     * Every startup step is posted here as an empty message, so steps run on the main thread in
     * the order sent; the handler is created during construction on the thread that builds the
     * activity.
     */
    SplashHandler handler = new SplashHandler(SplashActivity.this);

    /**
     * loadConfig skips the network config request while this is true; checkUpdate resets it to
     * false on both of its branches.
     */
    boolean isConfRequesting = false;

    //config 是否来自缓存
    boolean isLaunched = false;

    final ExecutorService executor = Executors.newSingleThreadExecutor();

    boolean isTaskRunning = false;

    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so volume changes
     * are only observed while the screen is in front.
     */
    private VolumeChangeObserver volumeObserver;

    /**
     * 获取config，重试次数
     */
    int requestConfCount = 0;

    /**
     * Normalised to landscape in onCreate (width never smaller than height) and used both for the
     * image's layout size and for sizing SplashVideoView.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Created in onCreate with this activity as its SplashView.
     */
    private SplashPresenter presenter;

    //home键广播是否已注册
    private boolean isHomeKeyRegistered = false;

    public boolean isBackground = false;
    //保证跳转只执行一次
    private boolean canJump = true;

    //--------------------广告页数据--------------------------
    private boolean openStatus;
    /**
     * Overwritten by applySplashContent; "IMG" and "VIDEO" pick the branches in applySplashContent
     * and showJumpInfo, and any other value changes neither view.
     */
    private String splashType = "IMG";
    /**
     * Compared with equals in several places, so it must stay non-null; "NONE" keeps the details
     * button hidden and gives jumpToLinkTarget no target class.
     */
    String linkType = "NONE";
    /**
     * Both link fields are checked against "" before use; in jumpToLinkTarget, linkId is turned
     * into a number with Integer.valueOf for the MOVIE case.
     */
    private String linkUrl = "";
    String linkId = "";
    //------------------从广告页跳转过来的类型---------------------
    //直接进首页
    private final int jumpCode = 0;

    /**
     * Link types compared in applySplashContent and onClick; the switch in jumpToLinkTarget uses
     * string literals with the same values.
     */
    private final String JUMP_TYPE_NONE = "NONE";
    //跳转影片
    private final String JUMP_TYPE_MOVIE = "MOVIE";
    //跳到专题下-暂不用
    private final String JUMP_TYPE_SUBJECT = "SUBJECT";
    //跳H5页面
    private final String JUMP_TYPE_URL = "URL";
    //跳商城
    private final String JUMP_TYPE_MALL = "MALL";
    //跳实验室
    private final String JUMP_TYPE_LAB = "LAB";
    //跳系统消息
    private final String JUMP_TYPE_SYSTEM_NOTICE = "SYSTEM_NOTICE";
    //跳续费
    private final String JUMP_TYPE_RENEWAL_PAGE = "RENEWAL_PAGE";
    //签到
    private final String JUMP_TYPE_MY_POINT = "MY_POINT";
    //活动
    private final String JUMP_TYPE_ACTIVE_PAGE = "ACTIVE_PAGE";
    /*
     * 是否显示查看详情按钮
     */
    private boolean showJumpEnabled = true;

    /**
     * 显示几秒
     */
    private int showSeconds = 0;

    /**
     * Only calls the base class, so configuration changes get no handling of their own here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Hashes the app name and reads the signing certificate digest, then compares both with fixed
     * expected values. If either differs, the process is killed at once; otherwise MSG_VERIFIED is
     * posted and the flow continues to connectMqttAndProceed. It is reached from loadConfig, from
     * the authenticateSession error path and from refreshSession when there is no network.
     */
    final void verifyAppSignature() {
        String md5ForString = AppUtils.md5ForString(AppUtils.getAppName(this));
        String appSignatureMD5 = AppUtils.getAppSignatureMD5(getPackageName(), this);

        // Both comparisons must succeed; a mismatch in either the name hash or the certificate
        // digest alone is enough to take the kill branch.
        if (!md5ForString.equals("7f43687cf0370c8a6b509cfea1a596e6") || !appSignatureMD5.equals("2D:19:B7:73:A0:EE:2B:D9:07:13:24:D6:14:A7:F5:C4")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            handler.sendEmptyMessage(MSG_VERIFIED);
        }
    }

    /**
     * Same result as a passed signature check (connectMqttAndProceed via the handler), but with no
     * check; used where no user is logged in.
     */
    final void sendFallback() {
        handler.sendEmptyMessage(MSG_FALLBACK);
    }

    /**
     * 将下载表和本地文件进行校对，并将状态由正在下载改成暂停，以免导致前台和后台进度显示不一致的问题
     */
    private void markDownloadStates() {
        // Reconciles the shared download table on mobile-only networks. An entry in state 1 with
        // bytes still missing becomes 2, e.g. fileSize 100, downloadSize 40. A state-1 entry with
        // downloadSize equal to a positive fileSize becomes 4, e.g. 100/100. A 0/0 entry stays at
        // 1, because neither condition holds.
        List<VideoDownloadInfo> downloadedList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();

        if (downloadedList != null && downloadedList.size() > 0) {
            // Each change is made twice, on the in-memory object and in storage through
            // updateState keyed by download URL, so the list and the table agree.
            for (DownloadInfo downloadInfo : downloadedList) {
                //遍历已下载状态
                if (downloadInfo.getState() == 1 && downloadInfo.getDownloadSize() < downloadInfo.getFileSize()) {

                    downloadInfo.setState(2);
                    PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 2);
                } else if (downloadInfo.getState() == 1) {
                    // The fileSize > 0 guard stops an entry with unknown size (0 of 0 bytes) from
                    // being marked as state 4.
                    if (downloadInfo.getDownloadSize() == downloadInfo.getFileSize() && downloadInfo.getFileSize() > 0) {
                        downloadInfo.setState(4);
                        PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 4);
                    }
                }
            }
        }
    }

    /**
     * 绑定阿里推送的用户账号
     */
    private void bindPushAccount() {
        //绑定账号
        cloudPushService = PushServiceFactory.getCloudPushService();
        // The phone number from UserInfoGlobal is bound as the push phone number; an empty value
        // skips the phone binding but not the account binding below.
        String deviceId = UserInfoGlobal.getInstance().getPhone();
        if (!TextUtils.isEmpty(deviceId)) {
            cloudPushService.bindPhoneNumber(String.valueOf(deviceId), new AliPushPhoneBindCallback(this));
        }

        // The user id is turned into text and bound as the push account when the text is
        // non-empty.
        String userAlipushId = String.valueOf(UserInfoGlobal.getInstance().getUserId());
        if (!TextUtils.isEmpty(userAlipushId)) {
            cloudPushService.bindAccount(String.valueOf(userAlipushId), new AliPushUserBindCallback(this));
        }
        // The flag is set right after the bind calls are issued, without waiting for their
        // callbacks; onCreate resets it to false on every launch.
        SPUtils.getInstance().saveBoolean("IS_BIND_ALIPUSH", true);//标记绑定已经完成了，不需要再绑定了
    }

    /**
     * Asks for four permissions under request code 0; onRequestPermissionsResult continues the
     * startup only for that code. checkUpdate calls this when the network check fails.
     */
    final void requestPhonePermissions() {
        //获取deviceId等参数
        BelrafenLogUtil.i(TAG, "requestReadPhoneStatePermission,请求权限：" + ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE));
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any non-empty result continues, whether the permissions were granted or denied.
        // initDeviceId runs first because fetchLogSettings reads the device id right away.
        // Authentication is posted as a message, so it runs after this callback returns.
        if (requestCode == 0 && grantResults != null && grantResults.length > 0) {
            initDeviceId();
            handler.sendEmptyMessage(MSG_AUTHENTICATE);
            //fill log 之前先获取log的设置
            fetchLogSettings();
        }
        BelrafenLogUtil.i(TAG, "onRequestPermissionsResult------getmDeviceId" + UserInfoGlobal.getInstance().getmDeviceId());
    }

    /**
     * 生成设备号：MAC + IMEI，都取不到时用 ANDROID_ID 等算出的 UUID；SP 中已存的设备号优先
     */
    private void initDeviceId() {
        // Builds the device id as MAC + IMEI. With no IMEI but a usable MAC (not containing
        // 00:00:00) the id is the MAC alone. With neither, a UUID is built from hashes of
        // ANDROID_ID, the telephony device id and the SIM serial, and that UUID takes the MAC's
        // place. A non-empty "device_id" stored in SP always wins over the computed value.
        TelephonyManager phoneMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        try {
            String imeiId = DeviceUtils.getIMEI(this);
            String macAddress = DeviceUtils.getMac();
            if (StringUtils.isNull(imeiId)) {
                if (!StringUtils.isNull(macAddress) && !macAddress.contains("00:00:00")) {
                    imeiId = "";
                } else {
                    // Concatenating with "" turns a null result into the text "null", so the
                    // hashCode calls below never meet a null.
                    String telephonyDeviceId = "" + phoneMgr.getDeviceId();
                    String simSerialNumber = "" + phoneMgr.getSimSerialNumber();
                    String androidId = "" + Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // The UUID's high 64 bits come from the ANDROID_ID hash; its low 64 bits come
                    // from the telephony id hash shifted into the upper half, OR'd with the SIM
                    // serial hash.
                    String deviceIdentify = new UUID(androidId.hashCode(), ((long) telephonyDeviceId.hashCode() << 32) | simSerialNumber.hashCode()).toString();
                    macAddress = StringUtils.isNull(deviceIdentify) ? "0123456789" : deviceIdentify;
                }
            }
            String deviceId = macAddress + imeiId;
            String spDeviceId = SPUtils.getInstance().getString("device_id");
            BelrafenLogUtil.i(TAG, "onRequestPermissionsResult------spDeviceId----" + spDeviceId);
            // The computed id is used only when SP holds no stored id.
            UserInfoGlobal.getInstance().setmDeviceId(TextUtils.isEmpty(spDeviceId) ? deviceId : spDeviceId);
        } catch (Exception e) {
            e.printStackTrace();
            // Telephony ids may be unreadable; fall back to the stored id or the ANDROID_ID UUID.
            String spDeviceId = SPUtils.getInstance().getString("device_id");
            if (TextUtils.isEmpty(spDeviceId)) {
                String androidId = "" + Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                // "" + null is the text "null", so both halves of the low bits use the same fixed
                // hash, and the result depends only on ANDROID_ID.
                String unavailable = "" + null;
                spDeviceId = new UUID(androidId.hashCode(), ((long) unavailable.hashCode() << 32) | unavailable.hashCode()).toString();
            }
            // On this path the id is set in UserInfoGlobal only and is not written back to SP.
            UserInfoGlobal.getInstance().setmDeviceId(spDeviceId);
        }
    }

    /**
     * 判断是否移动到下个页面（首页 / 注册登录页面）
     */
    private void goToNextScreen() {
        // Routes by login state. A logged-in user whose last response error code is the expiry
        // code goes to NewExpireActivity. Otherwise the youth-mode flag picks
        // YoungModelHomeNewActivity or MainActivity. A user who is not logged in goes to
        // MultifunctionActivity. The splash screen finishes in every case.
        if (isLoggedIn()) {//已登录
            if (!TextUtils.isEmpty(ResponseJSUtils.errorCode) && ResponseJSUtils.errorCode.equals("120301900001")) {
                //vip过期，直接跳转到过期页面
                startActivity(new Intent(this, NewExpireActivity.class));
            } else {
                //判断是否开启了青少年模式
                if (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")) {
                    // The launch intent is reused so its data and extras (for example a deep link)
                    // reach the home screen; setClass only replaces the target component.
                    Intent intent = getIntent();
                    if (intent == null) {
                        intent = new Intent();
                    }
                    intent.setClass(this, YoungModelHomeNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果栈中存在该Activity，则将该activity上的activity都消除掉
                    startActivity(intent);
                } else {
                    Intent intent = getIntent();
                    if (intent == null) {
                        intent = new Intent();
                    }
                    intent.setClass(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果栈中存在该Activity，则将该activity上的activity都消除掉
                    startActivity(intent);
                }
            }
        } else {//未登录
            startActivity(new Intent(this, MultifunctionActivity.class));
        }

        //关闭当前页面
        finish();

    }

    /**
     * Entry point for the MSG_AUTHENTICATE message; all the work is in authenticateSession.
     */
    final void startAuthentication() {
        BelrafenLogUtil.i(TAG, "startAuthentication");
        authenticateSession();
    }

    /**
     * 是恢复之前的下载，还是开始新的下载
     */
    private void resumeDownloadTasks() {
        // Runs only when no download is active, and first corrects state 4 in both directions. A
        // saved file that exists with downloadSize at least a positive fileSize is set to 4, e.g.
        // 100 of 100 bytes in state 2 becomes 4. An existing file with fileSize 0, or fewer bytes
        // than fileSize, loses state 4 and goes back to 0, e.g. 60 of 100 bytes.
        if (!DownloadManager.getInstance().isDownloading) {//没有正在下载的

            //取到记录的正在下载的影片
            String movieEpisodeId = SPUtils.getInstance().getString("DOWNLOAD_MOVIE_TAG");
            List<VideoDownloadInfo> downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();

            //加两种判定：
            //一、文件存在且已下载大小不小于文件大小，但状态不是已完成，改为已完成
            //二、文件存在但没有下载完成或文件大小为0，而状态是已完成，改回初始状态
            for (DownloadInfo downloadInfo : downloadInfoList) {

                File file = downloadInfo.saveFile;

                if (file == null || !file.exists() || downloadInfo.fileSize == 0 || downloadInfo.fileSize > downloadInfo.downloadSize) {
                    continue;
                }

                if (downloadInfo.state != 4) {
                    downloadInfo.state = 4;
                    PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.downloadUrl, 4);
                }
            }

            for (DownloadInfo downloadInfo : downloadInfoList) {

                File file = downloadInfo.saveFile;

                if (file == null || !file.exists() || (downloadInfo.fileSize != 0 && downloadInfo.fileSize <= downloadInfo.downloadSize)) {
                    continue;
                }

                if (downloadInfo.state == 4) {
                    downloadInfo.state = 0;
                    PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.downloadUrl, 0);
                }
            }

            // The fail listener is installed before any download below is started, so failures
            // from these restarts are reported.
            DownloadManager.getInstance().setOnDownloadFailListener(new DownloadFailListener(this));

            if (downloadInfoList != null && downloadInfoList.size() > 0) {
                for (DownloadInfo downloadInfo : downloadInfoList) {

                    // Entries in states 8 and 7 return to 0, and entries in state 6 go to 1, but
                    // only when isSdcardAvailable accepts the remaining byte count; e.g. fileSize
                    // 500 with 200 downloaded needs room for 300.
                    if (downloadInfo.getState() == 8) {
                        if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
                            downloadInfo.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                        }
                    }

                    if (downloadInfo.getState() == 7) {
                        if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
                            downloadInfo.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                        }
                    }

                    if (downloadInfo.getState() == 6) {
                        if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
                            downloadInfo.setState(1);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 1);
                        }
                    }
                }


                // With no remembered episode, the list is searched for the first entry in state 1,
                // then state 6, then state 0, then state 8. The first match is started and the
                // method returns, even if the storage check fails, so at most one download starts.
                if (movieEpisodeId == null || "".equals(movieEpisodeId)) {//上一次记录的下载影片为空
                    for (DownloadInfo downloadInfo : downloadInfoList) {
                        if (downloadInfo.getState() == 1) {
                            String videoUrl = downloadInfo.getDownloadUrl();
                            if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
                                // The entry is cancelled and then downloaded again, so a download
                                // left in state 1 restarts from the manager's side.
                                DownloadManager.getInstance().cancel(100, (VideoDownloadInfo) downloadInfo);
                                DownloadManager.getInstance().download((VideoDownloadInfo) downloadInfo);
                            }
                            return;
                        }
                    }

                    if (movieEpisodeId != null && !"".equals(movieEpisodeId)) {
                        for (DownloadInfo downloadInfo : downloadInfoList) {
                            if (downloadInfo.getState() == 1 && !downloadInfo.getDownloadUrl().equals(movieEpisodeId)) {
                                downloadInfo.setState(0);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                            }
                        }
                    }

                    for (DownloadInfo downloadInfo : downloadInfoList) {
                        if (downloadInfo.getState() == 6) {
                            String videoUrl = downloadInfo.getDownloadUrl();
                            if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
                                DownloadManager.getInstance().download((VideoDownloadInfo) downloadInfo);
                            }
                            return;
                        }
                    }

                    if (movieEpisodeId == null || "".equals(movieEpisodeId)) {
                        for (DownloadInfo downloadInfo : downloadInfoList) {
                            if (downloadInfo.getState() == 0) {
                                String videoUrl = downloadInfo.getDownloadUrl();
                                if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
                                    DownloadManager.getInstance().download((VideoDownloadInfo) downloadInfo);
                                }
                                return;
                            }
                        }
                    }

                    if (movieEpisodeId == null || "".equals(movieEpisodeId)) {
                        for (DownloadInfo downloadInfo : downloadInfoList) {
                            if (downloadInfo.getState() == 8) {
                                String videoUrl = downloadInfo.getDownloadUrl();
                                if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
                                    DownloadManager.getInstance().download((VideoDownloadInfo) downloadInfo);
                                }
                                return;
                            }
                        }
                    }

                } else {

                    // With a remembered episode, matched by download URL: every other entry in
                    // state 1 drops to 0, and the remembered one is downloaded unless its state is
                    // 2 or 4 and only if storage allows.
                    for (DownloadInfo downloadInfo : downloadInfoList) {
                        if (!downloadInfo.getDownloadUrl().equals(movieEpisodeId) && downloadInfo.getState() == 1) {
                            downloadInfo.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                        }

                        if (downloadInfo.getDownloadUrl().equals(movieEpisodeId) && downloadInfo.getState() != 2 && downloadInfo.getState() != 4) {
                            if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
                                DownloadManager.getInstance().download((VideoDownloadInfo) downloadInfo);
                            }
                        }
                    }

                }
            }

        } else {
            // While a download is already running, the only change is to move state-8 entries with
            // enough free space back to 0.
            List<VideoDownloadInfo> downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
            if (downloadInfoList != null && downloadInfoList.size() > 0) {
                for (DownloadInfo downloadInfo : downloadInfoList) {
                    if (downloadInfo.getState() == 8) {
                        if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
                            downloadInfo.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                        }
                    }
                }
            }
        }
    }


    private void unregisterHomeKeyReceiver() {
        // The registration flag makes a second call do nothing; unregistering a receiver that is
        // not registered would throw IllegalArgumentException.
        if (homeKeyReceiver != null && isHomeKeyRegistered) {
            unregisterReceiver(homeKeyReceiver);
            isHomeKeyRegistered = false;
        }
    }

    //------------------------------------------------大广告页部分-------------------------------------------------------------

    /**
     * 取消倒计时
     */
    public void cancelTimer() {
        // Disposes the countdown subscription if one is held and still live; calling it twice, or
        // before any countdown, does nothing.
        BelrafenLogUtil.d(TAG, "cancel timer");
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            BelrafenLogUtil.d(TAG, "cancel timer successs");
            timerDisposable.dispose();
        }
    }

    /*
     * 错误回调
     */
    @Override
    public void loadError(int requestType) {
        /************失败并且能够联网判断***********************/
        if (NetworkUtil.isConnectNetwork(this) && requestType == 1) {
            // Acts only when the device is online and requestType is 1. With no device id it shows
            // the start-exception dialog; with one it dismisses any dialog an earlier call showed.
            String clientId = UserInfoGlobal.getInstance().getmDeviceId();
            if (TextUtils.isEmpty(clientId)) {
                String startErrorMsg = this.getResources().getString(R.string.start_data_exception_tip);
                startExceptionDialog = new StartExceptionDialog(this, startErrorMsg, "");
                startExceptionDialog.show();
            } else {
                if (startExceptionDialog != null) {
                    BelrafenLogUtil.i(TAG, "startExceptionDialog 不为null");
                    startExceptionDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void getClientIdSuccess(GetClientIdResult model) {
    }

    /**
     * 根据广告页数据显示图片或视频
     */
    final void applySplashContent(SplashEntity.ContentBean contentBean, SplashCompleteListener listener) {
        // Copies the ad fields, then picks the display path. A closed ad completes at once. An
        // image with show_time 0 completes at once. An image whose URL matches the cached one is
        // shown with a countdown. A changed image is loaded into a hidden view, its URL is saved,
        // and the step completes at once, so the new picture first appears on the next launch. A
        // video plays only when its URL matches the cached one and the file exists; otherwise it
        // is queued for download and the step completes.
        splashType = contentBean.getSplash_type();//图片or视频
        linkType = contentBean.getLink_type();//跳转类型
        linkUrl = contentBean.getLink_url();//跳转地址
        linkId = contentBean.getLink_id();
        openStatus = contentBean.getOpen_status();//是否打开广告页

        //如果开启了广告页，但跳转类型需要的id或url为空，就不显示跳转按钮
        if (openStatus && (linkType.equals(JUMP_TYPE_MOVIE) && linkId.equals("")
                || linkType.equals(JUMP_TYPE_URL) && linkUrl.equals("")
                || linkType.equals(JUMP_TYPE_ACTIVE_PAGE) && linkUrl.equals(""))) {
            showJumpEnabled = false;//跳转不可用
        }
        if (!contentBean.getOpen_status()) {
            listener.onComplete();
            return;
        }
        showSeconds = contentBean.getShow_time();//展示时间

        BelrafenLogUtil.d(TAG, "---getSplashInfoSuccess type--->" + splashType + "---jumpType--->" + linkType);

        if (splashType.equals("IMG")) {
            videoContainer.setVisibility(View.GONE);
            splashImage.setVisibility(View.VISIBLE);
            if (showSeconds != 0) {
                // MAX_COUNT is static, so the new duration also applies to later activity
                // instances in the same process.
                MAX_COUNT = showSeconds;//设置倒计时的秒数

                String splashImageUrl = SPUtils.getInstance().getString("SPLASH_IMAGE_URL");
                if (splashImageUrl.equals(contentBean.getSplash_pic())) {//图片没有变化，就显示
                    showJumpInfo("getSplashInfoSuccess not login image");
                    BelrafenLogUtil.d(TAG, "show image");
                    splashImage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(splashImageUrl).into(splashImage);
                    startCountdown(listener);
                } else {//图更换了，就存SP 使用Glide下载
                    BelrafenLogUtil.d(TAG, "update pic");
                    splashImage.setVisibility(View.GONE);
                    // Glide loads into the hidden view, and the saved URL means the next launch
                    // takes the matching-URL branch.
                    Glide.with(this).load(contentBean.getSplash_pic()).into(splashImage);
                    SPUtils.getInstance().saveString("SPLASH_IMAGE_URL", contentBean.getSplash_pic());
                    listener.onComplete();
                }
            } else {
                showJumpInfo("getSplashInfoSuccess not login image");
                listener.onComplete();
            }
        } else if (splashType.equals("VIDEO")) {
            BelrafenLogUtil.d(TAG, "---VIDEO---");
            videoContainer.setVisibility(View.VISIBLE);
            splashImage.setVisibility(View.GONE);

            String splashVideoDownloadUrl = SPUtils.getInstance().getString("SPLASH_VIDEO_DOWNLOAD_URL");
            // An empty cached URL never counts as a match, so a first video ad always goes to the
            // download branch.
            if (!splashVideoDownloadUrl.equals("") && splashVideoDownloadUrl.equals(contentBean.getSplash_play_url())) {
                PumpkinGlobal.getInstance().setSplashHaveVideo(true);
                splashVideoView = new SplashVideoView(this, screenWidth, screenHeight);
                videoContainer.removeAllViews();
                videoContainer.addView(splashVideoView);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                splashVideoView.setLayoutParams(params);
                // SplashVideoPlayListener is given both this activity and the completion listener
                // for the video's playback events.
                splashVideoView.setSplashVideoViewListener(new SplashVideoPlayListener(this, listener));
                showJumpInfo("getSplashInfoSuccess not login image");
                // The video always lives at splash.mp4 in the app's external files directory, so
                // only one cached splash video exists at a time.
                String videoDistUrl = getExternalFilesDir(null) + File.separator + "splash.mp4";

                BelrafenLogUtil.d(TAG, "---播放地址--->" + videoDistUrl);
                if (new File(videoDistUrl).exists()) {//如果视频存在,就播放视频
                    BelrafenLogUtil.d(TAG, "文件存在");
                    splashVideoView.setPath(videoDistUrl);
                } else {
                    BelrafenLogUtil.d(TAG, "文件不存在");
                    //如果视频不存在，开始从后台下载
                    startVideoDownload(contentBean.getSplash_play_url());
                    listener.onComplete();
                }
            } else {
                BelrafenLogUtil.d(TAG, "下载地址不一致，下载文件");
                startVideoDownload(contentBean.getSplash_play_url());
                listener.onComplete();
            }
        }
    }

    /**
     * interval(0, 1s).take(MAX_COUNT + 1) emits 0..MAX_COUNT. With MAX_COUNT 5 that is six ticks:
     * the first at once and the last after 5 seconds. Ticks arrive on RxJava's computation
     * scheduler, so observeOn moves them to the main thread before CountdownObserver touches the
     * UI.
     */
    private void startCountdown(SplashCompleteListener listener) {
        BelrafenLogUtil.d(TAG, "timer start");
        jumpButton.setVisibility(View.VISIBLE);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(MAX_COUNT + 1)
                .map(new CountdownMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownObserver(this, listener));
    }

    private void startVideoDownload(String url) {
        // Both values go to PumpkinGlobal so that code outside this screen can fetch the file.
        PumpkinGlobal.getInstance().setDownloadSplashVideo(true);
        PumpkinGlobal.getInstance().setDownloadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the deep-link query before any UI setup. "tc" becomes the scheme code and "param1"
        // the scheme id in PumpkinAppGlobal; "param2" is only logged. A launch without data leaves
        // both globals unchanged.
        super.onCreate(savedInstanceState);
        //首先判断当前地址的query值和全局的query值是否一致
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String url = uri.toString();
                BelrafenLogUtil.e(TAG, "url: " + uri);
                BelrafenLogUtil.e(TAG, "scheme: " + uri.getScheme());
                BelrafenLogUtil.e(TAG, "host: " + uri.getHost());
                BelrafenLogUtil.e(TAG, "host: " + uri.getPort());
                BelrafenLogUtil.e(TAG, "path: " + uri.getPath());
                List<String> pathSegments = uri.getPathSegments();

                for (int i = 0; i < pathSegments.size(); i++) {
                    BelrafenLogUtil.e(TAG, i + "  pathSegments: " + pathSegments.get(i));
                }

                BelrafenLogUtil.e(TAG, "query: " + uri.getQuery());
                String tc = uri.getQueryParameter("tc");
                BelrafenLogUtil.e(TAG, "tc: " + tc);
                PumpkinAppGlobal.getInstance().setSchemeCode(tc);

                String param1 = uri.getQueryParameter("param1");//1启动广告页跳视频播放页，2首页广告栏跳影片详情，3第三方跳转影片播放页，4第三方跳转影片详情
                BelrafenLogUtil.e(TAG, "onNewIntent  param1: " + param1);
                PumpkinAppGlobal.getInstance().setSchemeId(param1);

                String param2 = uri.getQueryParameter("param2");
                BelrafenLogUtil.e(TAG, "onNewIntent  param2: " + param2);
            }
        }
        // From Lollipop on, the app draws its own bar backgrounds with a translucent navigation
        // bar; older versions only get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else { //Version is lower than LOLLIPOP
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_splash);
        // Both flags are reset on every launch, before any step that might set them again.
        SPUtils.getInstance().saveBoolean("IS_BIND_ALIPUSH", false);//启动页需要判断是否绑定了推送，
        SPUtils.getInstance().saveBoolean("IS_CHECKOUT_UPDATE", false);

        BelrafenLogUtil.d(TAG, "---onCreate---");
        presenter = new SplashPresenterImpl(this);
        volumeObserver = new VolumeChangeObserver(this);
        volumeObserver.setVolumeChangeListener(new SplashVolumeChangeListener(this));
        //启动退后台，再从最近列表启动时，重启
        if (!isTaskRoot()) {
            // When the activity is not the task root and was started from the launcher with
            // ACTION_MAIN, it finishes at once. It returns before the views are bound, so nothing
            // after this point runs for that instance.
            final Intent launchIntent = getIntent();
            final String action = launchIntent.getAction();
            if (launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        splashImage = (ImageView) findViewById(R.id.img_splash);
        videoContainer = (RelativeLayout) findViewById(R.id.rl_video_play_parent);

        jumpButton = (TextView) findViewById(R.id.btn_splash);
        moreButton = (TextView) findViewById(R.id.rl_more);
        jumpButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        //获取SP中存储的deviceId;
        String spDeviceId = SPUtils.getInstance().getString("device_id");
        BelrafenLogUtil.i(TAG, "onCreate------spDeviceId----" + spDeviceId);
        if (!TextUtils.isEmpty(spDeviceId)) {
            UserInfoGlobal.getInstance().setmDeviceId(spDeviceId);
        }

        // Defaults to true when the key is absent; this method only reads the flag and never saves
        // it.
        isFirstStart = SPUtils.getInstance().getBoolean("IS_FIRST_START_APP_SPLASH", true);

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        // Width and height are swapped so the image is sized for landscape, e.g. 1200x1920 becomes
        // 1920x1200.
        if (screenWidth < screenHeight) {
            screenWidth = ScreenUtils.getScreenHeight(this);
            screenHeight = ScreenUtils.getScreenWidth(this);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        splashImage.setLayoutParams(params);
        //首次启动显示登录提示，否则初始化并检测更新
        showLoginOrInit();
    }

    /**
     * 首次启动显示登录提示，否则初始化三方库并检测更新
     */
    private void showLoginOrInit() {
        // On a first install the login-prompt dialog drives the next step through
        // SplashLoginDialogListener; otherwise the third-party SDKs are set up and the update
        // check starts.
        if (isFirstStart) {//是第一次安装
            //弹窗中《服务协议》《隐私保护指引》的网页地址来自二级配置，请求它要先有设备号
            initDeviceId();
            PumpkinAppGlobal.getInstance().getSecondConfig();
            //点击登陆，不登陆跳转免费，直接点击自动免费登陆
            LoginDialogUtils.getInstance().setLoginDialogClickListener(new SplashLoginDialogListener(this)).showLoginRemindDiaolog(this);
        } else {
            //初始化三方库
            PumpkinApplication.getInstance().initOtherChannelSDK();
            checkUpdate();
        }
    }

    /**
     * 检测app是否更新了
     */
    final void checkUpdate() {
        // Registers the home-key receiver at most once. Then, when the network check passes, it
        // asks for the latest app version: anonymously when the phone is empty or "0", otherwise
        // with the phone as user id. AppInfoResponseCallback handles the reply. Without network it
        // requests permissions and posts MSG_CHECK_NETWORK for download bookkeeping.
        SPUtils.getInstance().saveBoolean("CHECKOUT_UPDATE", false);
        if (!isHomeKeyRegistered) {
            IntentFilter homeFilter = new IntentFilter();
            homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            homeFilter.addAction(Intent.ACTION_SCREEN_ON);//亮屏的广播
            homeFilter.addAction(Intent.ACTION_SCREEN_OFF);//锁屏的广播
            homeFilter.addAction(Intent.ACTION_USER_PRESENT);//解锁的广播
            // The flag is set together with the registration, so onDestroy and later calls know
            // the receiver is registered.
            isHomeKeyRegistered = true;
            registerReceiver(homeKeyReceiver, homeFilter);
        }

        BelrafenLogUtil.i(TAG, "checktUpdate");
        if (NetworkUtil.isNetworkValidate(this)) {
            isConfRequesting = false;
            String userId = UserInfoGlobal.getInstance().getPhone();
            String channel = LoginUserManager.getInstance().channel;
            if (TextUtils.isEmpty(userId) || userId.equals("0")) {
                RequestManager.getRequest(Network.getAppBaseUrl())
                        .getNewApp(
                                channel,
                                AppUtil.getVersionCode(this),
                                PumpkinParameters.platform,
                                "pumpkin://belrafen.cn/setting")
                        .enqueue(new AppInfoResponseCallback(this));

            } else {
                RequestManager.getRequest(Network.getAppBaseUrl()).getNewAppForUser(channel, AppUtil.getVersionCode(this), PumpkinParameters.platform, userId, "pumpkin://belrafen.cn/setting")
                        .enqueue(new AppInfoResponseCallback(this));
            }
        } else {
            isConfRequesting = false;
            requestPhonePermissions();
            handler.sendEmptyMessage(MSG_CHECK_NETWORK);

        }

    }

    /**
     * Created with the activity during construction; checkUpdate registers it and onDestroy
     * unregisters it.
     */
    private BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver(this);

    @Override
    protected void onNewIntent(Intent intent) {
        // Records the same deep-link values as onCreate for an already-running instance. setIntent
        // is not called, so getIntent in goToNextScreen still returns the original launch intent.
        super.onNewIntent(intent);
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String url = uri.toString();
                BelrafenLogUtil.e(TAG, "onNewIntent  url: " + uri);
                BelrafenLogUtil.e(TAG, "onNewIntent  scheme: " + uri.getScheme());
                BelrafenLogUtil.e(TAG, "onNewIntent  host: " + uri.getHost());
                BelrafenLogUtil.e(TAG, "onNewIntent  host: " + uri.getPort());
                BelrafenLogUtil.e(TAG, "onNewIntent  path: " + uri.getPath());
                List<String> pathSegments = uri.getPathSegments();
                BelrafenLogUtil.e(TAG, "query: " + uri.getQuery());
                String tc = uri.getQueryParameter("tc");
                BelrafenLogUtil.e(TAG, "tc: " + tc);
                PumpkinAppGlobal.getInstance().setSchemeCode(tc);

                String param1 = uri.getQueryParameter("param1");//1启动广告页跳视频播放页，2首页广告栏跳影片详情，3第三方跳转影片播放页，4第三方跳转影片详情
                BelrafenLogUtil.e(TAG, "onNewIntent  param1: " + param1);
                PumpkinAppGlobal.getInstance().setSchemeId(param1);
            }
        }
    }

    /**
     * 销毁的时候,确保解注册
     */
    @Override
    protected void onDestroy() {
        // Unregisters only if checkUpdate registered the receiver, which first-launch and
        // early-finish paths may never do.
        super.onDestroy();
        unregisterHomeKeyReceiver();
    }

    @Override
    protected void onResume() {
        // Resumes a splash video that onPause paused; the null check covers image ads and screens
        // where no video view was created.
        super.onResume();
        // 开始监听
        volumeObserver.registerReceiver();

        //判断videoView是否播放过了
        if (splashVideoView != null) {
            if (!splashVideoView.getSplash_video_view().isPlaying()) {
                splashVideoView.continuePlay();
            }
        }
    }

    @Override
    protected void onPause() {
        // Pauses a playing splash video so it does not keep playing while the screen is hidden.
        super.onPause();
        // 停止监听
        volumeObserver.unregisterReceiver();
        if (splashVideoView != null) {
            if (splashVideoView.getSplash_video_view().isPlaying()) {
                splashVideoView.playPause();
            }
        }
    }

    private boolean isLoggedIn() {
        // Logged in means stored user info exists and its user_id is not 0.
        return LoginUserManager.getInstance().getUserInfo() != null && LoginUserManager.getInstance().getUserInfo().user_id != 0;
    }

    /**
     * 回调接口
     */
    public interface SplashCompleteListener {
        /**
         * Called when the splash content is done, whether it was skipped, had no display time or
         * finished showing.
         */
        void onComplete();
    }

    /**
     * 获取配置信息
     */
    private void loadConfig() {
        // Sends the config request only when online and no request is marked in progress, with
        // SplashConfigCallback handling the reply. Otherwise a logged-in user goes through the
        // signature check and anyone else takes the fallback.
        BelrafenLogUtil.i(TAG, "getConfigData");
        if (NetworkUtil.isConnectNetwork(this) && !isConfRequesting) {
            PumpkinAppGlobal.getInstance().getConfCall(true).enqueue(new SplashConfigCallback(this));
        } else if (isLoggedIn()) {
            verifyAppSignature();
        } else {
            sendFallback();
        }
    }

    /**
     * 登录检验登录或刷新session是否过期
     */
    @SuppressLint("CheckResult")
    private void authenticateSession() {
        // isLoggedIn is evaluated on the io scheduler. For a logged-in user the session id is
        // refreshed and saved as "session_id". Neither branch emits a token, so only completion or
        // error matters. Completion binds push and loads config on the main thread. An
        // ApiException is handed to OAuthErrorHandler and a toast, and no navigation message is
        // posted on that path. Any other error leads to the signature check or the fallback,
        // depending on login state.
        Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        e.onNext(isLoggedIn());
                        e.onComplete();
                    }
                })
                .flatMap((Function<Boolean, ObservableSource<PkToken>>) isLogin -> {
                    if (isLogin) {
                        return OAuthManager.refreshSessionId()
                                .flatMap((Function<PkSession, ObservableSource<PkToken>>) pkSession -> {
                                    SPUtils.getInstance().saveString("session_id", pkSession.content.session_id);
                                    // The inner source completes without emitting, which is why
                                    // the onNext consumer below is empty.
                                    return observer -> observer.onComplete();
                                });
                    } else {
                        return observer -> observer.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                }, throwable -> {
                    //如果是登录就进行检验，如果没有登录，就直接进登录页
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        new OAuthErrorHandler(apiException.getErrorCode(), apiException.getMessage()).process();
                        ToastUtil.showToast("出了点小问题 请稍后再试~", 3000);
                    } else {
                        if (isLoggedIn()) {
                            verifyAppSignature();
                        } else {
                            sendFallback();
                        }
                    }
                }, () -> {
                    // Push binding is issued before the config request, on the main thread after a
                    // successful session refresh or when there is no login.
                    bindPushAccount();
                    loadConfig();
                }
        );
    }

    /**
     * 连接 MQTT 并跳转到下一个页面
     */
    private void connectMqttAndProceed() {
        // Starts the MQTT connection, sets the listener that watches it, then navigates;
        // goToNextScreen finishes this activity.
        BelrafenLogUtil.d(TAG, "---getSplashInfo---");
        PumpkinGlobal.getInstance().connectMqtt("SplashActivity getConfigData");
        //mqtt 连接情况监控
        PumpkinGlobal.getInstance().setOnRequestMqttListener(new SplashMqttListener(this));
        goToNextScreen();
    }

    /**
     * 有网时已登录则登出，未登录进登录页；没网直接跳转下一个页面
     */
    void checkLoginAndProceed() {
        // Online and logged in means logout, which clears the user and opens
        // MultifunctionActivity. Online and not logged in opens MultifunctionActivity without
        // finishing this screen. Offline, goToNextScreen routes as usual.
        if (NetworkUtil.isNetworkValidate(this)) {
            if (isLoggedIn()) {
                logout();
            } else {
                startActivity(new Intent(this, MultifunctionActivity.class));
            }
        } else {
            goToNextScreen();
        }
    }

    /**
     * 获取Log推送设置
     */
    private void fetchLogSettings() {
        // fetchLogSettings is called right after initDeviceId in onRequestPermissionsResult, so
        // the device id is set when toString is called on it.
        String deviceId = UserInfoGlobal.getInstance().getmDeviceId();
        String logBaseUrl = Network.getLogBaseUrl();
        String token = Token.getToken();
        RequestManage.getRequest(logBaseUrl).getLogSetModel(token, deviceId.toString()).enqueue(new LogSetCallback(this));
    }

    /**
     * 刷新session
     */
    private void refreshSession() {
        // Without network the refresh is skipped and the flow goes straight to the signature
        // check; otherwise RefreshSessionCallback receives the result.
        if (!NetworkUtil.isConnectNetwork(this)) {
            BelrafenLogUtil.i(TAG, "authentication 没有网");
            verifyAppSignature();
        } else {
            RequestManager.refresh_user_session_id("pumpkin://belrafen.cn/service/splash", new RefreshSessionCallback(this, "refresh_user_session_id"));
        }
    }

    /**
     * 根据广告页的跳转类型跳转页面
     */
    final void jumpToLinkTarget() {
        //保证跳转只执行一次---加canJump
        if (canJump) {
            canJump = false;
            Intent intent = new Intent();

            switch (linkType) {
                case "MOVIE":
                    if (!linkId.equals("")) {
                        intent.setClass(this, NewMovieDetailActivity.class);
                        intent.putExtra("MOVIE_ID", Integer.valueOf(linkId));
                        intent.putExtra("SPLASH_JUMP_TYPE", 0);
                    }
                    break;
                case "URL":
                    if (!linkUrl.equals("")) {
                        intent.setClass(this, NewWebViewActivity.class);
                        intent.putExtra("WEB_H5", linkUrl);
                        intent.putExtra("SPLASH_JUMP_TYPE", 0);
                    }
                case "ACTIVE_PAGE":
                    if (!linkUrl.equals("")) {
                        intent.setClass(this, NewWebViewActivity.class);
                        intent.putExtra("WEB_H5", linkUrl);
                        intent.putExtra("SPLASH_JUMP_TYPE", 0);
                    }
                    break;
                case "LAB":
                    intent.setClass(this, PumpkinLabActivity.class);
                    intent.putExtra("SPLASH_JUMP_TYPE", 0);
                    break;
                case "SYSTEM_NOTICE":
                    intent.setClass(this, MessageActivity.class);
                    intent.putExtra("SPLASH_JUMP_TYPE", 0);
                    break;
                case "RENEWAL_PAGE":
                    intent.putExtra("SPLASH_JUMP_TYPE", 3);
                    break;
                case "MALL":
                    intent.putExtra("SPLASH_JUMP_URI", SPUtils.getInstance().getString("INTEGRAL_URL"));
                    intent.putExtra("SPLASH_JUMP_TYPE", 1);
                    break;
                case "MY_POINT":
                    intent.putExtra("SPLASH_JUMP_TYPE", 2);
                    break;
            }
            // The intent is stored before goToNextScreen, so the home screen can read it there.
            PumpkinGlobal.getInstance().setMainIntent(intent);
            cancelTimer();
            goToNextScreen();
        }
    }

    /**
     * 显示跳过/详情跳转按钮
     *
     * @param info String
     */
    private void showJumpInfo(String info) {
        // The info text is used only in the log. For images, the details button needs a link type
        // other than NONE, a logged-in user, youth mode off, an enabled jump and a positive show
        // time. If the first four hold but the show time is 0, its visibility is left unchanged.
        // For videos, the view gets the skip button and shows or hides its details button by the
        // same first four conditions.
        BelrafenLogUtil.d(TAG, "---showJumpInfo--->" + info + "---type--->" + splashType + "---jumpType--->" + linkType + "---splashOpenStatus--->" + openStatus);
        if (splashType.equals("IMG")) {
            if (!linkType.equals("NONE") && isLoggedIn() && !SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") && showJumpEnabled) {
                if (showSeconds > 0 && isLoggedIn()) {//显示时间大于0
                    moreButton.setVisibility(View.VISIBLE);
                }
            } else {
                moreButton.setVisibility(View.GONE);
            }
            if (showSeconds > 0) {
                jumpButton.setVisibility(View.VISIBLE);
            }
        } else if (splashType.equals("VIDEO")) {
            if (splashVideoView != null) {
                splashVideoView.showJump();
                if (!linkType.equals("NONE") && isLoggedIn() && !SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") && showJumpEnabled) {
                    splashVideoView.showLookDetail();
                } else {
                    splashVideoView.hideLookDetail();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap logs an action code first: SP1 for skip, and for details SP2 with the link
        // type, plus linkId when the type is MOVIE.
        switch (v.getId()) {
            case R.id.btn_splash://跳过
                VCLogGlobal.getInstance().setActionLog("SP1");
                cancelTimer();
                goToNextScreen();
                break;
            case R.id.rl_more://点击立即进入
                if (linkType.equals(JUMP_TYPE_MOVIE)) {
                    VCLogGlobal.getInstance().setActionLog("SP2|" + linkType + "|" + linkId);
                } else {
                    VCLogGlobal.getInstance().setActionLog("SP2|" + linkType);
                }

                jumpToLinkTarget();//根据跳转类型跳转页面
                break;
        }
    }

    /**
     * The activity is held through a WeakReference, and messages that arrive after it is gone or
     * finishing are dropped. Each case first removes pending messages with its own code, so
     * repeated sends collapse into one run.
     */
    class SplashHandler extends Handler {
        WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_AUTHENTICATE:
                    handler.removeMessages(MSG_AUTHENTICATE);
                    BelrafenLogUtil.i(TAG, "开始鉴权 startAuthentication");
                    startAuthentication();
                    break;
                case MSG_CLEANUP:
                    handler.removeMessages(MSG_CLEANUP);
                    break;
                case MSG_START_LOG:
                    handler.removeMessages(MSG_START_LOG);
                    // Without user info the log uses 4 and "0", the same values logout writes.
                    int vipStatus = 4;
                    String user_phone_noscreat = "0";
                    if (LoginUserManager.getInstance().getUserInfo() != null) {
                        vipStatus = LoginUserManager.getInstance().getUserInfo().user_vip_state;
                        user_phone_noscreat = LoginUserManager.getInstance().getUserInfo().user_phone_noscreat;
                    }
                    //log 打开APP
                    PumpkinGlobal.getInstance().setCommonLog(vipStatus, user_phone_noscreat);
                    PumpkinGlobal.getInstance().setStartUpLog(PumpkinGlobal.STARTUP_KIND.MAIN, "");
                    break;
                case MSG_CHECK_NETWORK:
                    handler.removeMessages(MSG_CHECK_NETWORK);
                    // On Wi-Fi the full download resume runs; on mobile-only networks stored
                    // states are only corrected; with neither, nothing happens.
                    if (NetworkUtils.isNetworkConnectedByWifi(activity)) {
                        resumeDownloadTasks();
                    } else if (NetworkUtils.isOnlyMobileType(activity)) {
                        markDownloadStates();
                    }
                    break;
                case MSG_FALLBACK:
                    handler.removeMessages(MSG_FALLBACK);
                    connectMqttAndProceed();
                    break;
                case MSG_VERIFIED:
                    handler.removeMessages(MSG_VERIFIED);
                    connectMqttAndProceed();
                    break;
                case MSG_REFRESH_SESSION:
                    handler.removeMessages(MSG_REFRESH_SESSION);
                    // Only a logged-in user's session is refreshed; anyone else takes the fallback
                    // path.
                    if (isLoggedIn()) {
                        refreshSession();
                    } else {
                        sendFallback();
                    }
                    break;
                case MSG_CONF_FAILED:
                    handler.removeMessages(MSG_CONF_FAILED);

                    // The fallback message is posted before the retry dialog is shown, so the
                    // dialog appears first and the message is handled once this method returns.
                    BelrafenLogUtil.i(TAG, "GET_CONF_DATA_FAIL---mRequestConfCount-----" + requestConfCount);
                    BelrafenLogUtil.i(TAG, "mRequestConfCount dialog show");
                    BelrafenLogUtil.i(TAG, "conf 服务信息异常");
                    sendFallback();

                    RetryStartExceptionDialog dialog = new RetryStartExceptionDialog(SplashActivity.this);
                    dialog.show();
                    dialog.setOnRetryStartExceptionListener(new RetryDialogListener(this, dialog));
                    break;
            }
        }
    }

    /**
     * 登出
     */
    private void logout() {
        // Clears the session, history, favourites, stored user info, youth mode, user id and
        // phone, then sends pending logs and records S4 with the logged-out values. PCDN is
        // stopped when P2P is enabled. It then opens MultifunctionActivity with CLEAR_TOP and
        // finishes.
        OAuthManager.deleteSession();
        PumpkinGlobal.getInstance().vipStatus = 4;
        //删除最近播放列表中内容
        PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
        //删除收藏列表中的内容
        PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
        LoginUserManager.getInstance().headUrl = "";
        LoginUserManager.getInstance().setUserInfo(null);
        SPUtils.getInstance().deleteData("USERINFO");
        //退出登录时，直接退出青少年模式
        SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL", false);
        UserInfoGlobal.getInstance().setUserId(0);
        UserInfoGlobal.getInstance().setPhone("");
        //把未发送的log发送到服务器
        VCLogGlobal.getInstance().checkAndSend(true);

        PumpkinGlobal.getInstance().setCommonLog(4, "0");
        VCLogGlobal.getInstance().setActionLog("S4");

        // PCDN is stopped only when the P2P flag equals 1.
        if (PumpkinAppGlobal.P2P_ENABLED == 1) {
            PcdnManager.stop("vod");
        }


        Intent intent = new Intent(this, MultifunctionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果栈中存在该Activity，则将该activity上的activity都消除掉
        startActivity(intent);
        finish();
    }


}
