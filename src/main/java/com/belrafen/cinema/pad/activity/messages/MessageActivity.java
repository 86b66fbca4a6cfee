/*
 * Hosts the system-message web page in a SystemMessagesView and answers the page's requests.
 * onCreate builds the view and registers a set of bridge listeners on the PumpkinBaseManager
 * singleton; when online, it also signs and loads the page. A progress dialog stays up until the
 * page-finished listener removes it. The listener classes in this package hold the activity and
 * reach into its package-private fields and methods: the upload callbacks, aboutMeType, url and
 * openFileChooser. File selection goes out through startActivityForResult and returns in
 * onActivityResult, which hands the chosen URIs to whichever upload callback the page left.
 */
package com.belrafen.cinema.pad.activity.messages;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ResponseJSUtils;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcbase.lib_base.PumpkinBaseManager;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import com.belrafen.vcmessage.lib_message.SystemMessagesView;

/**
 * 系统消息 web activity
 */

public class MessageActivity extends PumpkinBaseActivity implements View.OnClickListener {
    private static final String TAG = "MessageActivity";
    /**
     * Ties onActivityResult back to openFileChooser, so both places must use this same value.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * 系统消息
     */
    private SystemMessagesView messagesView;
    /**
     * 没有网络页面
     */
    private RelativeLayout noNetworkLayout;

    private Button refreshButton;
    /**
     * Package-private so that listeners such as MessageDisposeListener can push user info into the
     * page.
     */
    WebView webView;
    /**
     * 上传文件(5.0以下使用)
     */
    ValueCallback<Uri> uploadCallback;
    /**
     * 上传文件(5.0以上使用)
     */
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * 0 opens url in NewWebViewActivity and any other value shows AboutMeDialog.
     * MessageAboutMeCallback sets both fields before it calls aboutMe().
     */
    int aboutMeType = 1;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_system_messages);
        // Stays visible until MessagePageFinishedListener dismisses it, or is dismissed right away
        // below when there is no network.
        showProgressDialog(this);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network_rel);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        PumpkinGlobal.getInstance().setIsOpenMessage(true);
        registerListeners();
        messagesView = (SystemMessagesView) findViewById(R.id.view_system_message);
        messagesView.setTitleHeight(getResources().getDimensionPixelOffset(R.dimen.base_dimen_130), R.drawable.play_ctrl_back);
        webView = messagesView.getWebView();
        //处理浏览器的标识问题
        WebSettings settings = webView.getSettings();
        String userAgentString = settings.getUserAgentString();
        // Keeps the default user agent and appends the app markers after it, so the page sees
        // both.
        settings.setUserAgentString(userAgentString+";PumpkinFilm;AndroidPad");
        // The web view width is 700/1024 of the longer screen side, with the multiplication done
        // before the integer division. For example, a 2048x1536 screen gives 2048*700/1024 = 1400
        // pixels, and the same screen in portrait (1536x2048) also gives 1400.
        int width = ScreenUtils.getScreenWidth(this) * 700 / 1024;
        if (ScreenUtils.getScreenWidth(this) < ScreenUtils.getScreenHeight(this)) {
            width = ScreenUtils.getScreenHeight(this) * 700 / 1024;
        }
        messagesView.setWebViewWidth(width);
        // When offline, this drops the progress dialog and shows the no-network layout; its
        // refresh button repeats the signed load below.
        boolean isConNet = NetworkUtil.isConnectNetwork(this);
        if (!isConNet) {
            dismissProgressDialog();
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            // The signature covers the same timestamp and nonce that go to initData, so all three
            // must come from one pass. Any exception is only printed, in which case initData is
            // skipped and the page is not loaded.
            try {
                String versionName = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
                int userId = UserInfoGlobal.getInstance().getUserId();
                long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
                String nonceStr = StringUtils.genNonceStr();
                String signature = StringUtils.apiSignature("GET", "/conf/notify_url", "JSON", userId + "", nonceStr, versionName, currentTimeMillis, null);
                messagesView.initData("pumpkin://app.example/user","",currentTimeMillis,nonceStr,signature);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Registered whether or not the network is up, so message events are handled once a
        // refresh loads the page.
        messagesView.setOnDisposeMessageListener(new MessageDisposeListener(this));
    }

    /**
     * Registers every page-to-app callback on the PumpkinBaseManager singleton, replacing what was
     * set before. MessagePayWebPageListener calls this again when the renew dialog closes, so a
     * listener added here is restored then as well.
     */
    void registerListeners(){
        //获取美颜的
        PumpkinBaseManager.getInstance().setBeautifulSnowUser(ResponseJSUtils.setBeautifulSnowUser(webView));
        //页面取用户信息（续费页关闭后从续费页收回）
        PumpkinBaseManager.getInstance().setOnGetBeautifulSnowUserListener(() -> ResponseJSUtils.setBeautifulSnowUser(webView));
        //获取弹窗错误信息
        PumpkinBaseManager.getInstance().setErrorCode(ResponseJSUtils.setErrorCode());
        //获取 SignatureNonce
        PumpkinBaseManager.getInstance().setSignatureNonce(ResponseJSUtils.setSignatureNonce());
        //处理 JS 传递过来的数据
        PumpkinBaseManager.getInstance().setOnBaseDisposeDataListener(new MessageSignatureListener(this));
        //跳转其他 App
        PumpkinBaseManager.getInstance().setOnJumpOtherAppListener(new MessageJumpOtherAppListener(this));
        //跳转支付页面
        PumpkinBaseManager.getInstance().setOnGoPayWebPageListener(new MessagePayWebPageListener(this));
        //提交成功 跳转主界面
        PumpkinBaseManager.getInstance().setOnSubmitSuccessListener(new MessageSubmitSuccessListener(this));
        //去登录
        PumpkinBaseManager.getInstance().setOnGoLoginListener(new MessageGoLoginListener(this));
        //跳转其他页面
        PumpkinBaseManager.getInstance().setOnJumpOtherPageListener(new MessageJumpOtherPageListener(this));
        //联系客服
        PumpkinBaseManager.getInstance().setOnContactCustomerListener(new MessageContactCustomerListener(this));
        //检测更新
        PumpkinBaseManager.getInstance().setOnCheckNewAppVersionListener(new MessageCheckNewAppVersionListener(this));
        //是否是 VIP
        PumpkinBaseManager.getInstance().setVipState(PumpkinGlobal.getInstance().vipStatus);
        //文件上传
        PumpkinBaseManager.getInstance().setOnBaseOpenAbleListener(new MessageOpenAbleListener(this));
        //h5 加载完成
        PumpkinBaseManager.getInstance().setOnPageFinishedListener(new MessagePageFinishedListener(this));
    }

    /**
     * 唤起系统文件管理
     */
    final void openFileChooser() {
        // Offers video and image documents; the wildcard type set below is narrowed by
        // EXTRA_MIME_TYPES.
        String[] mimeTypes = {"video/*", "image/*"};
        Intent getPicture = new Intent(Intent.ACTION_GET_CONTENT);
        getPicture.addCategory(Intent.CATEGORY_OPENABLE);
        getPicture.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        getPicture.setType("*/*");
        Intent chooser = Intent.createChooser(getPicture, "Image Chooser");
        startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Only the array callback is answered here; the single-URI callback is answered in
        // onActivityResult.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || this.filePathCallbacks == null) {
            return;
        }

        // Stays null on cancel or when no data comes back, and null is still delivered so the
        // page's pending chooser request is answered.
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            // Multiple selections arrive as ClipData, one URI per item; for example, three picked
            // images give a three-element array.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A non-null data string replaces the ClipData array with one parsed URI.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }

        this.filePathCallbacks.onReceiveValue(results);
        // Cleared after delivery so a later result cannot reach the same callback twice.
        this.filePathCallbacks = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // If no upload callback is waiting, there is nothing to deliver.
            if (null == uploadCallback && null == filePathCallbacks) return;
            // Null on cancel or a missing intent; this value is used only for the single-URI
            // callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes precedence when both callbacks are set.
            if (filePathCallbacks != null) {
                handleFileChooserResult(requestCode,resultCode,intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back first walks the web view's history and leaves the activity only when there is no
        // earlier page.
        if (messagesView.getWebView().canGoBack()) {
            messagesView.getWebView().goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 联系客服
     */
    public void getCustomerConfig() {
        // The response reaches MessageAboutMeCallback, which picks how to present the about-me
        // content and then calls aboutMe().
        RequestManager.get_customer_config("", new MessageAboutMeCallback(this));
    }

    public void aboutMe() {
        // url is read only on this branch, so the callback must set it whenever it sets
        // aboutMeType to 0.
        if (aboutMeType == 0) {
            Intent webViewIntent = new Intent(this, NewWebViewActivity.class);
            webViewIntent.putExtra("WEB_H5", url);
            startActivity(webViewIntent);
        } else {
            AboutMeDialog aboutMeDialog = new AboutMeDialog(this);
            aboutMeDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Repeats the onCreate load with a fresh timestamp, nonce and signature; unlike onCreate,
        // it does not show the progress dialog.
        if (v.getId() == R.id.btn_refresh) {
            boolean isConnectNetwork = NetworkUtil.isConnectNetwork(this);
            if (!isConnectNetwork) {
                noNetworkLayout.setVisibility(View.VISIBLE);
            } else {
                noNetworkLayout.setVisibility(View.GONE);
                try {
                    String versionName = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
                    int userId = UserInfoGlobal.getInstance().getUserId();
                    long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
                    String nonceStr = StringUtils.genNonceStr();
                    String signature = StringUtils.apiSignature("GET", "/conf/notify_url", "JSON", userId + "", nonceStr, versionName, currentTimeMillis, null);
                    messagesView.initData("pumpkin://app.example/user","",currentTimeMillis,nonceStr,signature);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
