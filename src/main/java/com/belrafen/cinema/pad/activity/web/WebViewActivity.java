/*
 * Hosts a WebView that loads the URL passed in the intent and shows the page title in a title bar.
 * When CHOICE_MOVIE is 1 (embedded mode), the URL gets user, channel, version and device query
 * parameters, the title bar is hidden and swipe-back is disabled. In that mode, back must be
 * pressed twice within two seconds, and the second press shuts down the whole app. Pages call into
 * the activity through the "jsObj" bridge. File inputs open a system chooser, and its result goes
 * back to whichever WebView callback is pending.
 */
package com.belrafen.cinema.pad.activity.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.umeng.analytics.MobclickAgent;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.CheckAppUtil;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.concurrent.TimeUnit;

public class WebViewActivity extends PumpkinBaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private WebView webView;
    private View emptyView;
    private String webUrl = "";
    /**
     * Holds the last URL routed through shouldOverrideUrlLoading; onBackPressed compares it with
     * one fixed page.
     */
    private String currentUrl;
    /**
     * A value of 1 turns on embedded mode, read from CHOICE_MOVIE; any other value keeps normal
     * page behaviour.
     */
    private int choiceMovie = 0;

    /**
     * Pending callback from the legacy openFileChooser hooks; it is cleared once onActivityResult
     * delivers a result to it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityResult prefers it, and
     * handleFileChooserResult clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * True during the two-second window after the first back press in embedded mode; exitHandler
     * resets it.
     */
    boolean exitPending = false;
    private RelativeLayout topLayout;
    /**
     * Set to this in onCreate; JsBridge uses it to start MainActivity and to finish.
     */
    private WebViewActivity activity;
    private final String TAG = "WebViewActivity_tag";
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    // 0：打开客服网页，其他：显示关于我们弹窗
    int aboutMeAction = 1;
    /**
     * aboutMe passes this as WEB_H5 when aboutMeAction is 0.
     */
    String aboutMeUrl;

    /**
     * Any message ends the double-press window; onBackPressed sends what 0 with a 2000 ms delay.
     */
    private Handler exitHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            exitPending = false;
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, and STATE_HIDDEN keeps the
        // keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_webview2);
        // Dismissed either by the 1500 ms task after loadUrl or at once when there is no network.
        showProgressDialog(this);
        activity = this;
        // Must run before initWebView, which reads webUrl and choiceMovie.
        readIntentExtras();
        initWebView();
    }

    /**
     * 获取从intent 获取携带在intent 的参数
     */
    private void readIntentExtras() {
        webUrl = getIntent().getStringExtra("WEB_H5");
        choiceMovie = getIntent().getIntExtra("CHOICE_MOVIE", 0);
        if (choiceMovie == 1) {
            // With swipe-back off in embedded mode, leaving the activity goes through the double
            // press in onBackPressed.
            getSwipeBackLayout().setEnableGesture(false);
            String channel = LoginUserManager.getInstance().channel;
            String app_version = AppUtil.getVersion(this);
            // Appends the query with '?', so the passed URL must not already carry one. For
            // example, a base ending in /page becomes
            // /page?user_id=<id>&channel=<channel>&app_version=<version>&platform=1&platform_name=aph&device_id=<device>.
            webUrl += "?user_id=" + UserInfoGlobal.getInstance().getUserId() + "&channel=" + channel + "&app_version=" +
                    app_version + "&platform=" + "1" + "&platform_name=aph" + "&device_id=" + UserInfoGlobal.getInstance().getmDeviceId();
        }

    }

    /**
     * 初始化WebView
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        emptyView = findViewById(R.id.empty_view);
        topLayout = findViewById(R.id.top_layout);
        backButton = findViewById(R.id.back_image_view);
        titleView = findViewById(R.id.tv_title_bar_middle);
        webView = findViewById(R.id.webview);

        webView.setBackgroundColor(getResources().getColor(R.color.main_color));
        WebSettings settings = webView.getSettings();
        //清空密码和输入框内数据
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setAppCacheEnabled(false);
        // With app cache off and LOAD_NO_CACHE, loads fetch from the network instead of using
        // cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Keeps the default agent and appends ";PumpkinFilm"; WebViewDialog instead replaces the
        // whole agent string.
        settings.setUserAgentString(settings.getUserAgentString() + ";PumpkinFilm");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // COMPATIBILITY_MODE lets a secure page load some insecure subresources. The setting
            // exists only from LOLLIPOP, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FinishOnClickListener(this));
        if (choiceMovie == 1) {
            topLayout.setVisibility(View.GONE);
        }
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);

        //开始加载网页
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Exposes JsBridge to page scripts as jsObj; on API 17 and later, only its
            // @JavascriptInterface methods are callable.
            webView.addJavascriptInterface(new JsBridge(), "jsObj");
            webView.setWebChromeClient(new FileChromeClient());
            webView.setWebViewClient(new PageWebViewClient());

            BelrafenLogUtil.d("WebViewActivity", "WebViewActivity----url---" + webUrl);
            webView.loadUrl(webUrl);
            emptyView.setVisibility(View.GONE);
            Handler handler = new Handler();
            // Posts DismissWebProgressTask on the main looper 1500 ms after loadUrl, regardless of
            // load progress. PageWebViewClient.onPageFinished adds no handling of its own.
            handler.postDelayed(new DismissWebProgressTask(this), 1500);
        } else {
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            dismissProgressDialog();
        }
    }


    private void launchFileChooser() {
        final String[] mimetypes = {"video/*", "image/*"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * With aboutMeAction 0, opens aboutMeUrl in a new WebViewActivity in normal mode, since no
     * CHOICE_MOVIE extra is set. Any other value shows AboutMeDialog.
     */
    public void aboutMe() {
        if (aboutMeAction == 0) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("WEB_H5", aboutMeUrl);
            startActivity(intent);
        } else {
            new AboutMeDialog(this).show();
        }
    }

    /**
     * The openFileChooser overloads override no public method; they serve older WebView versions,
     * while onShowFileChooser is the public hook from API 21.
     */
    final class FileChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            launchFileChooser();
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
            super.onReceivedTitle(view, title);
        }

        /**
         * Returning true means the app must later call the callback exactly once, even with null,
         * or further file inputs on the page stop responding.
         */
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            WebViewActivity.this.filePathCallback = filePathCallback;
            launchFileChooser();
            return true;
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            launchFileChooser();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            launchFileChooser();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the file-chooser request is handled here; if no callback is pending, the result is
        // dropped.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == uploadMessage && null == filePathCallback) {
                return;
            }
            // A cancelled pick or missing intent becomes null; null is still delivered so the
            // page's input is released.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();


            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    final class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时按默认方式取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Recorded before loading so that onBackPressed sees the latest navigated URL.
            currentUrl = url;
            if (!url.startsWith("sinaweibo://")) {
                webView.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // In embedded mode, the first press shows exit_tip for 2000 ms and sets exitPending. A
        // second press before exitHandler fires exits the app.
        if (choiceMovie == 1) {
            if (!exitPending) {
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.exit_tip, 2000);
                exitPending = true;
                exitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                // A second press tears down logging, all activities, download log data, global
                // state and analytics. It then waits up to 300 ms on the shared executor and kills
                // the process.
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
            // In normal mode, back walks through page history. On one fixed page URL, back closes
            // the activity instead.
            if (webView.canGoBack() && !"http://m.weibo.cn/p/1005055060965239".equals(currentUrl)) {
                webView.goBack();
            } else {
                finish();
            }
        }

    }

    /**
     * 定义js接口
     */
    final class JsBridge {

        @JavascriptInterface
        public void submitSuccess() {
                VCLogGlobal.getInstance().setActionLog("CH");
                UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
                userInfo.user_is_first_start = 1;
                LoginUserManager.getInstance().setUserInfo(userInfo);
                SPUtils.getInstance().saveObject("USERINFO", userInfo);
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
        }

        //客服
        @JavascriptInterface
        public void contactCustomer(int type) {
            // Only type 1 triggers a request; other values do nothing.
            switch (type) {
                case 1:
                    getCustomerConfig();
                    break;
            }

        }

        //检查版本更新
        @JavascriptInterface
        public void checkNewAppVersion() {
            new CheckAppUtil().checkUpdate(true,WebViewActivity.this);
        }
    }

    /**
     * Requests the customer-service config with an empty argument; AboutMeCallback receives the
     * reply.
     */
    public void getCustomerConfig() {
        RequestManager.get_customer_config("", new AboutMeCallback(this));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Repeats the caller's checks, so the method returns early if it is reached any other way.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            // A multi-select pick arrives as ClipData with one Uri per item; for example, three
            // picked images give a three-element array.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A data string replaces any ClipData array with a single-element array.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        filePathCallback.onReceiveValue(results);
        // Cleared so the next file input installs a fresh callback.
        filePathCallback = null;
    }


}
