/*
 * Hosts a WebView that loads an international payment page. Its URL comes from a template in
 * preferences whose user, platform, channel, version and device placeholders are filled in. The
 * page talks back through the jsObj bridge to open customer contact or log the user out, and an
 * MQTT pay_success message triggers a fresh user request. File-chooser results from
 * onActivityResult go to whichever WebView upload callback is pending. One Handler serves both the
 * back-key double-press window and the delayed message posted on logout.
 */
package com.belrafen.cinema.pad.activity.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.edge.pcdn.PcdnManager;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewSuccessMQTTMessageEntity;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.concurrent.TimeUnit;

public class OverseasActivity extends PumpkinNoSwipBaseActivity implements MQTTClient.OnMQTTCallbackListener {

    private static final String TAG = "OverseasActivity";

    private WebView webView;
    /**
     * Pending upload callbacks in single-URI and array form; onActivityResult answers whichever is
     * set and clears it, so each is answered once.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * Holds the template from preferences until initWebView replaces it with the filled-in URL.
     */
    private String paymentUrl = "";
    private int userId;
    private int platform;
    private String platformName;
    private String channel;
    private String appVersion;
    private String deviceId;
    /**
     * Posted to exitHandler one second after a logout from the page.
     */
    static final int LOGOUT_WHAT = 10001;
    private View noNetworkView;
    private int retryCount = 0;

    /**
     * Records the last URL the page tried to navigate to; see shouldOverrideUrlLoading.
     */
    private String currentUrl;
    boolean exitPending = false;

    //关于我们的外链
    String aboutUrl;
    //关于我们内链显示方式 0:在H5窗口显示 1:以弹窗方式呈现
    int displayMode = 1;
    /**
     * A single handler for both the exit-reset message (what 0) and LOGOUT_WHAT;
     * OverseasMessageHandler gets a reference to this activity.
     */
    Handler exitHandler = new Handler(new OverseasMessageHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_overseas);
        showProgressDialog(this);
        // Registers only when an MQTT client already exists; otherwise no pay_success listener is
        // set up here.
        if(PumpkinGlobal.getInstance().mMQTT != null) PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(this);

        // These fields must be filled before initWebView, which substitutes them into the payment
        // URL.
        paymentUrl = SPUtils.getInstance().getString("PAD_INTERNATIONAL_PAY_URL");
        userId = UserInfoGlobal.getInstance().getUserId();
        platform = PumpkinParameters.platform;
        platformName = "APD";
        channel = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
        appVersion = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
        deviceId = UserInfoGlobal.getInstance().getmDeviceId();

        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.international_webview);
        webView.setBackgroundColor(getResources().getColor(R.color.main_color));
        // 无网络时显示的布局
        noNetworkView = LayoutInflater.from(this).inflate(R.layout.no_network_layout, null);
        RelativeLayout no_network_rel = (RelativeLayout) noNetworkView.findViewById(R.id.no_network_rel);
        no_network_rel.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // 开启javaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 把图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(false);
        // Caching is off in both settings, so each load of the payment page goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTP content inside an HTTPS page is blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        // js 交互
        webView.addJavascriptInterface(new JsBridge(), "jsObj");

        webView.setWebChromeClient(new CustomWebChromeClient());

        webView.setWebViewClient(new CustomWebViewClient());
        webView.setDownloadListener(new OverseasDownloadListener(this));
        // String.replace swaps every occurrence. A template ending in uid=<user_id>&pf=<platform>,
        // with user 42 and platform 3, ends in uid=42&pf=3, and then in &is_expired=true.
        paymentUrl = paymentUrl.replace("<user_id>", String.valueOf(userId))
                .replace("<platform>", String.valueOf(platform))
                .replace("<platform_name>", platformName)
                .replace("<channel>", channel)
                .replace("<app_version>", appVersion)
                .replace("<device_id>", deviceId);
        // Joined with &, so the template is expected to carry a query string already.
        paymentUrl = paymentUrl + "&is_expired=true";
        // Offline, the no-network layout is laid over the WebView and no URL is loaded.
        if (NetworkUtil.isNetworkValidate(this)) {
            isTopActivity(paymentUrl);
        } else {
            webView.addView(noNetworkView);
        }

        // OverseasDismissRunnable runs 1.5 s later whether or not the page has finished loading.
        new Handler().postDelayed(new OverseasDismissRunnable(this), 1500);
    }

    /**
     * 关于我们 按钮点击事件
     */
    public void aboutMe() {
        // displayMode 0 opens aboutUrl in NewWebViewActivity; any other value, including the
        // default 1, shows AboutMeDialog.
        if (displayMode == 0) {
            Intent intent = new Intent(this, NewWebViewActivity.class);
            intent.putExtra("WEB_H5", aboutUrl);
            startActivity(intent);
        } else {
            AboutMeDialog aboutMeDialog = new AboutMeDialog(this);
            aboutMeDialog.show();
        }
    }

    /**
     * 获取关于我们的外链URL
     */
    public void getCustomerConfig() {
        // Requests the customer config with an empty key; OverseasAboutMeCallback holds this
        // activity for the reply.
        RequestManager.get_customer_config("", new OverseasAboutMeCallback(this));
    }

    /**
     * Empty messages are ignored, as are parsed ones without an entity or content. Only msg_type
     * pay_success, in any letter case, leads to a user refresh.
     */
    @Override
    public void messageArrived(String message) {
        //	接收到 MQtt 发送的消息
        if (null != message && !TextUtils.isEmpty(message)) {
            Gson gson = new Gson();
            RenewSuccessMQTTMessageEntity entity = gson.fromJson(message, RenewSuccessMQTTMessageEntity.class);
            if (entity == null) {
                Log.e("MQTTClient", "entity is null");
                return;
            }
            if (entity.content == null) {
                Log.e("MQTTClient", "info is null");
                return;
            }
            Log.e("MQTTClient", "entity.msg_type----" + entity.msg_type);
            if ("pay_success".equalsIgnoreCase(entity.msg_type)) {//valied message
                Log.e("MQTTClient", "layout_pay_success----");
                // Fetches the user again after payment; OverseasUserCallback receives the result
                // with this activity.
                RequestManager.get_international_user(new OverseasUserCallback(this));
            }

        }
    }

    final class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Returning true stops the WebView from following the link; the URL is only stored in
         * currentUrl, so the page is not navigated.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            currentUrl = url;
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // With no callback pending, the result is dropped.
            if (null == this.uploadMessage && null == uploadMessageArray) {
                return;
            }
            Uri uri = null;
            // The single-URI path gets the data URI only on RESULT_OK with data; otherwise it
            // receives null.
            if (null != intent && Activity.RESULT_OK == resultCode) {
                uri = intent.getData();
            }
            // The array callback takes precedence when both are pending.
            if (null != uploadMessageArray) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (null != uploadMessage) {
                this.uploadMessage.onReceiveValue(uri);
                this.uploadMessage = null;
            }
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        Uri[] results;
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageArray == null) {
            return;
        }
        if (Activity.RESULT_OK == resultCode) {
            if (null != intent) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Each clip item becomes one entry; two picked files, for example, give a
                // two-element array.
                if (null != clipData) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                } else {
                    results = null;
                }

                // A data string, when present, replaces any clip list with a single URI.
                if (null != dataString) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } else {
                results = null;
            }
        } else {
            results = null;
        }
        // null reports a cancel or empty result; the callback is cleared afterwards so it is
        // answered once.
        uploadMessageArray.onReceiveValue(results);
        uploadMessageArray = null;
    }

    /**
     * Registered as jsObj; contactCustomer and logout are the methods the page can call.
     */
    final class JsBridge {

        /**
         * 联系客服的回调处理
         */
        @JavascriptInterface
        public void contactCustomer(int clientType) {
            // Only clientType 1 requests the customer config; other values are ignored.
            if (clientType == 1){
                getCustomerConfig();
            }
        }

        @JavascriptInterface
        public void logout(){
            // Local login state is cleared first: session, CDN dispatch flag, VIP status 4, stored
            // history and favorites, and the cached user in memory and preferences.
            OAuthManager.deleteSession();
            PumpkinAppGlobal.isGetDispatchCdn = false;
            PumpkinGlobal.getInstance().vipStatus = 4;
            PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
            PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
            LoginUserManager.getInstance().headUrl = "";
            LoginUserManager.getInstance().setUserInfo(null);
            SPUtils.getInstance().deleteData("USERINFO");
            // Pending logs are flushed before the delayed LOGOUT_WHAT and the S4 action log.
            VCLogGlobal.getInstance().checkAndSend(true);
            exitHandler.sendEmptyMessageDelayed(LOGOUT_WHAT, 1000);
            PumpkinGlobal.getInstance().setCommonLog(4, "0");
            VCLogGlobal.getInstance().setActionLog("S4");
            // P2P is stopped only when P2P_ENABLED is 1.
            if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1)  PcdnManager.stop("vod");//登出后停止p2p。

            Intent intentResult = new Intent(OverseasActivity.this, MultifunctionActivity.class);
            // CLEAR_TOP removes activities above an existing MultifunctionActivity, and this one
            // also finishes itself.
            intentResult.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentResult);
            finish();
        }
    }

    final class CustomWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
            BelrafenLogUtil.i(TAG, "MyWebChromeClient result.confirm() " + jsResult);
            // Confirms every alert at once and returns true, so no alert dialog appears and the
            // script continues.
            jsResult.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }
    }

    private void isTopActivity(String cmdString) {
        BelrafenLogUtil.e(TAG, "loadWebUrl:" + cmdString);

        webView.loadUrl(cmdString);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; the exit logic starts only when there is nothing to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (!exitPending) {
                //第一次按下退出键
                exitPending = true;
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.exit_tip, 2000);
                // 重置退出状态
                exitHandler.sendEmptyMessageDelayed(0, 2000L);
            } else {

                // Logs are released, activities stopped, the end-of-download log sent and globals
                // released. Analytics is then told of the kill, and the pool gets up to 300 ms
                // before the process ends.
                VCLogGlobal.getInstance().release(this);
                BaseApplication.StopAllActivity();
                DataUtils.getEndDownloadLogData(null, "");
                PumpkinGlobal.getInstance().release();
                try {
                    MobclickAgent.onKillProcess(this);
                    PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                    ExecutorUtils.getPool().awaitTermination(300L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }
}
