/*
 * Reports page start and finish to an optional listener, where finish carries whether the view can
 * go back. Every link navigation is loaded again inside the same view. Certificate errors get the
 * default handling.
 */
package com.belrafen.vcbase.lib_base.basewebview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PumpkinBaseWebViewClient  extends WebViewClient {
  private OnBaseWebViewClientListener mListener;

  public PumpkinBaseWebViewClient(OnBaseWebViewClientListener listener){
    mListener = listener;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (null != mListener){
      // canGoBack is read when each load finishes. For example, it is false on the first page and
      // true after following one link.
      mListener.onPageFinished(view.canGoBack());
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    if (null != mListener){
      mListener.onPageStarted();
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Each link URL is loaded through loadUrl in this same view and reported as handled. No URL is
    // handed to another app here.
    view.loadUrl(url);
    return true;
  }



  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // Certificate errors are left to WebViewClient's default handling.
    super.onReceivedSslError(view, handler, error);
  }

  public interface OnBaseWebViewClientListener{
    void onPageStarted();
    void onPageFinished( boolean canGoBack);
  }

}
