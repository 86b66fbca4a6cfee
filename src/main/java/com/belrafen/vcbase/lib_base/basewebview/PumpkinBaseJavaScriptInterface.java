/*
 * Exposes app values and actions to page JavaScript through methods marked @JavascriptInterface.
 * Value getters read the PumpkinBaseManager singleton at call time and return the result. Action
 * methods log the call and forward it to an optional listener; when no listener was given, they do
 * nothing else. getBeautifulSnowUser does both: it notifies the listener and then returns the
 * manager's value. getRefer turns a JSON description of a request into a JSON header object.
 */
package com.belrafen.vcbase.lib_base.basewebview;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.belrafen.vcbase.lib_base.PumpkinBaseManager;
import com.belrafen.vcbase.lib_base.basewebview.entity.ReferEntity;

/**
 * 作用：和Js 页面交互的具体method
 */
public class PumpkinBaseJavaScriptInterface {
  private static final String TAG = PumpkinBaseJavaScriptInterface.class.getSimpleName();
  /**
   * Optional. When null, each action method only logs and returns. The getters still work, because
   * they read the manager directly.
   */
  private OnPumpkinBaseJSListener mListener;
  /**
   * The listener is fixed here. There is no setter, so it stays the same for the life of the
   * bridge.
   */
  public PumpkinBaseJavaScriptInterface(OnPumpkinBaseJSListener listener){
    mListener = listener;
  }


  /**
   * Page script can call every public annotated method through the name this bridge is registered
   * under. Nothing is cached here, so each call returns the manager's current value.
   */
  @JavascriptInterface
  public String getChannel() {
    return PumpkinBaseManager.getInstance().getChannel();
  }

  @JavascriptInterface
  public String getDeviceUUID() {
    return PumpkinBaseManager.getInstance().getDeviceUUID();
  }

  /**
   * int results reach JavaScript as plain numbers. String results arrive as strings.
   */
  @JavascriptInterface
  public int getUserId() {
    return PumpkinBaseManager.getInstance().getUserId();
  }

  /**
   * 获取用户昵称
   */
  @JavascriptInterface
  public String getNickName() {
    return PumpkinBaseManager.getInstance().getNickName();
  }

  @JavascriptInterface
  public String getCid() {
    return PumpkinBaseManager.getInstance().getCid();
  }

  @JavascriptInterface
  public String getErrorCode() {
    return PumpkinBaseManager.getInstance().getErrorCode();
  }

  @JavascriptInterface
  public String getMarking() {
    return PumpkinBaseManager.getInstance().getMarking();
  }

  @JavascriptInterface
  public String getPlatform() {
    return PumpkinBaseManager.getInstance().getPlatform();
  }

  @JavascriptInterface
  public String getPlatformName() {
    return PumpkinBaseManager.getInstance().getPlatformName();
  }

  @JavascriptInterface
  public int getVipState() {
    return PumpkinBaseManager.getInstance().getVipState();
  }

  @JavascriptInterface
  public String getAppVersion() {
    return PumpkinBaseManager.getInstance().getAppVersion();
  }

  @JavascriptInterface
  public String getBeautifulSnowUser() {
    // The listener is notified before the manager is read. A listener that updates the manager
    // synchronously can therefore change what this call returns.
    Log.d(TAG , "getBeautifulSnowUser---");
    if (null != mListener){
      mListener.getBeautifulSnowUser();
    }
    return PumpkinBaseManager.getInstance().getBeautifulSnowUser();
  }

  /**
   * The caller's timestamp and request body are passed to the manager unchanged. The manager
   * builds the returned value.
   */
  @JavascriptInterface
  public String getSignature_Secret(String timeStamp,String requestData){
    return PumpkinBaseManager.getInstance().getSignature_Secret(timeStamp,requestData);
  }

  @JavascriptInterface
  public String getSignature_Nonce(){
    return PumpkinBaseManager.getInstance().getSignature_Nonce();
  }

  /**
   * 返回base header 参数
   */
  @JavascriptInterface
  public String getRefer(String params){
    // A new Gson is created per call. For params {"url":"/a","method":"GET"}, the manager is asked
    // for getRequesrHeadEntity("/a", "GET"), and that result is serialized back into a JSON
    // string.
    Gson gson = new Gson();
    // Null or empty params leave both fields as empty strings, so the manager is asked for headers
    // with "" and "".
    String url = "";
    String method = "";
    if (!TextUtils.isEmpty(params)){
      ReferEntity referEntity = gson.fromJson(params , ReferEntity.class);
      url = referEntity.url;
      method = referEntity.method;
    }
    String refer  = gson.toJson(PumpkinBaseManager.getInstance().getRequesrHeadEntity(url , method));
    Log.d(TAG , "getRefer----refer----" + refer + "---params---" + params);
    return  refer;
  }

  /**
   * 退出当前web 页面
   */
  @JavascriptInterface
  public void closeThisPage(){
    Log.d(TAG , "closeThisPage-----");
    // JavaScript bridge calls run on a WebView thread, not the main thread. Listener code that
    // touches views has to move that work to the UI thread itself.
    if (null != mListener){
      mListener.closeThisPage();
    }
  }

  @JavascriptInterface
  public void checkNewAppVersion(){
    Log.d(TAG , "checkNewAppVersion-----");
    if (null != mListener){
      mListener.checkNewAppVersion();
    }
  }

  /**
   * 打开新的web 页面
   * @param page : 打开新页面的url 地址
   */
  @JavascriptInterface
  public void jumpOtherPage(String page){
    // page is forwarded exactly as given, with no check for null or format.
    Log.d(TAG , "jumpOtherPage---" + page);
    if (null != mListener){
      mListener.jumpOtherPage(page);
    }
  }

  /**
   * 跳转其他App
   */
  @JavascriptInterface
  public void jumpOtherApp(String uri){
    Log.d(TAG , "jumpOtherApp---" + uri);
    if (null != mListener){
      mListener.jumpOtherApp(uri);
    }
  }

  /**
   * 联系客服
   * @param type 联系方式
   */
  @JavascriptInterface
  public void contactCustomer(int type){
    // type is an int passed straight through; the listener decides what each value means.
    Log.d(TAG  , "contactCustomer-----" + type);
    if (null != mListener){
      mListener.contactCustomer(type);
    }
  }

  @JavascriptInterface
  public void  openWx(){
    Log.d(TAG  , "openWx-----");
    if (null != mListener){
      mListener.openWx();
    }
  }

  /**
   * 分享页面
   * @param shareTitle 分享的标题
   * @param shareContent 分享的内容
   * @param shareImg 分享的图片
   * @param shareUrl 点击分享url 之后的实际跳转地址
   */
  @JavascriptInterface
  public void showShareWindow(String shareTitle, String shareContent, String shareImg, String shareUrl) {
    // All four share fields are logged before the listener receives them unchanged.
    Log.d(TAG  , "showShareWindow----title---" + shareTitle + "----content----" + shareContent + "----thumbUrl----" + shareImg + "---shareWillOpenUrl---" + shareUrl);
    if (null != mListener){
      mListener.showShareWindow(shareTitle , shareContent , shareImg , shareUrl);
    }
  }

  @JavascriptInterface
  public void closeShareDialog() {
    Log.d(TAG , "closeShareDialog");
    if (null != mListener){
      mListener.closeShareDialog();
    }
  }

  /**
   * 去登录
   */
  @JavascriptInterface
  public void goLogin(){
    Log.d(TAG  , "goLogin");
    if (null != mListener){
      mListener.goLogin();
    }
  }

  /**
   * 打开新浪微博
   */
  @JavascriptInterface
  public void openSinaBlog(String url) {
    Log.d(TAG  , "openSinaBlog-----" + url);
    if (null != mListener){
      mListener.openSinaBlog(url);
    }
  }

  @JavascriptInterface
  public void msgJSInterface(String msgString) {
    Log.d(TAG  , "msgJSInterface---" + msgString);
    if (null != mListener){
      mListener.msgJSInterface(msgString);
    }
  }

  @JavascriptInterface
  public void downloadImage(String url) {
    Log.d(TAG  , "downloadImage-----" + url);
    if (null != mListener){
      mListener.downloadImage(url);
    }
  }

  @JavascriptInterface
  public void callPhone(String phone) {
    Log.d(TAG  , "callPhone-----" + phone);
    if (null != mListener){
      mListener.callPhone(phone);
    }
  }

  @JavascriptInterface
  public void goPayWebPage(){
    Log.d(TAG  , "goPayWebPage");
    if (null != mListener){
      mListener.goPayWebPage();
    }
  }

  @JavascriptInterface
  public void submitSuccess(){
    Log.d(TAG  , "submitSuccess");
    if (null != mListener){
      mListener.submitSuccess();
    }
  }

  @JavascriptInterface
  public void mailTo(String mailTo){
    Log.d(TAG  , "mailTo-----" + mailTo);
    if (null != mListener){
      mListener.mailTo(mailTo);
    }
  }

  @JavascriptInterface
  public void logout(){
    // Unlike the other actions, this one forwards without writing a log line first.
    if (null != mListener){
      mListener.logout();
    }
  }

  /**
   * Declares one callback per action method above, plus getBeautifulSnowUser. That callback
   * returns nothing, so the bridge uses it only for side effects and takes its return value from
   * the manager.
   */
  public interface OnPumpkinBaseJSListener{
    void submitSuccess();
    void openSinaBlog(String url);
    void goPayWebPage();
    void goLogin();
    void msgJSInterface(String msgString);
    void closeThisPage();
    void jumpOtherPage(String page);
    void closeShareDialog();
    void checkNewAppVersion();
    void downloadImage(String url);
    void getBeautifulSnowUser();
    void callPhone(String phone);
    void contactCustomer(int type);
    void openWx();
    void showShareWindow(String shareTitle, String shareContent, String shareImg, String shareUrl);
    void jumpOtherApp(String uri);
    void mailTo(String mailTo);
    void logout();
  }
}
