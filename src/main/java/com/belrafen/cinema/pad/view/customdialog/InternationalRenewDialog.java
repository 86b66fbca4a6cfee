/*
 * Payment dialog that loads a templated pay URL in a WebView and waits for an MQTT push. onCreate
 * registers this dialog as the MQTT listener, reads the URL template and user and device fields,
 * and then builds the views. When a "pay_success" message arrives, the international user info is
 * requested again. The close button and the embedded success view are handled by listener classes
 * in this package.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewSuccessMQTTMessageEntity;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.InternationalPaySuccessView;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 付款
 */
public class InternationalRenewDialog extends PumkinBaseDialog implements MQTTClient.OnMQTTCallbackListener {
    private static final String TAG = "InternationalRenewDialog";

    WebView webView;

    Context context;

    /**
     * This starts empty, but onCreate replaces it with the stored template before initView runs.
     */
    private String payUrl = "";

    private int userId;

    private int platform;

    private String platformName;

    private String channel;

    private String appVersion;

    private String deviceId;

    InternationalPaySuccessView paySuccessView;

    /**
     * Inflates the layout, configures and loads the WebView, then attaches the view to the dialog
     * at 80% of the screen width. Fields read here must already be set by onCreate.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_international_renew, null);

        paySuccessView = view.findViewById(R.id.view_international_pay_success_renew);

        ImageView close = view.findViewById(R.id.image_international_close_renew);

        webView = view.findViewById(R.id.international_renew_webview);
        webView.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        WebSettings webSetting = webView.getSettings();

        // The page gets JavaScript, but password and form saving, the cache and zoom are all
        // turned off. A no-cache load means every open fetches the page fresh.
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setJavaScriptEnabled(true);
        //设置view适应，双击变大变小
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        //设置放大和缩小
        webSetting.setSupportZoom(false);
        //是否使用缓存
        webSetting.setAppCacheEnabled(false);
        //设置缓存策略
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Below API 21 this setting does not exist, so mixed content is only blocked on 21 and
        // above.
        if (Build.VERSION.SDK_INT >= 21) {
            //禁止https页面加载http资源
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(false);

        // JsBridge declares no methods. The page therefore sees "jsObj" with nothing callable on
        // it.
        webView.addJavascriptInterface(new JsBridge(), "jsObj");

        webView.setWebChromeClient(new PayWebChromeClient());
        webView.setWebViewClient(new PayWebViewClient());
        webView.setDownloadListener(new PayDownloadListener(this));

        // Each placeholder is swapped for the matching field. String.replace throws
        // NullPointerException if a replacement is null, so platformName, channel, appVersion and
        // deviceId must be non-null.
        payUrl = payUrl.replace("<user_id>", String.valueOf(userId))
                .replace("<platform>", String.valueOf(platform))
                .replace("<platform_name>", platformName)
                .replace("<channel>", channel)
                .replace("<app_version>", appVersion)
                .replace("<device_id>", deviceId);
        // The flag is joined with "&" as one more query parameter after those in the template.
        payUrl = payUrl + "&is_expired=false";

        loadUrl(payUrl);

        // The Handler is bound to the current thread's looper, so DelayedLoadRunnable runs on that
        // thread 1500 ms after the first load.
        new Handler().postDelayed(new DelayedLoadRunnable(this), 1500);


        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Only the width is set, to 80% of screen width. A 1920 px screen gives 1536 px.
        attributes.width = (int) (width * 0.8);

        window.setAttributes(attributes);


        paySuccessView.setOnInternationalListener(new PaySuccessViewListener(this));

        close.setOnClickListener(new CloseClickListener(this));

    }


    @Override
    public void messageArrived(String msg) {
        BelrafenLogUtil.e("MQTTClient", "messageArrived-------" + msg);
        // Empty or null messages are dropped before parsing. Malformed JSON makes Gson throw, and
        // that is not caught here.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        RenewSuccessMQTTMessageEntity infoBean = new Gson().fromJson(msg, RenewSuccessMQTTMessageEntity.class);
        if (infoBean == null) {
            BelrafenLogUtil.e("MQTTClient", "entity is null");
            return;
        }
        if (infoBean.content == null) {
            BelrafenLogUtil.e("MQTTClient", "info is null");
            return;
        }
        BelrafenLogUtil.e("MQTTClient", "entity.msg_type----" + infoBean.msg_type);
        // The type match ignores case. Any other type is logged and ignored.
        if ("pay_success".equalsIgnoreCase(infoBean.msg_type)) {
            BelrafenLogUtil.e("MQTTClient", "layout_pay_success----");
            RequestManager.get_international_user(new InternationalUserCallback(this));
        }
    }


    public InternationalRenewDialog(@NonNull Context context) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The progress dialog is shown before the page starts loading.
        showProgressDialog(context);
        // This dialog receives MQTT messages only if the global client already exists when it is
        // created.
        if (PumpkinGlobal.getInstance().mMQTT != null) {
            PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(this);
        }
        // The stored template must be in preferences before the dialog is shown. initView
        // substitutes into it.
        payUrl = SPUtils.getInstance().getString("PAD_INTERNATIONAL_PAY_URL");

        userId = UserInfoGlobal.getInstance().getUserId();

        platform = PumpkinParameters.platform;

        platformName = "APD";

        channel = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);

        appVersion = AppUtil.getVersion(PumpkinManager.getInstance().mContext);

        deviceId = UserInfoGlobal.getInstance().getmDeviceId();

        // This must come last, because initView reads every field set above.
        initView();
    }

    private void loadUrl(String url) {
        BelrafenLogUtil.e(TAG, "loadWebUrl:" + url);
        webView.loadUrl(url);
    }

    /**
     * 设置webChromeClient
     */
    final class PayWebChromeClient extends WebChromeClient {
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Each alert is confirmed at once and true is returned, so no alert UI appears and the
            // page script keeps running.
            BelrafenLogUtil.i(TAG, "MyWebChromeClient result.confirm() " + result);
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    }


    /**
     * 设置webView
     */
    final class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

    /**
     * js交互
     */
    final class JsBridge {

    }
}
