/*
 * Shows the service agreement and the privacy policy in a web view with two tabs and one agree
 * control, and refuses to close until both have been accepted. The click handler and dismiss()
 * share two sets of flags: one marks which documents are agreed, the other marks which tab is
 * active. Agreeing marks the visible document. It then either switches to the other document or,
 * once both are marked, stores show_privacy_dialog, closes the dialog and calls the agreement
 * listener. When offline, a retry layout replaces the page area and the agree control does
 * nothing.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

public class PrivacyDialog extends PumkinBaseDialog implements View.OnClickListener {


    private WebView webView;

    //服务协议
    private TextView serviceText;

    //隐私策略
    private TextView privacyText;

    private LinearLayout agreeLayout;

    private ImageView agreeCheckbox;

    /**
     * Set only by the agree control while that document's tab is showing, and never reset to
     * false.
     */
    private boolean serviceAgreed;

    private boolean privacyAgreed;

    private Context context;


    /**
     * Exactly one of showingService and showingPrivacy is true. Every branch that sets one sets
     * the other to the opposite, starting on the service tab.
     */
    private boolean showingService = true;

     private boolean showingPrivacy;

    /**无网络*/
    private LinearLayout noNetLayout;
     private Button refreshButton;

    /**
     * presonal_dialog_style supplies the theme; the views and the window height are set in
     * initViews.
     */
    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.presonal_dialog_style);
        this.context=context;
    }

    /**
     * initViews must run first, because configureWebView uses the webView it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        configureWebView();

    }


    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        // Form data and passwords are not stored, and LOAD_NO_CACHE with the app cache off makes
        // each load fetch the page from the network.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 设置是自适应屏幕,两者合用
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 对WebView禁用缩放
        settings.setSupportZoom(false);
        settings.setAppCacheEnabled(false);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 页面不允许https和http混合使用
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // setMixedContentMode exists only from API 21, hence the version check; older versions
            // keep their default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setBuiltInZoomControls(false);

        // 辅助WebView处理Javascript的对话框，网站图标，网站title，加载进度等
        webView.setWebChromeClient(new PrivacyWebChromeClient());

        // 设置WebViewClient，辅助WebView处理各种通知与请求事件
        webView.setWebViewClient(new PrivacyWebViewClient());
        // The service page loads first, matching showingService's initial true. This happens even
        // offline, while initViews keeps the web view hidden.
        webView.loadUrl("https://h5.example/common/xieyi.html");

    }

    /**
     * Blocks every close until both documents are agreed. Dialog.cancel(), used for the back key
     * and outside touches, also ends in dismiss(), so those closes are blocked too.
     */
    @Override
    public void dismiss() {
        if(privacyAgreed&&serviceAgreed){
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tab switch: the active title turns red and the other grey, and the agree image shows
            // whether the selected document was already accepted.
            case R.id.text_service:
                showingService=true;
                showingPrivacy=false;
                serviceText.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
                privacyText.setTextColor(context.getResources().getColor(R.color.color_9f9f9f));
                if(serviceAgreed){
                    agreeCheckbox.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_selected_privacy));
                }else{
                    agreeCheckbox.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_no_selected_privacy));
                }
                webView.loadUrl("https://h5.example/common/xieyi.html");
                break;
            case R.id.text_privacy:
                showingService=false;
                showingPrivacy=true;
                serviceText.setTextColor(context.getResources().getColor(R.color.color_9f9f9f));
                privacyText.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
                if(privacyAgreed){
                    agreeCheckbox.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_selected_privacy));
                }else{
                    agreeCheckbox.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_no_selected_privacy));
                }
                webView.loadUrl("https://h5.example/common/privacy.html");
                break;
            case R.id.ll_agree_privacy:
                // When offline the tap is ignored entirely, so nothing can be accepted while the
                // page cannot load.
                if(!NetworkUtil.isConnectNetwork(context)){
                    return;
                }
                // Shown as checked before deciding what comes next; the branches below reset it to
                // unchecked when they switch tabs.
                agreeCheckbox.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_selected_privacy));
                if(showingPrivacy){
                    privacyAgreed=true;
                }
                if(showingService){
                    serviceAgreed=true;
                }
                // Both accepted: the flag is saved first, then dismiss() is now allowed to close
                // the dialog, and only after that is the listener called.
                if(privacyAgreed&&serviceAgreed){
                    SPUtils.getInstance().saveBoolean("show_privacy_dialog",true);
                    dismiss();
                    if(agreementListener!=null){
                        agreementListener.onAgreement();
                    }
            
                    return;
                }
                // At most one of these two blocks runs, because the visible document was just
                // accepted and only the other one can still be false. For example, starting on the
                // service tab, the first tap accepts it and jumps to the privacy tab, and the
                // second tap finishes.
                if(!serviceAgreed){
                    showingService=true;
                    showingPrivacy=false;
                    serviceText.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
                    privacyText.setTextColor(context.getResources().getColor(R.color.color_9f9f9f));
                    agreeCheckbox.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_no_selected_privacy));
                    webView.loadUrl("https://h5.example/common/xieyi.html");
                }
                if(!privacyAgreed){
                    showingService=false;
                    showingPrivacy=true;
                    serviceText.setTextColor(context.getResources().getColor(R.color.color_9f9f9f));
                    privacyText.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
                    agreeCheckbox.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_no_selected_privacy));
                    webView.loadUrl("https://h5.example/common/privacy.html");

                }
                
                break;
            // Retry: when online it shows the web view and reloads whichever tab is active; when
            // offline it keeps the retry layout up.
            case R.id.btn_dialog_refresh_net:
                if(NetworkUtil.isConnectNetwork(context)){
                    noNetLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    if(showingPrivacy){
                        webView.loadUrl("https://h5.example/common/privacy.html");
                    }
                    if(showingService){
                        webView.loadUrl("https://h5.example/common/xieyi.html");
                    }
                }else{
                    noNetLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    
                }
                
                break;
            default:
                break;

        }
    }

    /**
     * 辅助WebView处理Javascript的对话框，网站图标，网站title，加载进度等比较
     *
     */
    final class PrivacyWebChromeClient extends WebChromeClient {
        /**
         * Confirms every JavaScript alert at once and returns true, so no alert dialog is shown
         * and the page's script carries on.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
// 覆盖系统的这个方法，不显示alert对话框
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onCloseWindow(WebView window) {
            // 关闭页面
            super.onCloseWindow(window);
        }
    }


    /**
     * 辅助WebView所有请求通知和接受通知
     *
     */
    final class PrivacyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("sinaweibo://")) {
                // 不加载sinaweibo://链接
            } else {
                webView.loadUrl(url);
            }
            // 重定向
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 页面加载结束
            super.onPageFinished(view, url);
        }
    }

    /**
     * Optional; when it is null, accepting still saves the flag and closes the dialog.
     */
    public void setOnAgreementPrivacyListener(OnAgreementPrivacyListener agreementPrivacyListener) {
        this.agreementListener=agreementPrivacyListener;
    }
    private OnAgreementPrivacyListener agreementListener;

    public interface OnAgreementPrivacyListener{//完全同意隐私政策
        /**
         * Called after both documents are accepted and the dialog has closed.
         */
        void onAgreement();
    }

    /**
     * Looks up and wires every view, and chooses the web view or the retry layout from the network
     * state at creation. It then sets the content and the window height.
     */
    private void initViews() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        serviceText = view.findViewById(R.id.text_service);
        serviceText.setOnClickListener(this);
        privacyText=view.findViewById(R.id.text_privacy);
        privacyText.setOnClickListener(this);
        webView=view.findViewById(R.id.webview_dialog_privacy);
         agreeLayout=view.findViewById(R.id.ll_agree_privacy);
        agreeLayout.setOnClickListener(this);
         agreeCheckbox=view.findViewById(R.id.image_agree_privacy);

        noNetLayout=view.findViewById(R.id.dialog_privacy_no_net);
        refreshButton=view.findViewById(R.id.btn_dialog_refresh_net);
        refreshButton.setOnClickListener(this);
        if(NetworkUtil.isConnectNetwork(context)){
            noNetLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }else{
            noNetLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Height is 80% of the shorter screen side: on 1920x1080 that is 1080 × 0.8 = 864 px. The
        // width attribute is left unchanged.
        int height = ScreenUtils.getScreenHeight(context);
        if(ScreenUtils.getScreenWidth(context)<ScreenUtils.getScreenHeight(context)){
            height = ScreenUtils.getScreenWidth(context);
        }
        double d = height;
        lp.height = (int) (d * 0.8);
        dialogWindow.setAttributes(lp);
    }


}
