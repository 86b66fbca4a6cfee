/*
 * Shows a web page in a PumpkinBaseWebView sized to a fixed share of the screen, and binds the
 * shared PumpkinBaseManager callbacks to listener objects that hold this activity. onCreate
 * initializes the message manager with user and device data, then reads the intent extras before
 * building the views, because initViews loads webUrl and checks choiceMode. In choiceMode 1 the
 * page acts as the app's root: the URL gets user query parameters, the top bar is hidden, and back
 * must be pressed twice to end the process. Results from the file chooser are routed to whichever
 * ValueCallback is pending, then cleared.
 */
package com.belrafen.cinema.pad.activity.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.umeng.analytics.MobclickAgent;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ResponseJSUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcbase.lib_base.PumpkinBaseManager;
import com.belrafen.vcbase.lib_base.basewebview.PumpkinBaseWebView;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import com.belrafen.vcmessage.lib_message.manager.PumpkinMessagesManager;

import java.util.concurrent.TimeUnit;

public class NewWebViewActivity extends PumpkinBaseActivity {

    /**
     * Identifies the chooser result in onActivityResult and handleFileChooserResult.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    private static final String TAG = "NewWebViewActivity";
    private RelativeLayout topLayout;
    private ImageView backImage;//返回按钮
    private TextView titleView;//标题
    /**
     * 网页的URL
     */
    private String webUrl = "";
    /**
     * 传入的电影信息
     */
    private int choiceMode = 0;

    /**
     * Fields left package-private can be read and set by the same-package helper classes that are
     * constructed with this activity.
     */
    PumpkinBaseWebView webView;
    NewWebViewActivity activityInstance;

    private String lastUrl;
    private static final int BACK_CONFIRM_STEPS = 2;

    /**
     * Set by the first back press in choiceMode 1. A second press while it is true ends the
     * process.
     */
    boolean exitPending = false;
    String aboutMeUrl;
    /**
     * 0 opens aboutMeUrl in a new instance of this activity; any other value shows AboutMeDialog.
     * The default of 1 means the dialog unless something sets 0.
     */
    int aboutMeAction = 1;
    boolean isFromBanner = false;
    //用于判断是否是提现
    private boolean isWithdraw = false;


    /**
     * Pending file-chooser callbacks, one for a single Uri and one for an array. onActivityResult
     * prefers the array form, and each is nulled after delivery so a result is delivered only
     * once.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbackArray;

    /**
     * Receives the delayed message 0 that onBackPressed posts after the first press in choiceMode
     * 1.
     */
    private Handler exitHandler = new Handler(new AuthMessageHandler(this));

    /**
     * 获取传递过来的信息
     */
    private void readIntentExtras() {
        //网页链接
        webUrl = getIntent().getStringExtra("WEB_H5");
        // A missing extra gives 0, the ordinary in-app page mode.
        choiceMode = getIntent().getIntExtra("CHOICE_MOVIE", 0);
        isFromBanner = getIntent().getBooleanExtra("IS_FROM_BANNER", false);
        // choiceMode 1 turns off the swipe-back gesture and appends user, channel, version,
        // platform and device parameters. For example, a WEB_H5 of base and user id 7 gives a URL
        // beginning base?user_id=7&channel=.
        if (choiceMode == 1){
            getSwipeBackLayout().setEnableGesture(false);
            String channel = LoginUserManager.getInstance().channel;

            String version = AppUtil.getVersion(this);
            webUrl = webUrl + "?user_id=" + UserInfoGlobal.getInstance().getUserId() + "&channel=" + channel + "&app_version=" + version + "&platform=1&platform_name=aph&device_id=" + UserInfoGlobal.getInstance().getmDeviceId();
        }
        isWithdraw = getIntent().getBooleanExtra("WEB_IS_WITHDRAW",false);
    }

    /**
     * 初始化所有控件
     */
    @SuppressLint("JavascriptInterface")
    private void initViews() {
        //找到所有的控件
        topLayout= (RelativeLayout) findViewById(R.id.top_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (PumpkinBaseWebView) findViewById(R.id.webview);

        webView.setBackgroundColor(getResources().getColor(R.color.main_color));
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends ";PumpkinFilm;AndroidPad" to the default user agent that the web view sends.
        webSettings.setUserAgentString(ua + ";PumpkinFilm;AndroidPad");

        //设置加载进来的页面自适应手机屏幕
        int screenWidth = ScreenUtils.getScreenWidth(this) * 700 / 1024;
        if (ScreenUtils.getScreenWidth(this)<ScreenUtils.getScreenHeight(this)) {
            screenWidth = ScreenUtils.getScreenHeight(this) * 700 / 1024;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        webView.setLayoutParams(layoutParams);

        webView.init(titleView);
        BelrafenLogUtil.d(TAG, "url-----" + webUrl);
        webView.loadUrl(webUrl);

        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new BackClickListener(this));

        // With the top bar gone in choiceMode 1, only the system back key reaches onBackPressed.
        if (choiceMode == 1){
            topLayout.setVisibility(View.GONE);
        }
        // Called last, because registerListeners reads webView, which must already be assigned.
        registerListeners();
    }

    /**
     * 注册网页的全部监听,续费弹窗关闭后也会重新注册
     */
    void registerListeners() {
        //初始化账号
        PumpkinBaseManager.getInstance().setSignatureNonce(StringUtils.genNonceStr());
        // Each call goes through PumpkinBaseManager.getInstance, so all registrations land on one
        // shared object, and every listener keeps a reference to this activity.
        PumpkinBaseManager.getInstance().setBeautifulSnowUser(ResponseJSUtils.setBeautifulSnowUser(webView));
        PumpkinBaseManager.getInstance().setOnGetBeautifulSnowUserListener(new BeautifulSnowListener(this));
        PumpkinBaseManager.getInstance().setNickName(LoginUserManager.getInstance().getUserInfo().user_nickname);
        PumpkinBaseManager.getInstance().setOnPageFinishedListener(new PageFinishedListener(this));
        PumpkinBaseManager.getInstance().setOnSubmitSuccessListener(new SubmitSuccessListener(this));
        PumpkinBaseManager.getInstance().setOnJumpOtherPageListener(new PageJumpListener(this));
        PumpkinBaseManager.getInstance().setOnContactCustomerListener(new ContactCustomerListener(this));
        PumpkinBaseManager.getInstance().setOnCheckNewAppVersionListener(new CheckAppVersionListener(this));
        PumpkinBaseManager.getInstance().setOnBaseOpenAbleListener(new FileChooserListener(this));
        PumpkinBaseManager.getInstance().setOnJumpOtherAppListener(new OtherAppJumpListener(this));
        PumpkinBaseManager.getInstance().setOnGoPayWebPageListener(new GoPayListener(this));
    }

    final void openFileChooser() {
        final java.lang.String[] acceptTypes = {"video/*", "image/*"};
        final android.content.Intent intentFilter = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
        intentFilter.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intentFilter.putExtra(android.content.Intent.EXTRA_MIME_TYPES, acceptTypes);
        intentFilter.setType("*/*");// 设置类型
        this.startActivityForResult(Intent.createChooser(intentFilter, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 打开关于我们的页面或弹窗
     */
    public void aboutMe() {
        // Used after the about-me request has set aboutMeAction and, for action 0, aboutMeUrl.
        if (aboutMeAction == 0) {
            Intent aboutMeIntent = new Intent(NewWebViewActivity.this, NewWebViewActivity.class);
            aboutMeIntent.putExtra("WEB_H5", aboutMeUrl);
            startActivity(aboutMeIntent);
        } else {
            new AboutMeDialog(NewWebViewActivity.this).show();
        }
    }

    /**
     * 请求客服配置
     */
    public void getCustomerConfig() {
        RequestManager.get_customer_config("", new NewWebViewAboutMeCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // Returns when nothing is waiting, for example when a result arrives after the
            // callback was already served.
            if (null == this.filePathCallback && null == filePathCallbackArray)
                return;
            // A cancelled pick or a missing intent gives null, and the single-Uri callback then
            // receives null.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // When both callbacks are set, only the array one is served and filePathCallback stays
            // as it is.
            if (filePathCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (null != this.filePathCallback) {
                filePathCallback.onReceiveValue(result);
                this.filePathCallback = null;
            }
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallbackArray == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks arrive as clip data, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a data string is present, the result becomes that single parsed Uri,
                // replacing any list built from the clip data.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Receives null on cancel. The field is then cleared so the web view's callback is invoked
        // once.
        filePathCallbackArray.onReceiveValue(results);
        filePathCallbackArray = null;
    }
    @Override
    public void onBackPressed() {
        // First press: shows the exit tip for 2000 ms, marks exitPending, and posts message 0 to
        // exitHandler after 2000 ms. A press while exitPending is still true tears the app down.
        if (choiceMode == 1) {
            if (!exitPending) {
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.exit_tip, 2000);
                exitPending = true;
                exitHandler.sendEmptyMessageDelayed(0, 2000L);
            } else {
                // Teardown order: release logging, stop all activities, send end-of-download log
                // data, release the global state, call the analytics kill hook, reapply auto
                // lighting, wait at most 300 ms for the executor pool, then kill this process.
                VCLogGlobal.getInstance().release(this);
                BaseApplication.StopAllActivity();
                DataUtils.getEndDownloadLogData(null, "");
                PumpkinGlobal.getInstance().release();
                try {
                    MobclickAgent.onKillProcess(this);
                    PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                    ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            String url = webView.getUrl();
            BelrafenLogUtil.d(TAG, "---back url--->"+url+"---canGoBack--->"+ webView.canGoBack()+"---isFromBanner--->"+isFromBanner);
            // A store commodity page opened from a banner closes at once, even when the web view
            // has history. For example, a URL containing both store and commodity, with
            // isFromBanner true, calls finish.
            if (url != null && url.contains("store")&& url.contains("commodity") && isFromBanner){
                BelrafenLogUtil.d(TAG,"包含字符  直接退出");
                finish();
            }else {
                BelrafenLogUtil.d(TAG,"不包含字符  正常返回");
                // Otherwise back steps through web history, and closes the activity only when no
                // history is left.
                if(webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_new_web_view);
        showProgressDialog(this);
        activityInstance = this;
        //初始化所有的参数
        String channel = LoginUserManager.getInstance().channel;
        // getInstance is called before the static mContext is read; its return value is unused.
        PumpkinManager.getInstance();
        String app_version = AppUtil.getVersion(PumpkinManager.mContext);
        String user_device_id = UserInfoGlobal.getInstance().getmDeviceId();
        String device_information = DeviceUtils.getDeviceInfo();
        int user_id = UserInfoGlobal.getInstance().getUserId();
        String user_phone_noscreat = LoginUserManager.getInstance().getUserInfo().user_phone_noscreat;
        // The session and client ids come from SPUtils; the platform values come from
        // PumpkinParameters.
        PumpkinMessagesManager.getInstance().initData(channel, app_version, user_device_id, device_information, user_id, PumpkinParameters.platform + "", PumpkinParameters.platform_name, PumpkinParameters.api_version, SPUtils.getInstance().getString("session_id"),SPUtils.getInstance().getString("client_id"),user_phone_noscreat);
        //获取传递过来的信息
        readIntentExtras();
        //初始化所有控件
        initViews();
    }

}
