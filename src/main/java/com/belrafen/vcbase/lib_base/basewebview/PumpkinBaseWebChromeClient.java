/*
 * Handles page chrome events. It mirrors the page title into an optional TextView, answers
 * JavaScript alerts at once without a dialog, and hands every file-chooser callback to
 * PumpkinBaseManager.
 */
package com.belrafen.vcbase.lib_base.basewebview;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrafen.vcbase.lib_base.PumpkinBaseManager;

/**
 * 作用：webchrome client
 */

public class PumpkinBaseWebChromeClient extends WebChromeClient {
  //The title TextView
  private TextView mTitleView;

  /**
   * titleView may be null; title updates then change nothing on screen.
   */
  public PumpkinBaseWebChromeClient(TextView titleView){
    mTitleView = titleView;
  }


  @Override
  public void onCloseWindow(WebView window) {
    super.onCloseWindow(window);
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message,
      JsResult result) {
    // Confirming at once and returning true marks the alert as handled. No dialog appears, and the
    // script continues as if OK had been pressed.
    result.confirm();
    return true;
  }


  @Override
  public void onReceivedTitle(WebView view, String title) {
    Log.d("lib_base" , "title----" + title);
    // A null or empty title hides the view with INVISIBLE, which keeps its layout space.
    if (null != mTitleView && !TextUtils.isEmpty(title)){
      mTitleView.setVisibility(View.VISIBLE);
      mTitleView.setText(title);
    }else if (null != mTitleView){
      mTitleView.setVisibility(View.INVISIBLE);
    }
    super.onReceivedTitle(view, title);
  }

  public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    PumpkinBaseManager.getInstance().openAble(uploadMsg);
  }

  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
    // fileChooserParams is ignored. Returning true means the manager owns uploadMsg and must
    // eventually call onReceiveValue on it, with null on cancel.
    PumpkinBaseManager.getInstance().openAbles( uploadMsg );
    return true;
  }

  public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    PumpkinBaseManager.getInstance().openAble( uploadMsg );
  }

  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    PumpkinBaseManager.getInstance().openAble( uploadMsg );
  }

}
