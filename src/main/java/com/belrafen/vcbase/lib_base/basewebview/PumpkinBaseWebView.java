/*
 * A WebView that can be declared in XML and is then set up by calling init. init applies fixed
 * settings and registers the JavaScript bridge under the name "jsObj". It also installs the chrome
 * and view clients defined beside it. Bridge actions and page start/finish events are all routed
 * to the PumpkinBaseManager singleton, so the host app reacts through that manager rather than
 * through this view.
 */
package com.belrafen.vcbase.lib_base.basewebview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrafen.vcbase.lib_base.PumpkinBaseManager;

/**
 * 作用：允许直接在xml 中使用WebView时 , 调用init 方法.
 */
public class PumpkinBaseWebView extends WebView {

  /**
   * Kept so that init can reach the application's cache directory.
   */
  private Context mContext;

  public PumpkinBaseWebView(Context context) {
    super(context);
    mContext = context;
  }

  public PumpkinBaseWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
  }

  public PumpkinBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
  }


  /**
   * Call this once after construction or XML inflation and before loading content. Until then the
   * view has default settings, no bridge and no clients. tvTitle may be null.
   */
  public void init(TextView tvTitle){
    WebSettings webSettings = getSettings();
    webSettings.setSavePassword(false);
    webSettings.setSaveFormData(false);
    // JavaScript must be enabled for the jsObj bridge added below to be reachable.
    webSettings.setJavaScriptEnabled(true);
    // With wide viewport and overview mode, pages follow their viewport meta tag and open zoomed
    // out to the screen width. Zoom is then turned off.
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(false);
    webSettings.setDomStorageEnabled(true);
    // 8 * 1024 * 1024 = 8,388,608 bytes. This is the size cap for the application cache, which is
    // stored in the app's cache directory set next.
    webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
    String appCacheDir = mContext.getApplicationContext().getCacheDir().getAbsolutePath();
    webSettings.setAppCachePath(appCacheDir);
    webSettings.setAllowFileAccess(true);
    webSettings.setAppCacheEnabled(true);
    // LOAD_NO_CACHE sends page loads to the network instead of the HTTP cache. This is separate
    // from the application cache enabled above.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    // Appends a fixed token to the default user agent, so servers and page script can tell
    // requests from this view apart.
    String userAgentString = webSettings.getUserAgentString();
    webSettings.setUserAgentString(
        userAgentString + ";PumpkinFilm");
    // setMixedContentMode exists only from API 21. On those versions, an HTTPS page will not load
    // HTTP subresources.
    if (Build.VERSION.SDK_INT >= 21) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    webSettings.setAllowFileAccess(true);
    webSettings.setBuiltInZoomControls(false);
    // Page script reaches the bridge as window.jsObj, and each action goes through JsListener to
    // the manager.
    addJavascriptInterface(new PumpkinBaseJavaScriptInterface(new JsListener()), "jsObj");
    PumpkinBaseWebChromeClient  webChromeClient = new PumpkinBaseWebChromeClient(tvTitle);
    setWebChromeClient(webChromeClient);

    // Passes page start and finish events straight to the manager. The finish event carries
    // whether this view has back history.
    PumpkinBaseWebViewClient webViewClient = new PumpkinBaseWebViewClient(new PumpkinBaseWebViewClient.OnBaseWebViewClientListener() {
      @Override
      public void onPageStarted() {
        PumpkinBaseManager.getInstance().onPageStarted();
      }

      @Override
      public void onPageFinished(boolean canGoback) {
        PumpkinBaseManager.getInstance().onPageFinished(canGoback);
      }
    });
    setWebViewClient(webViewClient);

  }


  /**
   * Forwards each bridge action to the PumpkinBaseManager method of the same name. The exception
   * is getBeautifulSnowUser, which calls getBeautifulUser.
   */
  private class JsListener implements PumpkinBaseJavaScriptInterface.OnPumpkinBaseJSListener{

    @Override
    public void submitSuccess() {
      PumpkinBaseManager.getInstance().submitSuccess();
    }

    @Override
    public void openSinaBlog(String url) {
      PumpkinBaseManager.getInstance().openSinaBlog(url);
    }

    @Override
    public void goPayWebPage() {
      PumpkinBaseManager.getInstance().goPayWebPage();
    }

    @Override
    public void goLogin() {
      PumpkinBaseManager.getInstance().goLogin();
    }

    @Override
    public void msgJSInterface(String msgString) {
      PumpkinBaseManager.getInstance().msgJSInterface(msgString);
    }

    @Override
    public void downloadImage(String url) {
      PumpkinBaseManager.getInstance().downloadImage(url);
    }

    @Override
    public void callPhone(String phone) {
      PumpkinBaseManager.getInstance().callPhone(phone);
    }

    @Override
    public void getBeautifulSnowUser() {
      PumpkinBaseManager.getInstance().getBeautifulUser();
    }

    @Override
    public void jumpOtherPage(String page) {
      PumpkinBaseManager.getInstance().jumpOtherPage(page);
    }

    @Override
    public void contactCustomer(int type) {
      PumpkinBaseManager.getInstance().contactCustomer(type);
    }

    @Override
    public void showShareWindow(String shareTitle, String shareContent, String shareImg, String shareUrl) {
      PumpkinBaseManager.getInstance().showShareWindow(shareTitle , shareContent , shareImg , shareUrl);
    }

    @Override
    public void closeShareDialog() {
      PumpkinBaseManager.getInstance().closeShareDialog();
    }

    @Override
    public void jumpOtherApp(String page) {
      PumpkinBaseManager.getInstance().jumpOtherApp(page);
    }

    @Override
    public void openWx() {
      PumpkinBaseManager.getInstance().openWx();
    }

    @Override
    public void closeThisPage() {
      PumpkinBaseManager.getInstance().closeThisPage();
    }

    @Override
    public void checkNewAppVersion() {
      PumpkinBaseManager.getInstance().checkNewAppVersion();
    }

    @Override
    public void mailTo(String mailTo) {
      PumpkinBaseManager.getInstance().mailTo(mailTo);
    }

    @Override
    public void logout() {
      PumpkinBaseManager.getInstance().logout();
    }
  }


}
