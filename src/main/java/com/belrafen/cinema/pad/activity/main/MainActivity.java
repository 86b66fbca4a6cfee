/*
 * The main tabbed screen: five fragments sit behind a bottom navigation bar, and a Handler queue
 * carries app-update prompts, download-record cleanup, QR-code login and message-badge refreshes.
 * onCreate runs in a fixed order. It creates the presenter and network receivers, then reads the
 * splash intent, which may only record a tab in pendingTabIndex. It then builds the fragment list
 * and the views, applies the recorded tab, and handles the launch intent. Network callbacks and
 * presenter results reach the UI by posting MSG_ codes to messageHandler. exitPending lets the
 * back key exit only on a second press within two seconds, and that exit ends with killing the
 * process.
 */
package com.belrafen.cinema.pad.activity.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.downloadmovie.DownloadFragment;
import com.belrafen.cinema.pad.activity.home.HomeNewFragment;
import com.belrafen.cinema.pad.activity.main.presenter.MainPresenter;
import com.belrafen.cinema.pad.activity.main.presenter.MainPresenterImpl;
import com.belrafen.cinema.pad.activity.main.view.MainView;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.persioncenter.MineFragment;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.CollectDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.HistoryDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.activity.search.SearchNewFragment;
import com.belrafen.cinema.pad.activity.search.fragments.ProjectionHallFragment;
import com.belrafen.cinema.pad.activity.web.WebViewDialog;
import com.belrafen.cinema.pad.activity.youngmodel.YoungSelectModelActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.download.DownloadAppService;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.entity.DispatchCDNStatusEntity;
import com.belrafen.cinema.pad.entity.DispatchCDNStatusResult;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.receiver.NotificationBarEvent;
import com.belrafen.cinema.pad.utils.CheckClipboardUtils;
import com.belrafen.cinema.pad.utils.CheckUpdateUtils;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.NetworkConnectChangedReceiver;
import com.belrafen.cinema.pad.utils.PumpkinHandleServiceManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.cinema.pad.view.customdialog.InternationalRenewDialog;
import com.belrafen.cinema.pad.zxing.app.CaptureActivity;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.pumpkin_network.NetBroadCastReceiver;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import com.belrafen.vcinemalibrary.utils.Utils;
import com.belrafen.vcmessage.lib_message.entity.GetRemindNavigationListResult;
import com.belrafen.vcmessage.lib_message.manager.PumpkinMessagesManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     @desc   : 首页
 * </pre>
 */
public class MainActivity
        extends PumpkinNoSwipBaseActivity
        implements
        View.OnClickListener,
        MainView {

    /**
     * Message codes only need to differ from one another inside MessageHandler's switch. This one
     * reaches an empty case and has no effect.
     */
    private static final int MSG_RESERVED = 10009;
    /**
     * Sent once from onCreate. The handler then marks half-finished downloads whose files are
     * gone, and offers to open the cache tab when offline.
     */
    private static final int MSG_CHECK_DOWNLOADS = 10002;
    static final int MSG_IDLE = 10007;
    /**
     * Carries an AppInfo in msg.obj. It comes either from the presenter result in getNewApp or
     * from the cached copy in onCreate, and drives the update-prompt counting in the handler.
     */
    private static final int MSG_APP_INFO = 10003;
    static final int MSG_UPDATE_BADGE = 10008;
    /**
     * The handler passes true to startDownLoadAppService for this code and false for
     * MSG_DOWNLOAD_APP. In both cases the download uses the appInfo field stored by the last
     * MSG_APP_INFO.
     */
    static final int MSG_DOWNLOAD_APP_FORCE = 10005;
    /**
     * Request code for CaptureActivity. onActivityResult matches it to post the scanned text as
     * MSG_LOGIN_BY_QR.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    /**
     * 二维码登陆
     */
    private static final int MSG_LOGIN_BY_QR = 2;
    /**
     * Checked in onActivityResult and again in handleFileChooserResult, which ignores any other
     * code. Results go to the feedback dialog held by mineFragment.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 10000;

    /**
     * 底部导航栏
     */
    private LinearLayout homeLayout;//首页
    private LinearLayout classifyLayout;//分类
    private LinearLayout findLayout;//发现
    private LinearLayout searchLayout;//搜索
    private RelativeLayout mineLayout;//我的
    private LinearLayout cacheLayout;//缓存

    /**
     * 消息角标
     */
    TextView messageNumText;//消息数目

    /**
     * When NavigationIconManager has no loaded data, updateBottomTab recolours these image/text
     * pairs by hand. initViews also hands them to that manager.
     */
    private ImageView homeImage;
    private ImageView classifyImage;
    private ImageView findImage, searchImage;
    private ImageView cacheImage;
    private ImageView mineImage;
    private TextView homeText;
    private TextView classifyText;
    private TextView findText;
    private TextView searchText;
    private TextView cacheText;
    private TextView mineText;

    /**
     * Fragment
     */
    private HomeNewFragment homeFragment;
    /**
     * Kept as a field for two reasons. File-chooser results are delivered to its feedback dialog,
     * and MSG_UPDATE_BADGE asks it to refresh its message count.
     */
    MineFragment mineFragment;
    /**
     * The fragment on screen. switchFragment passes it to hide(), so it must be set, which
     * initViews does with the home fragment, before any tab switch runs.
     */
    private Fragment currentFragment;

    /**
     * 退出
     */
    private boolean exitPending = false;//退出应用状态
    /**
     * Order defines the tab indices used everywhere: 0 home, 1 search, 2 projection hall, 3
     * downloads, 4 mine. onClick, pendingTabIndex and the TO_KEY extra all index into this list.
     */
    List<Fragment> fragments = new ArrayList<>();//菜单Fragment
    /**
     * Posted 2000 ms after the first back press. The handler then clears exitPending, so a later
     * single press only shows the hint again.
     */
    static final int MSG_RESET_EXIT = 10001;//退出应用

    /**
     * CDN
     */
    private MainPresenter presenter;
    /**
     * The handler first queries the equipment count. It then starts the update download on Wi-Fi,
     * shows the mobile-data prompt on mobile-only networks, and does nothing otherwise.
     */
    static final int MSG_CHECK_UPDATE = 100010;
    static final int MSG_DOWNLOAD_APP = 10004;
    /**
     * The handler reads navigationResult for this code, copies total_num into the global count and
     * redraws the badge.
     */
    static final int MSG_REFRESH_NAV_NUM = 10006;

    /**
     * 应用升级
     */
    AppInfo appInfo;

    /**
     * 设备状态
     */
    CheckEquipmentsDialog equipmentsDialog;

    /**
     * 网络变化
     */
    private NetworkConnectChangedReceiver networkReceiver;
    /**
     * Created and registered only on API 24 and above, so onDestroy checks it for null before
     * unregistering.
     */
    private NetBroadCastReceiver netBroadcastReceiver;
    /**
     * Shown only when there are no messages and the IS_USE_SPEED_FUNCTION preference is false. Any
     * positive message count in updateMessageBadge hides it.
     */
    private TextView labNumText;//实验室数目

    /**
     * 是否显示分类列表
     */
    public static boolean isShowCateGory = false;
    /**
     * Read by the MSG_REFRESH_NAV_NUM case. When it or its content is null, that case leaves the
     * message badge hidden and returns.
     */
    GetRemindNavigationListResult navigationResult;
    boolean pendingFlag = false;
    /**
     * Created while the activity is constructed, so its Handler binds to that thread's Looper and
     * every handleMessage runs there with the views.
     */
    MessageHandler messageHandler = new MessageHandler(this);
    /**
     * Replaced by the list from mloadOperator each time MSG_CHECK_DOWNLOADS runs. Entries are
     * edited in place while their state is reconciled.
     */
    private List<VideoDownloadInfo> downloadInfos = new ArrayList<>();

    /**
     * 续费
     */
    RenewDialog renewDialog;
    /**
     * Taken from PumpkinGlobal in checkSplashIntent. SPLASH_JUMP_TYPE inside it selects what the
     * main screen does first.
     */
    Intent splashIntent = null;
    /**
     * -1 means no pending tab. checkSplashIntent sets 4 and handleShortcut sets 3 before the
     * fragments exist, and onCreate applies and clears it right after initViews.
     * handleLaunchIntent sets it when it switches tabs itself.
     */
    int pendingTabIndex = -1;
    /**
     * 引导页跳转类型
     */
    private int splashJumpType = 0;

    /**
     * 请求云推消息通知列表
     */
    private void loadRemindNavigationList() {
        // Any failure while building the signature or request is printed and dropped, so onResume
        // carries on without the notice list.
        try {
            UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
            // With no logged-in user there is no id to sign, so no request is sent.
            if (userInfo == null) {
                return;
            }
            //用户id
            int user_id = userInfo.user_id;
            //应用版本号
            String version = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
            //时间戳
            long timpstr = DateTools.getServerVerifyTimeMillis();
            //api路径
            String method_url = "/notice/get_remind_navigation_list/" + user_id;
            //nonce
            String nonce = StringUtils.genNonceStr();
            //签名
            String sign = StringUtils.apiSignature("GET", method_url, "JSON", user_id + "", nonce, version, timpstr, null);
            //请求接口
            PumpkinMessagesManager.getInstance().
                    getRemindNavigationList("", timpstr, nonce, sign, new RemindNavigationCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Overseas builds ask the international user endpoint; all others go through
        // RequestManager.user. Each has its own callback.
        if (PumpkinGlobal.getInstance().isOverseas) {
            RequestManager.get_international_user(new UserInfoSpeedCallback(this));
        } else {
            RequestManager.user("", new UserInfoVipCallback(this));
        }
    }


    /**
     * 绑定推送信息
     */
    final void bindCloudPush() {
        // IS_BIND_ALIPUSH makes binding happen once per install. The flag is saved as soon as the
        // bind calls are issued, without waiting for their callbacks.
        boolean isPush = SPUtils.getInstance().getBoolean("IS_BIND_ALIPUSH");
        if (!isPush) {
            final CloudPushService pushService = PushServiceFactory.getCloudPushService();
            //将手机号和云推消息绑定
            UserInfoGlobal userInfoGlobal = UserInfoGlobal.getInstance();
            String phone = userInfoGlobal.getPhone();
            // Phone binding is skipped when no phone number is stored. Account binding below is
            // attempted on its own either way.
            if (!TextUtils.isEmpty(phone)) {
                //绑定手机号方式
                pushService.bindPhoneNumber(String.valueOf(phone), new AliPushBindPhoneCallback(this, pushService));
            }

            //绑定账户方式
            String str = String.valueOf(userInfoGlobal.getUserId());
            if (!TextUtils.isEmpty(str)) {
                pushService.bindAccount(String.valueOf(str), new AliPushBindAccountCallback(this, pushService));
            }
            // Written after both bind calls so a later call to bindCloudPush returns at once.
            SPUtils.getInstance().saveBoolean("IS_BIND_ALIPUSH", true);
        }
    }

    /**
     * 处理启动时意图
     */
    private void handleLaunchIntent() {
        // When isWxWake is true, the extraMap payload goes straight to
        // PumpkinHandleServiceManager.jumpPage and nothing else here runs.
        String intentData = getIntent().getStringExtra("extraMap");
        boolean isBack = getIntent().getBooleanExtra("isWxWake", false);
        if (isBack) {
            PumpkinHandleServiceManager serviceManager = new PumpkinHandleServiceManager();
            serviceManager.jumpPage(this, intentData);
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // RouterActivity's main-page routes name the tab to open under TO_KEY.
            int tabIndex = intent.getIntExtra("TO_KEY", -1);
            // Only indices 1 to size−1 switch tabs; with five fragments that is 1–4. Index 0 is
            // skipped, and it is the tab initViews already shows.
            if (tabIndex > 0 && tabIndex < fragments.size()) {
                pendingTabIndex = tabIndex;
                switchFragment(fragments.get(tabIndex));
                updateBottomTab(tabIndex);
            }
            // A non-null extraMap is treated as a tapped notification. It is opened through
            // NotificationBarEvent with the application's base context.
            String msg = intent.getStringExtra("extraMap");
            if (msg != null) {
                NotificationBarEvent event = new NotificationBarEvent();
                event.openNotification(PumpkinApplication.getInstance().getBaseContext(), intent.getStringExtra("extraMap"));
            }
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // The home fragment is reused if one already exists. The list is appended in tab order, so
        // these adds must stay in the order that onClick indices expect.
        if (homeFragment == null) {
            homeFragment = new HomeNewFragment();
        }
        fragments.add(homeFragment);
        SearchNewFragment searchFragment = new SearchNewFragment();
        fragments.add(searchFragment);
        ProjectionHallFragment projectionHallFragment = new ProjectionHallFragment();
        projectionHallFragment.setViewSource("-98");
        fragments.add(projectionHallFragment);
        DownloadFragment downloadFragment = new DownloadFragment();
        fragments.add(downloadFragment);
        mineFragment = new MineFragment();
        fragments.add(mineFragment);
        // The home fragment calls back here. When the APP_WIDGET_IS_OPEN preference is set, an
        // APPWIDGET_UPDATE broadcast with no target component is sent so widgets can refresh.
        homeFragment.setHomeInterface(() -> {
            boolean isAddWidget = SPUtils.getInstance().getBoolean("APP_WIDGET_IS_OPEN");
            if (isAddWidget) {
                Intent widgetUpdateIntent = new Intent();
                //到广播接收者的广播
                widgetUpdateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                sendBroadcast(widgetUpdateIntent);
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // The label margin scales 12 px from a 768 px reference to the shorter screen side. For a
        // 1200×1920 screen in either orientation, 12·1200/768 = 18.75, which integer division
        // makes 18.
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int spHeight = 12 * screenHeight / 768;
        int screenWidth = ScreenUtils.getScreenWidth(this);
        if (screenWidth < screenHeight) {
            spHeight = 12 * screenWidth / 768;
        }
        homeLayout = findViewById(R.id.ll_main_home);
        homeLayout.setOnClickListener(this);
        homeImage = findViewById(R.id.image_main_home);
        homeText = findViewById(R.id.text_main_home);
        // Each label gets fresh wrap-content LayoutParams with that top margin, replacing the
        // params from the layout file.
        LinearLayout.LayoutParams homeParaText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        homeParaText.topMargin = spHeight;
        homeText.setLayoutParams(homeParaText);
        classifyLayout = findViewById(R.id.ll_main_classify);
        classifyLayout.setOnClickListener(this);
        classifyImage = findViewById(R.id.image_main_classify);
        classifyText = findViewById(R.id.text_main_classify);
        LinearLayout.LayoutParams classifyParaText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        classifyParaText.topMargin = spHeight;
        classifyText.setLayoutParams(classifyParaText);
        findLayout = findViewById(R.id.ll_main_find);
        findLayout.setOnClickListener(this);
        findImage = findViewById(R.id.image_main_find);
        findText = findViewById(R.id.text_main_find);
        LinearLayout.LayoutParams findParaText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        findParaText.topMargin = spHeight;
        findText.setLayoutParams(findParaText);
        searchLayout = findViewById(R.id.ll_main_search);
        searchLayout.setOnClickListener(this);
        searchImage = findViewById(R.id.image_main_search);
        searchText = findViewById(R.id.text_main_search);
        LinearLayout.LayoutParams searchParaText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        searchParaText.topMargin = spHeight;
        searchText.setLayoutParams(searchParaText);
        mineLayout = findViewById(R.id.ll_main_mine);
        mineLayout.setOnClickListener(this);
        mineImage = findViewById(R.id.image_main_mine);
        mineText = findViewById(R.id.text_main_mine);
        LinearLayout.LayoutParams mineParaText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mineParaText.topMargin = spHeight;
        mineText.setLayoutParams(mineParaText);
        messageNumText = findViewById(R.id.tv_main_message_num);
        labNumText = findViewById(R.id.tv_main_lab_num);
        cacheLayout = findViewById(R.id.ll_main_cache);
        cacheLayout.setOnClickListener(this);
        cacheImage = findViewById(R.id.image_main_cache);
        cacheText = findViewById(R.id.text_main_cache);
        LinearLayout.LayoutParams cacheParaText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cacheParaText.topMargin = spHeight;
        cacheText.setLayoutParams(cacheParaText);
        // add fragments
        getSupportFragmentManager().beginTransaction().add(R.id.home_container, fragments.get(0)).show(fragments.get(0)).commit();
        currentFragment = fragments.get(0);
        // Home starts styled as selected, to match currentFragment being fragments[0].
        homeImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home_selected));
        homeText.setTextColor(getResources().getColor(R.color.color_efefef));

        //初始化动态图标
        NavigationIconManager navigationIconManager = NavigationIconManager.getInstance();
        // Once the manager reports its data loaded, updateBottomTab hands tab styling to it
        // instead of the hard-coded drawables.
        navigationIconManager.init(this, homeText, searchText, findText, cacheText, mineText, homeImage, searchImage, findImage, cacheImage, mineImage, new NavigationIconSuccessListener(this));
    }

    /**
     * 检查少儿模式
     */
    final void checkYoungModel() {
        //检查少儿模式是否开启
        boolean isShowYoungModelDialog = SPUtils.getInstance().getBoolean("IS_SHOW_YOUNG_MODEL");
        // The prompt flow runs only when IS_SHOW_YOUNG_MODEL is false.
        if (!isShowYoungModelDialog) {
            boolean isReminderYoungModel = SPUtils.getInstance().getBoolean("REMINDER_YOUNG_MODEL");
            //如果默认提醒开启,判断时间是否已经过了
            if (isReminderYoungModel) {
                //获取退出消失时间
                long exitTime = SPUtils.getInstance().getLong("EXIT_YOUNG_MODEL_TIME");
                // Converts a day count to milliseconds. For 7 days: 7·24·60·60·1000 = 604,800,000.
                long teenagerTime = PumpkinAppGlobal.teenager_appear_time * 24 * 60 * 60 * 1000;
                long validationTime = DateTools.getServerVerifyTimeMillis();
                // Returns while the time since the stored exit time is still inside the window. A
                // window of 0 never returns here, so the selection screen always opens.
                if (validationTime - exitTime <= teenagerTime && teenagerTime != 0) {
                    return;
                }
            }
            logoutUser();
            //开启跳转
            logoutUser();
            // Opens YoungSelectModelActivity in a new task with CLEAR_TOP and finishes this
            // screen. It is skipped when the activity is already finishing.
            if (!isFinishing()) {
                logoutUser();
                Intent intentPage = new Intent(MainActivity.this, YoungSelectModelActivity.class);
                intentPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentPage);
                logoutUser();
                finish();
            }
        }
    }

    /**
     * 显示种子
     */
    final void showSeedDialog() {
        // The URL is the stored SEED_CONSUME_URL plus a user_id query parameter taken from
        // UserInfoGlobal.
        String loadUrl = SPUtils.getInstance().getString("SEED_CONSUME_URL") + "?user_id=" + UserInfoGlobal.getInstance().getUserId();
        WebViewDialog webViewDialog = new WebViewDialog(MainActivity.this, loadUrl, 1016, 1200, true);
        webViewDialog.isShowLeftText(true);
        webViewDialog.show();
    }

    /**
     * 注册网络
     */
    private void registerNetworkReceiver() {
        // Registered at runtime only on Android 7.0 and above. From that release,
        // CONNECTIVITY_CHANGE reaches only runtime-registered receivers, not manifest-declared
        // ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //注册广播监听
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            netBroadcastReceiver = new NetBroadCastReceiver();
            registerReceiver(netBroadcastReceiver, intentFilter);
        }
    }

    /**
     * 扫描二维码登陆页面
     */
    private void startScan() {
        // Without camera permission, this call only requests it, with MSG_LOGIN_BY_QR as the
        // request code, and does not open the scanner. The user must trigger scanning again.
        if (!Utils.isGranted(MainActivity.this, android.Manifest.permission.CAMERA)) {
            //检查是否有权限，没有权限会去弹出系统dialog文件
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.CAMERA}, MSG_LOGIN_BY_QR);
            //如果有权限直接跳到扫描页面
        } else {
            //判断摄像头是否可用
            if (!Utils.cameraIsCanUse()) {
                // If the camera cannot be opened, a toast is shown for 2000 ms and no scanner
                // starts.
                ToastUtil.showToast(R.string.camera_parameters_tips, 2000);
                return;
            }
            startActivityForResult(new Intent(MainActivity.this, CaptureActivity.class),
                    REQUEST_CODE_SCAN);
        }
    }

    /**
     * 处理快捷键
     */
    private void handleShortcut() {
        //判断意图
        Intent intent = getIntent();
        // -1 means the launch did not come from a shortcut. Cases 0–3 and 5–8 run the same four
        // actions and differ only in the action-log code they record.
        int shortCutCode = intent.getIntExtra("SHORT_CUT_INDEX", -1);
        BelrafenLogUtil.d("short_test", "shortCutCode:" + shortCutCode);
        if (shortCutCode > -1) {
            switch (shortCutCode) {
                case 0://点播播放记录
                    new HistoryDialog(MainActivity.this).show();
                    VCLogGlobal.getInstance().setActionLog("ZJ5");
                    break;
                case 1://点播收藏
                    new CollectDialog(MainActivity.this).show();
                    VCLogGlobal.getInstance().setActionLog("ZJ6");
                    break;
                case 2://点播扫码
                    startScan();
                    VCLogGlobal.getInstance().setActionLog("ZJ7");
                    break;
                case 3://点播下载
                    // The downloads tab cannot be shown yet because the fragments are not built.
                    // The index is stored and onCreate switches to it after initViews.
                    pendingTabIndex = 3;
                    VCLogGlobal.getInstance().setActionLog("ZJ8");
                    break;
                case 4://点播播放
                    int movieId = intent.getIntExtra("MOVIE_ID", -1);
                    int movieType = intent.getIntExtra("MOVIE_TYPE", -1);
                    String categoryId = intent.getStringExtra("CATEGORY_ID");
                    // A detail page opens only when both MOVIE_ID and MOVIE_TYPE are positive.
                    // Otherwise shortcut 4 does nothing.
                    if (movieId > 0 && movieType > 0) {
                        Intent intentMovie = new Intent(MainActivity.this, NewMovieDetailActivity.class);
                        intentMovie.putExtra("MOVIE_ID", movieId);
                        intentMovie.putExtra("MOVIE_TYPE", movieType);
                        intentMovie.putExtra("CATEGORY_ID", categoryId);
                        intentMovie.putExtra("FROM_PAGE_CODE", "X3");
                        intentMovie.putExtra("MOVIE_POSITION", 0);
                        intentMovie.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intentMovie);
                    }
                    break;
                case 5://点播播放记录
                    new HistoryDialog(MainActivity.this).show();
                    VCLogGlobal.getInstance().setActionLog("ZJ1");
                    break;
                case 6://点播收藏
                    new CollectDialog(MainActivity.this).show();
                    VCLogGlobal.getInstance().setActionLog("ZJ2");
                    break;
                case 7://点播扫码
                    startScan();
                    VCLogGlobal.getInstance().setActionLog("ZJ3");
                    break;
                case 8://点播下载
                    pendingTabIndex = 3;
                    VCLogGlobal.getInstance().setActionLog("ZJ4");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 查询设备状态
     */
    public void check_equipment_count() {
        // The same home page code is sent with the equipment query. The result goes to
        // EquipmentStatusCallback.
        String page_code = "pumpkin://belrafen.cn/epg/home/index";
        //请求接口
        RequestManager.get_equipment_count(page_code, new EquipmentStatusCallback(this));
    }

    /**
     * 获取CDN调度状态成功
     *
     * @param result 结果
     */
    @Override
    public void getDispatchCdnStatusSuccess(DispatchCDNStatusResult result) {
        //已获取CDN调度状态
        PumpkinAppGlobal.isGetDispatchCdn = true;
        // The flag is set before any checks, so even a null or empty reply stops onResume from
        // asking for the CDN status again.
        if (result == null) {
            return;
        }
        //CDN状态
        DispatchCDNStatusEntity cdnStatus = result.content;
        if (cdnStatus == null) {
            return;
        }
        //CDN类型
        String type = cdnStatus.cdn_type;
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // PCDN is started only when the type equals ALIYUN_CDN, ignoring case, and the status flag
        // is true.
        if (type.equalsIgnoreCase("ALIYUN_CDN")
                && result.content.status) {
            PumpkinAppGlobal.getInstance().initPCDN();
        }
    }

    /**
     * 查询新版本成功
     *
     * @param newAppInfo 查询结果
     */
    @Override
    public void getNewApp(AppInfoEntity newAppInfo) {
        // The content is posted rather than handled here, so the update-prompt rules in
        // MSG_APP_INFO run on the handler's thread.
        if (newAppInfo == null) {
            return;
        }
        //发送消息
        Message msg = messageHandler.obtainMessage();
        msg.what = MSG_APP_INFO;
        msg.obj = newAppInfo.content;
        messageHandler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BelrafenLogUtil.e("mtest_main", requestCode + "<<<<requestCode");
        if (requestCode == REQUEST_CODE_SCAN) {//扫码
            // A cancelled scan returns null data and is ignored. Otherwise the raw scanned text
            // goes to MSG_LOGIN_BY_QR, which pulls out the k parameter.
            if (data != null) {
                String result = data.getStringExtra("SCAN_RESULT");
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_LOGIN_BY_QR;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        } else if (requestCode == 2001) {
            //点播结束返回数据
            if (data != null) {
                // For the 2001 request the returned CollectState is only logged. The home
                // fragment's current state is the fallback value.
                if (homeFragment != null) {
                    BelrafenLogUtil.e("mtest_main", data.getIntExtra("CollectState", homeFragment.getMCollectState()) + "<<<<<<<<mCollectState");
                }
            }
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER) {//文件选择
            // A pending upload callback must exist on the feedback dialog. Without one, there is
            // nothing to deliver the chosen file to.
            if (mineFragment != null && mineFragment.getFeedbackDialog() != null) {

                //获取文件地址
                if (mineFragment.getFeedbackDialog().getUploadMessage() != null || mineFragment.getFeedbackDialog().getUploadMessageAboveL() != null) {
                    // Cancelled choosers, or ones that return no intent, produce null, so the
                    // single-URI callback still gets called.
                    Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                    if (mineFragment.getFeedbackDialog()
                            .getUploadMessageAboveL() != null) {
                        // The multi-URI callback takes precedence and is handled in
                        // handleFileChooserResult, which also reads any multi-select ClipData.
                        handleFileChooserResult(requestCode, resultCode, data);
                    } else if (mineFragment.getFeedbackDialog().getUploadMessage() != null) {
                        mineFragment.getFeedbackDialog().getUploadMessage().onReceiveValue(result);
                        // Cleared after delivery so a later result is not sent to a callback that
                        // has already received a value.
                        mineFragment.getFeedbackDialog().setUploadMessage(null);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows the exit hint and arms exitPending for 2000 ms. A second press
        // inside that window tears everything down.
        if (!exitPending) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            exitPending = true;
            messageHandler.sendEmptyMessageDelayed(MSG_RESET_EXIT, 2000);
        } else {
            VCLogGlobal.getInstance().release(this);
            super.onBackPressed();
            if (DownloadManager.getInstance().isDownloading) DownloadManager.getInstance().cancel(13);
            exitPending = false;
            ToastUtil.cancelToast();
            // All tracked activities are stopped before the SDKs are released and the process is
            // killed.
            BaseApplication.StopAllActivity();

            //释放友盟分享
            UMShareAPI.get(MainActivity.this).release();
            DataUtils.getEndDownloadLogData(null, "");
            if (PumpkinGlobal.getInstance() != null) {
                if (PumpkinGlobal.getInstance().mMQTT != null) {
                    PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();
                }
            }
            try {
                // PCDN is stopped and exited under the same P2P_ENABLED check that started it in
                // onCreate.
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }
                MobclickAgent.onKillProcess(MainActivity.this);
                //恢复自动亮度设置
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                // awaitTermination only waits, for up to 300 ms, to give pooled tasks time to
                // finish. InterruptedException from it is caught below.
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Killing the process ends the teardown. Nothing after this line runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 底部导航栏点击
     */
    @Override
    public void onClick(View view) {
        // Each bottom tab logs its action code, then switches to the fragment at the matching
        // index and restyles the bar. The case order mirrors the fragments list.
        switch (view.getId()) {
            case R.id.ll_main_home:
                VCLogGlobal.getInstance().setActionLog("ZD6");
                switchFragment(fragments.get(0));
                updateBottomTab(0);
                break;
            case R.id.ll_main_search:
                VCLogGlobal.getInstance().setActionLog("ZD7");
                switchFragment(fragments.get(1));
                updateBottomTab(1);
                break;
            case R.id.ll_main_find:
                VCLogGlobal.getInstance().setActionLog("ZD8");
                switchFragment(fragments.get(2));
                updateBottomTab(2);
                break;
            case R.id.ll_main_cache:
                VCLogGlobal.getInstance().setActionLog("ZD9");
                switchFragment(fragments.get(3));
                updateBottomTab(3);
                break;
            case R.id.ll_main_mine:
                VCLogGlobal.getInstance().setActionLog("ZD10");
                switchFragment(fragments.get(4));
                updateBottomTab(4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Created first because onCreate later calls presenter.getNewApp and onResume calls
        // getDispatchCdnStatus.
        presenter = new MainPresenterImpl(this);
        //检查本地mp4文件
        checkLocalMp4(false);
        //注册网络
        registerNetworkReceiver();
        //检查意图
        checkSplashIntent();
        //是否支持hdr
        checkIsSupportHdr();
        //初始化Fragment
        initFragments();
        //加载用户信息
        loadUserInfo();
        //初始化页面
        initViews();
        // A tab that checkSplashIntent recorded (download shortcut, splash jump) opens now that the
        // fragments exist.
        if (pendingTabIndex > -1) {
            switchFragment(fragments.get(pendingTabIndex));
            updateBottomTab(pendingTabIndex);
            // Cleared so the recorded tab is applied only once.
            pendingTabIndex = -1;
        }
        //处理启动时意图
        handleLaunchIntent();
        //加载PCdn
        if (PumpkinAppGlobal.P2P_ENABLED == 1) {//PCDN sdk初始化
            // Started only when P2P_ENABLED is 1. onBackPressed stops and exits the same "vod"
            // instance under the same condition.
            PcdnManager.start(MainActivity.this, "vod", "YOUR_PCDN_TOKEN", null, null, null);
        }
        //开启Handler
        messageHandler.sendEmptyMessage(MSG_CHECK_DOWNLOADS);
        PumpkinGlobal.getInstance().wifiDownloadTag = true;
        LoginUserManager loginUserManager = LoginUserManager.getInstance();
        String channel = loginUserManager.channel;
        String version = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
        UserInfoGlobal userInfoGlobal = UserInfoGlobal.getInstance();
        String uuImei = userInfoGlobal.getmDeviceId();
        String device_info = DeviceUtils.getDeviceInfo();
        int userId = userInfoGlobal.getUserId();
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        // Stays empty when no user is logged in, since initData receives it as is.
        String user_phone_noscreat = "";
        if (userInfo != null) {
            user_phone_noscreat = userInfo.user_phone_noscreat;
        }
        //初始化云推数据
        PumpkinMessagesManager.getInstance().initData(channel, version, uuImei,
                device_info, userId, PumpkinParameters.platform +
                "", PumpkinParameters.platform_name, PumpkinParameters.api_version,
                SPUtils.getInstance().getString("session_id"),
                SPUtils.getInstance().getString("client_id"), user_phone_noscreat);
        //云推消息通知列表
        try {//请求后台
            // This request signs the path with the id from UserInfoGlobal and sends the home page
            // code. loadRemindNavigationList sends an empty page code with the id from
            // LoginUserManager.
            String method_url = "/notice/get_remind_navigation_list/" + userId;
            long timpstam = DateTools.getServerVerifyTimeMillis();
            String nonce = StringUtils.genNonceStr();
            String sign = StringUtils.apiSignature("GET", method_url, "JSON", userId + "", nonce, version, timpstam, null);
            String page_code = "pumpkin://belrafen.cn/epg/home/index";
            PumpkinMessagesManager.getInstance().getRemindNavigationList(page_code, timpstam, nonce, sign, new RemindNavigationListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //注册网络变化监听
        networkReceiver = new NetworkConnectChangedReceiver();
        // The receiver listens for connectivity and Wi-Fi state actions. It is created here
        // because onResume sets its listener and onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(networkReceiver, filter);
        //获取缓存的版本信息
        boolean isGetAppInfoSuccess = PumpkinGlobal.getInstance().isGetAppInfoSuccess();
        //如果当前不存在缓存
        if (!isGetAppInfoSuccess) {//获取最新的版本信息
            // With no cached result, the presenter fetches version info and the answer comes back
            // through getNewApp. Otherwise the cached AppInfo, if present, is posted straight to
            // the handler.
            presenter.getNewApp(channel, AppUtil.getVersionCode(MainActivity.this), PumpkinParameters.platform);
        } else {
            if (PumpkinGlobal.getInstance().getAppInfo() != null) {//检查版本
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_APP_INFO;
                msg.obj = PumpkinGlobal.getInstance().getAppInfo();
                messageHandler.sendMessage(msg);
            }
        }
        String loadUrl = PumpkinGlobal.getInstance().getDownloadUrl();
        // The splash video is saved as splash.mp4 in the app's external files directory, using the
        // URL from PumpkinGlobal.
        String path = getExternalFilesDir(null) + File.separator + "splash.mp4";
        PumpkinGlobal.getInstance().downloadVideo(loadUrl, path, 0);
        //判断会员状态
        boolean isTopActivity = isTopActivityOrVip();
        //获取剪贴版信息
        if (!isTopActivity) {
            // The clipboard is checked only when vipStatus is not 3. A recognised entry is routed
            // through jumpRouterListener to jumpRouterActivity.
            CheckClipboardUtils instance = CheckClipboardUtils.getInstance();
            CheckClipboardUtils checkClipboardUtils = instance;
            checkClipboardUtils.setJumpRouterActivityListener(jumpRouterListener);
            checkClipboardUtils.checkClipboardContent(this);
        }
        //设备提示
        equipmentsDialog = new CheckEquipmentsDialog(this);
        // The dialog is built once here with its jump-home listener. Showing it is left to
        // whatever receives the equipment status.
        equipmentsDialog.setOnJumpHomePageListener(new CheckEquipmentsJumpHomeListener(this));
    }

    /**
     * Initialised with the instance, before onCreate runs, so the clipboard check can use it. It
     * forwards the path code and tag id unchanged.
     */
    CheckClipboardUtils.JumpRouterActivityListener jumpRouterListener = (pathCode, tagId) -> jumpRouterActivity(pathCode, tagId);

    @Override
    protected void onDestroy() {
        // networkReceiver was always registered in onCreate. netBroadcastReceiver exists only on
        // API 24+, so only it needs the null check.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断会员状态
        boolean isVip = isTopActivityOrVip();
        // The notice list is reloaded on every resume, but only while vipStatus is not 3.
        if (!isVip) {//加载信息栏通知
            loadRemindNavigationList();
        }
        //设置CDN链接
        if (!PumpkinAppGlobal.isGetDispatchCdn) {
            // Asked on each resume until getDispatchCdnStatusSuccess sets isGetDispatchCdn.
            String pageCode = "pumpkin://belrafen.cn/epg/home/index";
            presenter.getDispatchCdnStatus(pageCode);
        }
        //刷新消息
        BelrafenLogUtil.d("MainActivity", "onResume----" + PumpkinGlobal.getInstance().mNavigationTotalNum);
        // The badge is redrawn from the global count so it matches any count stored while the
        // activity was in the background.
        if (messageNumText != null) {
            updateMessageBadge(PumpkinGlobal.getInstance().mNavigationTotalNum);
        }
        // A new reconnect listener replaces the old one on each resume.
        networkReceiver.setNetworkNotifyListener(new NetworkReconnectListener(this));
        if (PumpkinGlobal.getInstance().mMQTT != null) {
            BelrafenLogUtil.i("MQTTClient", "MainActivity---setOnMQTTCallbackListener----");
            // The MQTT callback is rebound on each resume so incoming messages go to this
            // activity.
            PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(new MqttMessageCallback(this));
        }
    }

    /**
     * 检查意图
     */
    private void checkSplashIntent() {
        //意图信息
        splashIntent = PumpkinGlobal.getInstance().getMainIntent();
        BelrafenLogUtil.d("zmq", "---checkSplashIntent---(splashIntent != null)--->" + (splashIntent != null));
        //获取引导页类型
        if (splashIntent != null) {
            //引导页跳转类型
            splashJumpType = splashIntent.getIntExtra("SPLASH_JUMP_TYPE", 0);
            BelrafenLogUtil.d("zmq", "---jumpType--->" + splashJumpType);
            // Type 0 starts the stored intent itself. Type 1 opens the jump URL, or the seed
            // dialog when none is given. Type 2 records the mine tab. Type 3 shows a renewal
            // dialog.
            switch (splashJumpType) {
                case 0:
                    //启动一个未使用过意图
                    startActivity(splashIntent);
                    break;
                case 1://积分
                    String integral_url = splashIntent.getStringExtra("SPLASH_JUMP_URI");
                    BelrafenLogUtil.d("zmq", "---integral_url--->" + integral_url);
                    if (!TextUtils.isEmpty(integral_url)) {
                        PumpkinHandleServiceManager serviceManager = new PumpkinHandleServiceManager();
                        // The parse-error callback is the retry path when the URL cannot be
                        // handled.
                        serviceManager.jumpPage(MainActivity.this, integral_url, new ParseErrorRetryCallback(this));
                    } else {
                        showSeedDialog();
                    }
                    break;
                case 2://索引
                    // 4 is the mine tab's index. onCreate switches to it once the fragments exist.
                    pendingTabIndex = 4;
                    break;
                case 3://会员到期
                    //国际版
                    if (PumpkinGlobal.getInstance().isOverseas) {
                        // Overseas builds use the international renew dialog, with its own dismiss
                        // listener.
                        Dialog overseaDialog = new InternationalRenewDialog(this);
                        overseaDialog.show();
                        overseaDialog.setOnDismissListener(new VipExpiryDismissListener(this));
                    } else {
                        //国内版
                        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
                        // Defaults to an empty phone when no user is logged in, so RenewDialog
                        // always gets a non-null string.
                        String userPhone = "";
                        if (userInfo != null) {
                            userPhone = userInfo.user_phone;
                        }
                        renewDialog = new RenewDialog(MainActivity.this, userPhone);
                        renewDialog.show(getSupportFragmentManager(), "Main");
                        renewDialog.setOnDismissListener(new RenewDismissListener(this));
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Without a splash intent, this part runs only when vipStatus is not 3. An empty
            // scheme code means launch shortcuts are handled; otherwise the scheme code and id are
            // routed.
            if (!isTopActivityOrVip()) {
                if (TextUtils.isEmpty(PumpkinAppGlobal.getInstance().getSchemeCode())) {
                    //处理快捷方式
                    handleShortcut();
                } else {
                    jumpRouterActivity(PumpkinAppGlobal.getInstance().getSchemeCode(), PumpkinAppGlobal.getInstance().getSchemeId());
                }
            }
        }
        // When the splash played a video, the music stream is unmuted again so later playback has
        // sound.
        if (PumpkinGlobal.getInstance().isSplashHaveVideo()) {
            //取消静音
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    /**
     * 检查更新
     */
    final void checkUpdate() {
        //检查是否提示过更新
        boolean isCheckoutUpdate = SPUtils.getInstance().getBoolean("IS_CHECKOUT_UPDATE");
        // Returns at once when IS_CHECKOUT_UPDATE is set or the network is not usable.
        if (isCheckoutUpdate) return;
        //如果网络不能用,直接返回
        if (!NetworkUtil.isNetworkValidate(MainActivity.this)) return;
        //获取更新信息
        UserInfoGlobal userInfoGlobal = UserInfoGlobal.getInstance();
        // The value compared below is the stored phone number. Empty or "0" picks the anonymous
        // getNewApp call; anything else picks getNewAppForUser with that value.
        String userId = userInfoGlobal.getPhone();
        String channels = LoginUserManager.getInstance().channel;
        String page_code = "pumpkin://belrafen.cn/setting";
        //当前未登陆用户
        if (TextUtils.isEmpty(userId) || userId.equals("0")) {
            RequestManager.getRequest(Network.getAppBaseUrl()).getNewApp(channels, AppUtil.getVersionCode(MainActivity.this), PumpkinParameters.platform, page_code)
                    .enqueue(new AppUpdateCallback(this));
        } else {//如果是登陆用户
            RequestManager.getRequest(Network.getAppBaseUrl()).getNewAppForUser(channels, AppUtil.getVersionCode(MainActivity.this), PumpkinParameters.platform, userId, page_code)
                    .enqueue(new AppUpdateCallback(this));
        }
    }

    /**
     * 更新底部导航选中状态
     *
     * @param position 选中的位置
     */
    final void updateBottomTab(int position) {
        // The blur view, when present, shows only on tab 0 while isShowCateGory is true. Every
        // other tab hides it.
        if (MainActivity.this.findViewById(R.id.home_category_list_view_blur) != null) {
            MainActivity.this.findViewById(android.R.id.content).findViewById(R.id.home_category_list_view_blur)
                    .setVisibility((position == 0 && MainActivity.isShowCateGory) ? View.VISIBLE : View.GONE);
        }
        // Once the icon manager has data it owns tab styling, and the hard-coded drawables below
        // are skipped.
        if (NavigationIconManager.getInstance().isDataLoaded()) {
            NavigationIconManager.getInstance().setCurrentIndex(position);
            return;
        }

        // The chosen tab gets its selected drawable and colour efefef, and every other pair gets
        // 9f9f9f. The classify pair is always unselected. Positions outside 0–4 change nothing.
        switch (position) {
            case 0:
                homeImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home_selected));
                homeText.setTextColor(getResources().getColor(R.color.color_efefef));
                classifyImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_classify_unselect));
                classifyText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                findImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_find_unselect));
                findText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                searchImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_search_unselect));
                searchText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                mineImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_more_unselect));
                mineText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                cacheImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_download_unselect));
                cacheText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                break;
            case 1:
                homeImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home_unselect));
                homeText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                classifyImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_classify_unselect));
                classifyText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                findImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_find_unselect));
                findText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                searchImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_search_selected));
                searchText.setTextColor(getResources().getColor(R.color.color_efefef));
                mineImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_more_unselect));
                mineText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                cacheImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_download_unselect));
                cacheText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                break;
            case 2:
                homeImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home_unselect));
                homeText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                classifyImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_classify_unselect));
                classifyText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                findImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_find_selected));
                findText.setTextColor(getResources().getColor(R.color.color_efefef));
                searchImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_search_unselect));
                searchText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                mineImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_more_unselect));
                mineText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                cacheImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_download_unselect));
                cacheText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                break;
            case 3:
                homeImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home_unselect));
                homeText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                classifyImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_classify_unselect));
                classifyText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                findImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_find_unselect));
                findText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                searchImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_search_unselect));
                searchText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                mineImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_more_unselect));
                mineText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                cacheImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_download_selected));
                cacheText.setTextColor(getResources().getColor(R.color.color_efefef));
                break;
            case 4:
                homeImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home_unselect));
                homeText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                classifyImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_classify_unselect));
                classifyText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                findImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_find_unselect));
                findText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                searchImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_search_unselect));
                searchText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                mineImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_more_selected));
                mineText.setTextColor(getResources().getColor(R.color.color_efefef));
                cacheImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_download_unselect));
                cacheText.setTextColor(getResources().getColor(R.color.color_9f9f9f));
                break;
            default:
                break;
        }
    }

    /**
     * 判断会员状态
     */
    private boolean isTopActivityOrVip() {
        // Returns true only when vipStatus equals 3. Callers use it to skip clipboard checks,
        // shortcut routing and notice reloads.
        int vipStatus = PumpkinGlobal.getInstance().vipStatus;
        boolean isVip = vipStatus == 3;
        return isVip;
    }

    /**
     * @param fragment
     * @Description: 菜单选择
     */
    void switchFragment(Fragment fragment) {
        // Choosing the tab already shown does nothing. Otherwise the current fragment is hidden,
        // and the new one is added on first use or just shown, all in one transaction.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentFragment);
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.home_container, fragment).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
        }
    }

    /**
     * 更新消息
     */
    void updateMessageBadge(int totalNum) {
        // Positive counts hide the lab badge and show the message count, capped as text: 7 shows
        // "7", 150 shows "99+". Zero or below hides the count and shows the lab badge unless
        // IS_USE_SPEED_FUNCTION is true.
        if (totalNum > 0) {
            labNumText.setVisibility(View.GONE);
            messageNumText.setVisibility(View.VISIBLE);
            if (totalNum > 99) {
                messageNumText.setText("99+");
            } else {
                messageNumText.setText(totalNum + "");
            }
        } else {
            messageNumText.setVisibility(View.GONE);
            //speed网络
            boolean isWifi = SPUtils.getInstance().getBoolean("IS_USE_SPEED_FUNCTION");
            if (isWifi) {
                labNumText.setVisibility(View.GONE);
            } else {
                labNumText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the scanned key to login_by_qr_code with the user page code. LoginByQrCodeCallback
     * receives the response.
     */
    private void isTopActivity(String qrcode_key) {
        RequestManager.login_by_qr_code("pumpkin://belrafen.cn/user", qrcode_key, new LoginByQrCodeCallback(this));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Returns without calling anything when the feedback dialog or its multi-URI callback is
        // gone.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (mineFragment == null || mineFragment.getFeedbackDialog() == null || mineFragment.getFeedbackDialog()
                    .getUploadMessageAboveL() == null) {
                return;
            }

            // Stays null for a cancelled chooser, and the callback still receives that null.
            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                //多选时的文件地址
                if (clipData != null) {
                    // Multi-select results come as ClipData and fill the array one URI per item.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                //这个就是选择照片的地址
                if (dataString != null) {
                    // A non-null data string replaces the array with that single URI. For example,
                    // three clip items plus a data string deliver one URI.
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            mineFragment.getFeedbackDialog().getUploadMessageAboveL().onReceiveValue(results);

            // Cleared after delivery so a later chooser result starts with a fresh callback.
            mineFragment.getFeedbackDialog().setUploadMessageAboveL(null);
        }
    }


    /**
     * @Description: 执行消息
     */
    class MessageHandler extends Handler {
        final MainActivity mainActivity = MainActivity.this;
        /**
         * The activity is held weakly. Queued messages that outlive it see null and are dropped at
         * the guard below.
         */
        private WeakReference<MainActivity> activityRef = null;

        public MessageHandler(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            // Most cases first remove queued messages with their own code, so a burst of the same
            // request is handled once.
            switch (msg.what) {
                case MSG_RESERVED://预留
                    break;
                case MSG_IDLE://空消息
                    messageHandler.removeMessages(MSG_IDLE);
                    break;
                case MSG_RESET_EXIT://取消退出
                    messageHandler.removeMessages(MSG_RESET_EXIT);
                    exitPending = false;
                    break;
                case MSG_CHECK_DOWNLOADS://加载缓存
                    messageHandler.removeMessages(MSG_CHECK_DOWNLOADS);
                    // For each record whose file is missing, downloadSize is non-zero and below
                    // fileSize, and state is not 4, the state is set to 2 in memory and in the
                    // store. For example: fileSize 100, downloaded 40, file deleted.
                    downloadInfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    if (downloadInfos == null) {
                        // No records means no reconcile and no dialog; the return leaves
                        // handleMessage.
                        return;
                    }
                    boolean isNeedNotify = false;
                    for (DownloadInfo downloadInfo : downloadInfos) {
                        File saveFile = downloadInfo.saveFile;
                        if (saveFile == null || !saveFile.exists()) {
                            long downloadSize = downloadInfo.downloadSize;
                            if (downloadSize != 0 && downloadInfo.fileSize > downloadSize && downloadInfo.state != 4) {
                                downloadInfo.state = 2;
                                PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.downloadUrl, 2);
                            }
                        }
                        if (downloadInfo.getState() == 4) {
                            isNeedNotify = true;
                        }
                    }
                    //断网情况
                    boolean isNetWork = NetworkUtil.isNetworkValidate(activity);
                    // The cache dialog appears only when the network is down and at least one
                    // record has state 4.
                    if (!isNetWork && isNeedNotify) {
                        final ConfirmDialog dialog = new ConfirmDialog(activity, R.string.ask_go_to_cache,
                                R.string.go_cache, R.string.donot_go);
                        dialog.show();
                        dialog.setClicklistener(new CacheDialogListener(this, dialog));
                    }
                    break;
                case MSG_APP_INFO://检查新版本
                    messageHandler.removeMessages(MSG_APP_INFO);
                    // Stored in the field so a later MSG_DOWNLOAD_APP or MSG_DOWNLOAD_APP_FORCE
                    // downloads this version.
                    appInfo = (AppInfo) msg.obj;
                    if (appInfo == null) return;
                    // APP_UPDATE_TIMES counts prompts shown for APP_UPDADE_VERSION, the last
                    // version prompted.
                    int upTime = SPUtils.getInstance().getInt("APP_UPDATE_TIMES");
                    int preVersion = SPUtils.getInstance().getInt("APP_UPDADE_VERSION");
                    if (appInfo.species == null) return;
                    // When the same version has been prompted 5 times and the update is not
                    // forced, nothing is shown.
                    if (appInfo.species != null
                            && Integer.valueOf(appInfo.species) == preVersion
                            && upTime == 5
                            && appInfo.isForceUpdate != 1) {
                        return;
                    }
                    if (Integer.valueOf(appInfo.species) > preVersion) {//新版存在标识
                        // apkName keeps the leading slash: a path ending "a/b/c.apk" gives
                        // "/c.apk". A stale file with that name in the files directory is deleted
                        // and the count starts over.
                        String apkName = appInfo.path.substring(appInfo.path.lastIndexOf("/"));
                        File file = new File(getFilesDir(), apkName);
                        if (file.exists()) {
                            file.delete();
                        }
                        upTime = 0;
                        SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", upTime);
                    }
                    //是否已显示新版本弹窗
                    boolean isNew = PumpkinGlobal.getInstance().isShowNewAppVersionDialog();
                    //如果有新版本进行更新
                    if (!isNew) {
                        // Installed code 120, species 125, count 4, not forced: the count becomes
                        // 5 and the dialog shows. The next run with 125 returns at the 5-prompt
                        // check. Forced updates reset the count to 0, so they are prompted every
                        // time.
                        if (Integer.valueOf(appInfo.species) > AppUtil.getVersionCode(activity)
                                && upTime < 5) {
                            //更新提示次数
                            if (appInfo.isForceUpdate != 1) {//非强制
                                upTime++;
                                SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", upTime);
                            } else {
                                SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                            }
                            SPUtils.getInstance().saveInt("APP_UPDADE_VERSION", Integer.valueOf(appInfo.species));
                            final CheckVersionDialog checkVersionDialog = new CheckVersionDialog(activity, appInfo);
                            checkVersionDialog.show();
                            checkVersionDialog.setClicklistener(new UpdateDialogListener(this, checkVersionDialog));
                        } else {
                            // With no newer version, or when the 5-prompt limit is hit, the count
                            // is reset to 0.
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                        }
                    }
                    break;
                case MSG_DOWNLOAD_APP://下载版本
                    messageHandler.removeMessages(MSG_DOWNLOAD_APP);
                    // Starts the app download with the force flag false.
                    DownloadAppService.startDownLoadAppService(activity, appInfo, false);
                    break;
                case MSG_DOWNLOAD_APP_FORCE:
                    messageHandler.removeMessages(MSG_DOWNLOAD_APP_FORCE);
                    DownloadAppService.startDownLoadAppService(activity, appInfo, true);
                    break;
                case MSG_REFRESH_NAV_NUM://刷新通知数目
                    messageHandler.removeMessages(MSG_REFRESH_NAV_NUM);
                    // The badge is hidden first. updateMessageBadge shows it again when the
                    // fetched total is positive, and the total is stored globally so onResume
                    // redraws the same value.
                    messageNumText.setVisibility(View.GONE);
                    if (navigationResult != null && navigationResult.content != null) {
                        int total_num = navigationResult.content.total_num;
                        PumpkinGlobal.getInstance().mNavigationTotalNum = total_num;
                        updateMessageBadge(total_num);
                    } else {
                        return;
                    }
                    break;
                case MSG_UPDATE_BADGE://更新消息
                    messageHandler.removeMessages(MSG_UPDATE_BADGE);
                    // The mine fragment refreshes its own count. The bar badge then follows
                    // updateMessageBadge's rules, but leaves labNumText unchanged when the count
                    // is positive.
                    if (mineFragment != null) {
                        mineFragment.refreshMessageNum();
                    }
                    if (PumpkinGlobal.getInstance().mNavigationTotalNum > 0) {
                        messageNumText.setVisibility(View.VISIBLE);
                        if (PumpkinGlobal.getInstance().mNavigationTotalNum > 99) {
                            messageNumText.setText("99+");
                        } else {
                            messageNumText.setText(PumpkinGlobal.getInstance().mNavigationTotalNum + "");
                        }
                    } else {
                        messageNumText.setVisibility(View.GONE);
                        //speed网络
                        boolean isWifi = SPUtils.getInstance().getBoolean("IS_USE_SPEED_FUNCTION");
                        if (isWifi) {
                            labNumText.setVisibility(View.GONE);
                        } else {
                            labNumText.setVisibility(View.VISIBLE);
                        }

                    }
                    break;
                case MSG_LOGIN_BY_QR://扫码登陆
                    messageHandler.removeMessages(MSG_LOGIN_BY_QR);
                    try {
                        // A null payload or an opaque URI such as "mailto:x" throws here or in
                        // getQueryParameter. The catch turns that into the login-failed toast.
                        Uri uri = Uri.parse((String) msg.obj);
                        String qrcode_key = uri.getQueryParameter("k");
                        isTopActivity(qrcode_key);
                    } catch (Exception exception) {
                        ToastUtil.showToast(getResources().getString(R.string.login_by_qr_failed), 2000);
                    }
                    break;
                case MSG_CHECK_UPDATE://检查更新
                    messageHandler.removeMessages(MSG_CHECK_UPDATE);
                    // The equipment query is sent before the network type decides between
                    // downloading the update and showing the mobile-data prompt.
                    check_equipment_count();
                    boolean isWifi = NetworkUtils.isNetworkConnectedByWifi(MainActivity.this);
                    if (isWifi) {
                        CheckUpdateUtils.getInstance().startDownload();
                    } else {
                        boolean isMobile = NetworkUtils.isOnlyMobileType(MainActivity.this);
                        if (isMobile) {
                            CheckUpdateUtils.getInstance().mobileNetDownloadUI();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns this activity and does nothing else. Callers in checkYoungModel discard the result.
     */
    private Activity logoutUser() {
        return MainActivity.this;
    }
}
