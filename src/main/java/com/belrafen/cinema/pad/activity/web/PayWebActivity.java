/*
 * Hosts a payment web page for renewing VIP membership and links it to native payment apps and
 * action logging. onCreate shows a progress dialog, fills a stored URL template with user, device
 * and app values, and then either loads that page or shows an offline view. PayWebViewClient hands
 * WeChat payment links to the installed app, and PayJsBridge lets page script trigger logging,
 * payment hand-offs and relaunches. Several bridge calls are accepted only while the current
 * page's host matches the pay URL's host. When an automatic-renewal payment leaves the app,
 * onResume relaunches this screen and refreshes the account once the user returns.
 */
package com.belrafen.cinema.pad.activity.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.Config;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * Activity that is also the click listener for its own back button; the payUrl, lastUrl and
 * pageHost fields tie navigation callbacks, back handling and bridge checks together.
 */
public class PayWebActivity extends PumpkinBaseActivity implements View.OnClickListener {

    /**
     * Self reference used where inner classes and bridge methods need the activity as a Context.
     */
    PayWebActivity activity;
    private static final String TAG = "PayWebActivity";
    private static final int DEFAULT_FLAG = 1;

    private ImageView backButton;

    private TextView titleView;
    /**
     * Starts as the intent extra, but initViews replaces it with the filled stored template. It
     * then marks the home page for back handling and supplies the reference host for isPayHost.
     */
    private String payUrl = "";
    WebView webView;
    private int backToPlay = 0;
    /**
     * Last URL passed to shouldOverrideUrlLoading, or the initial pay URL. Back handling leaves
     * the screen while it still equals payUrl, even if WebView history exists.
     */
    private String lastUrl = "";
    /**
     * Host of the most recently started page. It is written on the UI thread in onPageStarted and
     * read by bridge methods running on a WebView background thread, hence volatile.
     */
    private volatile String pageHost = null;
    private LayoutInflater layoutInflater = null;
    private String fromPageCode = "";
    private String pageCode = "X14";

    //是否从外部支付页回到此页面
    boolean waitingForPayResult = false;

    /**
     * Bound to the main looper, because activities are constructed on the main thread, so posted
     * tasks run there.
     */
    Handler handler = new Handler(new NoopHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        activity = this;
        // The dialog is closed by the delayed task posted at the end of initViews or by onPause,
        // whichever comes first.
        showProgressDialog(this);
        // Must run before initViews, which reads and then overwrites payUrl.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        payUrl = getIntent().getStringExtra("PAY_H5_URL");
        backToPlay = getIntent().getIntExtra("BACK_TO_PLAY", 0);
        fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
    }

    @SuppressLint("JavascriptInterface")
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.pay_web_back);
        titleView = (TextView) findViewById(R.id.title_pay_web);
        webView = (WebView) findViewById(R.id.webview);
        backButton.setOnClickListener(this);

        layoutInflater = LayoutInflater.from(this);
        // Offline placeholder; it is inflated every time but attached to the WebView only when the
        // network check fails.
        View view = layoutInflater.inflate(R.layout.no_network_layout, null);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.no_network_rel);
        relativeLayout.setVisibility(View.VISIBLE);
        int statusBarHeight = ScreenUtils.getStatusHeight(this);
        // Sized to the full screen height minus the status bar, so the placeholder covers the
        // visible area instead of wrapping its content.
        int screenHeightMinusStatus = ScreenUtils.getScreenHeight(this) - statusBarHeight;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeightMinusStatus);
        relativeLayout.setLayoutParams(layoutParams);

        backButton.setVisibility(View.VISIBLE);
        pageCode = "X14";
        titleView.setText(R.string.renew_vip);
        webView.setBackgroundColor(this.getResources().getColor(R.color.main_color));
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);//取消表单保存  密码保存
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setSupportZoom(false);//是否可以缩放，默认true
        webSettings.setAppCacheEnabled(false);//取消缓存
        //禁止https页面加载http资源
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放控件,若为false，则该WebView不可缩放
        // Exposes PayJsBridge to page script as the global object jsObj, so the page calls methods
        // such as jsObj.wxpay(...).
        webView.addJavascriptInterface(new PayJsBridge(), "jsObj");
        webView.setWebChromeClient(new PayChromeClient());
        webView.setWebViewClient(new PayWebViewClient());

        int userId = UserInfoGlobal.getInstance().getUserId();
        String channel = LoginUserManager.getInstance().channel;
        AppUtil.getVersion(this);
        int platform = PumpkinParameters.platform;
        String channelno = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
        String version = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
        String deviceId = UserInfoGlobal.getInstance().getmDeviceId();
        // The stored template replaces whatever PAY_H5_URL the intent carried, so the extra read
        // in readIntentExtras does not decide what loads.
        payUrl = SPUtils.getInstance().getString("PAD_INTERNATIONAL_PAY_URL");
        // Each angle-bracket placeholder is substituted literally; for example
        // user=<user_id>&p=<platform> with user 42 and platform 3 becomes user=42&p=3. Every
        // replacement value must be non-null, because String.replace throws on a null replacement.
        payUrl = payUrl.replace("<user_id>", String.valueOf(userId)).replace("<platform>", String.valueOf(platform)).replace("<platform_name>", "APD").replace("<channel>", channelno).replace("<app_version>", version).replace("<device_id>", deviceId);
        // Appended with an ampersand, so the template is expected to already contain a query
        // string.
        payUrl = payUrl + "&is_expired=true";
        if (payUrl != null && !"".equals(payUrl)) {
            // Seeds lastUrl with the home address, so an immediate back press leaves the screen
            // instead of walking history.
            lastUrl = payUrl;
            if (NetworkUtil.isNetworkValidate(this)) {
                webView.loadUrl(payUrl);
            } else {
                webView.addView(view);
            }
        }
        // Fallback dismissal 2.5 seconds after setup, whether or not the page has finished
        // loading; onDestroy removes it if the activity goes away first.
        handler.postDelayed(new DismissProgressTask(this), 2500);
    }

    /**
     * True only when the host of payUrl equals, ignoring case, the host from the latest
     * onPageStarted. A null payUrl, an address without a host, or no started page gives false, so
     * gated bridge calls are dropped.
     */
    private boolean isPayHost() {
        String expected = payUrl == null ? null : Uri.parse(payUrl).getHost();
        return expected != null && expected.equalsIgnoreCase(pageHost);
    }

    /**
     * Replaces this screen with a fresh instance pointing at the stored new-pay URL and the same
     * source page code; finish after startActivity removes the current instance from the back
     * stack.
     */
    private void relaunchPayPage() {
        Intent intent = new Intent(this, PayWebActivity.class);
        intent.putExtra("PAY_H5_URL", SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL"));
        intent.putExtra("FROM_PAGE_CODE", fromPageCode);
        startActivity(intent);
        finish();
    }

    /**
     * Steps back in WebView history unless the last navigated URL is the home pay URL. Otherwise a
     * vipStatus of 2 clears the stack down to MainActivity and any other value opens
     * MultifunctionActivity; both paths finish this screen.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack() && !lastUrl.equals(payUrl)) {
            webView.goBack();
        } else {
            if (PumpkinGlobal.getInstance().vipStatus != 2) {
                Intent intent = new Intent(activity, MultifunctionActivity.class);
                startActivity(intent);
                finish();
                return;
            } else if (PumpkinGlobal.getInstance().vipStatus == 2) {
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and removes screens above it
                // instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            finish();
        }
    }

    /**
     * 按钮监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The back button applies the same exit rules as onBackPressed.
        switch (v.getId()) {
            case R.id.pay_web_back://返回按钮
                if (webView.canGoBack() && !lastUrl.equals(payUrl)) {
                    webView.goBack();
                } else {
                    if (PumpkinGlobal.getInstance().vipStatus != 2) {
                        Intent intent = new Intent(activity, MultifunctionActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    } else if (PumpkinGlobal.getInstance().vipStatus == 2) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                    finish();
                }
                break;
        }
    }

    /**
     * 屏幕旋转
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Tracks the host of each started page for isPayHost and routes WeChat payment links to the
     * WeChat app instead of the WebView.
     */
    final class PayWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded when the new page starts, so later bridge calls are checked against the
            // page now showing.
            pageHost = url == null ? null : Uri.parse(url).getHost();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Restores the fixed renewal title on the home page, overriding a title that
            // onReceivedTitle may have set from the page.
            if (url.equals(payUrl)) {
                titleView.setText(R.string.renew_vip);
            }
            super.onPageFinished(view, url);
        }

        /**
         * On API 24 and later WebView calls this overload rather than the String one.
         */
        @Override
        @SuppressLint("NewApi")
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                String uri = request.getUrl().toString().trim();
                // Every intercepted navigation updates lastUrl, which back handling compares with
                // payUrl.
                lastUrl = uri;
                // An API handle is created on each navigation only to ask whether the WeChat app
                // is installed.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(PayWebActivity.this, "YOUR_WECHAT_APP_ID", false);
                // The weixin scheme is opened through an ACTION_VIEW intent, and returning true
                // cancels the WebView load.
                if (uri.startsWith("weixin://wap/pay?")) {
                    if (msgApi.isWXAppInstalled()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        startActivity(intent);
                        return true;
                    } else {
                        // With the app missing, the user sees a toast, and returning false lets
                        // the WebView attempt the address itself.
                        ToastUtil.showToast(getString(R.string.pay_wx_check_noins_failed), 2000);
                        return false;
                    }
                } else if (uri.startsWith("https://api.mch.weixin.qq.com")) {
                    if (msgApi.isWXAppInstalled()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getString(R.string.pay_wx_check_noins_failed), 2000);
                        return false;
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            lastUrl = url;
            /** 判断是否是weixin掉起的支付url，如果是，直接用微信打开 */
            IWXAPI msgApi = WXAPIFactory.createWXAPI(PayWebActivity.this, "YOUR_WECHAT_APP_ID", false);
            if (url.startsWith("weixin://wap/pay?")) {
                if (msgApi.isWXAppInstalled()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    ToastUtil.showToast(getString(R.string.pay_wx_check_noins_failed), 2000);
                    return true;
                }
            } else if (url.startsWith("https://api.mch.weixin.qq.com")) {
                if (msgApi.isWXAppInstalled()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getString(R.string.pay_wx_check_noins_failed), 2000);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Suppresses page alerts and mirrors the page title into the header.
     */
    final class PayChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming at once lets the script continue as if OK was pressed, and returning true
            // stops WebView from showing its own dialog.
            result.confirm();
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    protected void onDestroy() {
        /** 移除未处理的任务和消息 */
        handler.removeCallbacksAndMessages(null);
        // Logged with the source page code on every destruction, including when relaunchPayPage or
        // alipayReturn replaces the screen.
        VCLogGlobal.getInstance().setActionLog("R15", fromPageCode);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the dialog from outliving the visible screen, for example when an external payment
        // app takes over before the delayed dismissal fires.
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The automatic-renewal bridge calls set this flag before leaving for the payment app;
        // clearing it first keeps a later resume from relaunching again.
        if (waitingForPayResult) {
            waitingForPayResult = false;
            // relaunchPayPage already calls finish, but refreshAccount still runs afterwards and
            // sends the request with this instance in its callback.
            relaunchPayPage();
            refreshAccount();
        }
    }

    final void refreshAccount() {
        // Requests fresh user data; the response is delivered to UserInfoCallback, which holds
        // this activity.
        RequestManager.user("pumpkin://belrafen.cn/account/pay", new UserInfoCallback(this));
    }

    /**
     * java与js交互接口
     * <p>
     * void goIndex(options) 回到首页时调用
     * void wxpay() 当调用微信支付时调用
     * void aliPay() 当调用支付宝支付时调用
     * void buyVipType(flag) 当点击购买vip时调用， flag的值分别为1（包月），3（包季），6（半年），12（全年）
     * void redeemBtn()点击兑换按钮时调用
     * void toAbout()点击关于按钮时调用
     * void toChangeVip()点击更换支付方式时调用
     * void toRedeemVip()点击使用兑换码按钮时调用
     */
    final class PayJsBridge {
        final PayWebActivity payWebActivity = PayWebActivity.this;
        /**
         * 点击关于我们
         */
        @JavascriptInterface
        public void toAbout() {
            // Bridge methods are invoked on a WebView background thread, so work that touches
            // views or dialogs is posted to the main-thread handler.
            handler.post(new ShowAboutMeDialogTask(this));
        }

        /**
         * 购买vip
         *
         * @param type
         */
        @JavascriptInterface
        public void buyVipType(String type) {
            // type must be non-null; only 1, 3, 6 and 12 are logged, each under its own action
            // code, and any other value is ignored.
            if (type.equals("1")) {
                VCLogGlobal.getInstance().setActionLog("R3");
            } else if (type.equals("3")) {
                VCLogGlobal.getInstance().setActionLog("R4");
            } else if (type.equals("6")) {
                VCLogGlobal.getInstance().setActionLog("R5");
            } else if (type.equals("12")) {
                VCLogGlobal.getInstance().setActionLog("R6");
            }
        }

        /**
         * 回到首页时调用
         *
         * @param options
         */
        @JavascriptInterface
        public void goIndex(String options) {
            // Navigation to the home screen is honoured only for pages on the pay host, so other
            // loaded pages cannot drive it.
            if (!isPayHost()) {
                return;
            }
            handler.post(new PayResultTask(this, options));
        }

        /**
         * 当调用支付宝支付时调用
         */
        @JavascriptInterface
        public void aliPay() {
            VCLogGlobal.getInstance().setActionLog("R10");
        }

        /** 当调用微信支付时调用 */
        @JavascriptInterface
        public void wxpay(String platform, String order_sn, String wechat_sign) {
            // The log entry is written only for accepted calls, before the payment task is queued.
            if (!isPayHost()) {
                return;
            }
            VCLogGlobal.getInstance().setActionLog("R9");
            handler.post(new StartWeChatPayTask(this, platform, wechat_sign, order_sn));
        }

        /** 点击兑换按钮时调用 */
        @JavascriptInterface
        public void redeemBtn() {
            handler.post(new LogK1Task(this));
        }

        /** 点击切换vip时调用 */
        @JavascriptInterface
        public void toChangeVip() {
            if (!isPayHost()) {
                return;
            }
            handler.post(new VipUpgradeTask(this));
        }

        /** 点击使用兑换码按钮时调用 */
        @JavascriptInterface
        public void toRedeemVip() {
            handler.post(new LogR1Task(this));
        }

        /**
         * 当调用支付宝自动续费的时候回调
         *
         * @param options 支付宝自动续费的跳转地址
         */
        @JavascriptInterface
        public void aliAutomaticRenewal(String options) {
            if (!isPayHost()) {
                return;
            }
            if (AppUtil.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
                // The flag is set before launching, so returning through onResume relaunches this
                // screen and refreshes the account.
                waitingForPayResult = true;
                Uri uri = Uri.parse(options);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                // Both buttons have null listeners, so either one only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(PayWebActivity.this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("提示");
                builder.setMessage("手机没有安装支付宝钱包\n请先安装支付宝钱包!");
                builder.setNegativeButton("是", null);
                builder.setPositiveButton("否", null);
                builder.show();
            }
        }

        @JavascriptInterface
        public void alipayReturn(String status) {
            if (!isPayHost()) {
                return;
            }
            // Any status other than a case-insensitive true, including null, leaves vipStatus
            // unchanged; a true value makes back handling later route to MainActivity.
            if ("true".equalsIgnoreCase(status)) {
                PumpkinGlobal.getInstance().vipStatus = 2;
            }

            // Same relaunch as relaunchPayPage, written out inline here.
            Intent intent = new Intent(activity, PayWebActivity.class);
            intent.putExtra("PAY_H5_URL", SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL"));
            intent.putExtra("FROM_PAGE_CODE", fromPageCode);
            activity.startActivity(intent);
            finish();
        }

        /**
         * 当点击微信自动续费的时候回调这个方法
         */
        @JavascriptInterface
        public void wechatAutomatic() {
            if (!isPayHost()) {
                return;
            }
            // Only records that an external payment is pending; the relaunch and account refresh
            // happen in onResume.
            waitingForPayResult = true;
        }

        public void closePay() {
            handler.post(new ClosePayTask(this));
        }
    }


}
