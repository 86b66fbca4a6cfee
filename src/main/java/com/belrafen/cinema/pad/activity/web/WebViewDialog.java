/*
 * Shows a web page inside a dialog with its own title bar. The constructor inflates the layout,
 * configures and loads the WebView, then sets the window width from the width argument. The page
 * title fills the title bar, and the back key steps back through page history before falling to
 * the dialog's default handling. Separate listener objects on the back, left-text and close
 * controls receive this dialog; the back and left-text listeners also receive the isCanCancel
 * flag.
 */
package com.belrafen.cinema.pad.activity.web;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

public class WebViewDialog extends PumkinBaseDialog {

    private TextView titleView;
    private WebView webView;
    private ImageView backButton;
    private TextView leftTextView;
    private ImageView closeButton;
    /**
     * Kept for resource lookups in isShowLeftText.
     */
    Context context;

    public WebViewDialog(@NonNull Context context, String mWeb_h5, int width, int height, boolean isCanCancel) {
        super(context, R.style.login_dialog_style);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_webview, null);
        RelativeLayout top_layout = (RelativeLayout) view.findViewById(R.id.top_layout);
        top_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.web_dialog_top_bg));
        backButton = (ImageView) view.findViewById(R.id.back_image_view);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) view.findViewById(R.id.tv_title_bar_middle);
        leftTextView = (TextView) view.findViewById(R.id.left_text);
        closeButton = view.findViewById(R.id.img_right);
        closeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_close_self_dialog));
        // The close button is made visible only when isCanCancel is true; otherwise it keeps the
        // layout's own visibility.
        if (isCanCancel) {
            closeButton.setVisibility(View.VISIBLE);
        }

        webView = (WebView) view.findViewById(R.id.webview);
        webView.setBackgroundColor(context.getResources().getColor(R.color.color_222222));
        android.webkit.WebSettings settings = webView.getSettings();
        //清空密码和输入框内数据
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setAppCacheEnabled(false);
        // Replaces the whole user agent with ";PumpkinFilm" instead of appending to the default
        // one.
        settings.setUserAgentString(";PumpkinFilm");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//设置全部加载
        }
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);

        // Unlike WebViewActivity, no JavaScript bridge and no file chooser are attached.
        webView.setWebChromeClient(new DialogChromeClient());
        webView.setWebViewClient(new DialogWebViewClient());
        webView.loadUrl(mWeb_h5);

        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is changed, computed by ScreenUtils from the width argument against 2048;
        // lp.height keeps the window's existing value.
        lp.width = ScreenUtils.getRealWidthPx(context, width, 2048);
        dialogWindow.setAttributes(lp);
        backButton.setOnClickListener(new SeedConsumeClickListener(this, isCanCancel));

        leftTextView.setOnClickListener(new PadSeedRuleClickListener(this, isCanCancel));
        closeButton.setOnClickListener(new DialogDismissClickListener(this));
    }

    /**
     * Hides the back arrow without showing the left text.
     */
    public void hideLeftButton() {
        backButton.setVisibility(View.GONE);
    }

    /**
     * 展示左侧文字
     */
    public void isShowLeftText(boolean showLeftText) {

        // The left text and the back arrow are shown one at a time: showing the seed-rule text
        // hides the arrow, and hiding the text brings the arrow back.
        if (showLeftText) {
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView.setText(context.getResources().getString(R.string.seed_rule));
            backButton.setVisibility(View.GONE);

        } else {
            leftTextView.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    final class DialogChromeClient extends WebChromeClient {

        @Override
        public void onCloseWindow(WebView window) {

            super.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {

            // Alerts are confirmed silently, so page alert() calls show nothing.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
            super.onReceivedTitle(view, title);
        }

    }

    final class DialogWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

        /**
         * The default returns false, so the WebView loads each link itself instead of reloading it
         * by hand as WebViewActivity does.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * 按键侦听：返回是否触发了back_button
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first; only when there is no history does the key reach
        // the base onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // 返回键退回
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
