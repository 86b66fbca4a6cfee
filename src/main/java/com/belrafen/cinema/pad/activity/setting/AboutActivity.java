/*
 * Shows the about page with contact details, links to the service terms and privacy policy, a Sina
 * entry and a feedback entry. onCreate inflates the layout, bindViews looks up the views and
 * registers this activity as the click listener, and setupViews fills in texts and long-click
 * listeners. Tapping a terms link hides the scroll view, shows the web container and loads the
 * page in the embedded WebView, setting showingWebPage. The title-bar back button and the system
 * back key both read that flag, so they restore the about content instead of closing.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.vcinemalibrary.utils.DipUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

public class AboutActivity extends PumpkinBaseActivity implements View.OnClickListener {
    /**
     * 标题
     */
    TextView titleView;
    /**
     * 返回按钮
     */
    ImageView backButton;
    /**
     * 协议
     */
    TextView serviceTermView;
    /**
     * 隐私协议
     */
    TextView privatePolicyView;
    /**
     * 邮箱地址
     */
    TextView mailAddressView;
    /**
     * 联系电话
     */
    TextView contactPhoneView;
    /**
     * 新浪微博
     */
    TextView sinaAccountView;
    /**
     * 微信公众号
     */
    TextView wechatAccountView;
    /**
     * about
     */
    ScrollView aboutScroll;
    /**
     * webView
     */
    WebView webView;
    /**
     * linearLayout
     */
    LinearLayout urlContainer;

    RelativeLayout sinaLayout;
    RelativeLayout wechatLayout;
    RelativeLayout praiseLayout;
    /**
     * false表示未显示服务条款或隐私政策页面，true表示正显示服务条款或隐私政策页面
     */
    private boolean showingWebPage = false;
    /**
     * 来源页面代码
     */
    private String pageCode = "X";
    //日志变量
    private final String TAG = AboutActivity.class.getName();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // setContentView must run first, because bindViews finds its views in this layout and
        // setupViews then uses the fields bindViews filled.
        bindViews();
        setupViews();
    }

    private void bindViews() {
        backButton = findViewById(R.id.tv_left_button);
        titleView = findViewById(R.id.titlebar_tv);

        serviceTermView = findViewById(R.id.service_term);
        privatePolicyView = findViewById(R.id.private_policy);
        aboutScroll = findViewById(R.id.info_about);
        webView = findViewById(R.id.info_webview);
        urlContainer = findViewById(R.id.info_url);
        sinaLayout = findViewById(R.id.rl_sina);
        wechatLayout = findViewById(R.id.rl_wechat_Official);
        wechatAccountView = findViewById(R.id.wechat_Official_account);
        mailAddressView = findViewById(R.id.mail_address);
        contactPhoneView = findViewById(R.id.contact_phone);
        sinaAccountView = findViewById(R.id.sina_account);

        // Every click on these views is handled by the single onClick switch on view id.
        backButton.setOnClickListener(this);
        serviceTermView.setOnClickListener(this);
        privatePolicyView.setOnClickListener(this);
        mailAddressView.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        wechatAccountView.setOnClickListener(this);
        // praiseLayout is looked up and registered after the others; its click opens
        // FeedBackActivity.
        praiseLayout = findViewById(R.id.layout_praise);
        praiseLayout.setOnClickListener(this);
    }

    private void setupViews() {
        // getStringExtra returns null when FROM_PAGE_CODE is absent, so the "X" default only lasts
        // until this line; onDestroy later logs this value.
        pageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
        backButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.about_me);
        // Wrapping the localized string in <u> tags and passing it through Html.fromHtml renders
        // both link texts underlined.
        serviceTermView.setText(Html.fromHtml("<u>" + getString(R.string.service_term) + "</u>"));
        privatePolicyView.setText(Html.fromHtml("<u>" + getString(R.string.private_policy) + "</u>"));

        // The Sina account text and the WeChat account view each get their own long-click listener
        // class, and each is given this activity.
        sinaAccountView.setOnLongClickListener(new AboutTextLongClickListener(this));
        // The WebView background is set to the app's main color, which shows wherever the loaded
        // page draws nothing.
        webView.setBackgroundColor(getResources().getColor(R.color.main_color));
        wechatAccountView.setOnLongClickListener(new AboutViewLongClickListener(this));
    }


    @Override
    public void onBackPressed() {
        // While a terms page is showing, back restores the about content, resets the WebView and
        // removes its client instead of leaving. This mirrors the title-bar back branch in
        // onClick, so the two must be changed together.
        if (showingWebPage) {
            aboutScroll.setVisibility(View.VISIBLE);
            urlContainer.setVisibility(View.GONE);
            titleView.setText(R.string.about_me);
            webView.loadUrl(null);
            webView.setWebViewClient(null);
            showingWebPage = false;
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Logs action "Z0" with the page code taken from the launching intent, which may be null.
        VCLogGlobal.getInstance().setActionLog("Z0",pageCode);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each terms case swaps the scroll view for the web container and retitles the bar. It
            // then loads a URL from Constants and installs a new AboutWebViewClient, then sets the
            // flag that makes back return to the about content.
            case R.id.service_term:
                aboutScroll.setVisibility(View.GONE);
                urlContainer.setVisibility(View.VISIBLE);
                titleView.setText(R.string.service_term);

                webView.loadUrl(Constants.TERMOFSERVICEURL);
                webView.setWebViewClient(new AboutWebViewClient());
                showingWebPage = true;

                break;
            case R.id.private_policy:
                aboutScroll.setVisibility(View.GONE);
                urlContainer.setVisibility(View.VISIBLE);
                titleView.setText(R.string.private_policy);

                webView.loadUrl(Constants.PRIVACYPOLICYURL);
                webView.setWebViewClient(new AboutWebViewClient());
                showingWebPage = true;

                break;
            case R.id.mail_address:
                // ACTION_SENDTO with a mailto: URI targets apps that handle mailto. startActivity
                // throws when no such app exists, the catch absorbs that, and the "Z1" log below
                // runs in either case.
                try {
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                    mailIntent.setData(Uri.parse("mailto:"+getString(R.string.cinema_email)));
                    startActivity(mailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                VCLogGlobal.getInstance().setActionLog("Z1");
                break;
            case R.id.rl_sina:
                // The Sina address is read from preferences under SINA_URL_KEY and passed to
                // WebViewActivity as the WEB_H5 extra.
                String sinaUrl = SPUtils.getInstance().getString("SINA_URL_KEY");
                Intent sinaIntent = new Intent(this, WebViewActivity.class);
                sinaIntent.putExtra("WEB_H5", sinaUrl);
                startActivity(sinaIntent);
                break;
            case R.id.tv_left_button:
                // This is the same restore-or-finish logic as onBackPressed.
                if (showingWebPage) {
                    aboutScroll.setVisibility(View.VISIBLE);
                    urlContainer.setVisibility(View.GONE);
                    titleView.setText(R.string.about_me);

                    webView.loadUrl(null);
                    webView.setWebViewClient(null);
                    showingWebPage = false;
                } else
                    finish();
                break;
            case R.id.layout_praise:
                Intent intent = new Intent(AboutActivity.this, FeedBackActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 复制的popWindow
     */
    final void showCopyPopup(TextView textView) {
        // Inflating with a null root drops the layout root's own params, so the PopupWindow's
        // WRAP_CONTENT sizes decide its size.
        View contentView = LayoutInflater.from(AboutActivity.this).inflate(R.layout.item_popup_copy, null);

        TextView textCopy = contentView.findViewById(R.id.text_copy);

        PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Together, outside-touchable, focusable and a non-null background drawable let a tap
        // outside the popup, or the back key, dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored as a drop-down under the text but raised 80 dp (converted with
        // DipUtil.dip2px) from that usual position.
        popupWindow.showAsDropDown(textView, 0, -DipUtil.dip2px(AboutActivity.this, 80));

        // The copy listener receives the source text view and the popup window.
        textCopy.setOnClickListener(new AboutCopyClickListener(AboutActivity.this, textView, popupWindow));
    }

    /**
     * 覆写WebViewClient，跳转网页时允许在本WebView中作出相应动作
     */
    private class AboutWebViewClient extends WebViewClient {
        /**
         * Loading each clicked URL in the same view and returning true keeps navigation inside
         * this WebView instead of passing links to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
