/*
 * Bridges JavaScript in a WebView page to the hosting Activity. Most @JavascriptInterface methods
 * do one of two things: they return values the page needs for its own requests, such as nonces, a
 * request signature, ids, version, channel, platform and cached user JSON, or they start an
 * Android screen or another app. The values are read at call time from SPUtils and from the
 * UserInfoGlobal, LoginUserManager and PumpkinManager singletons. Image saving runs in two hops:
 * downloadImage posts LoadBitmapTask to the UI thread, and saveImage hands a non-null bitmap to
 * SaveBitmapTask on a new thread.
 */
package com.belrafen.cinema.pad.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.web.PayWebActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class BaseJavaScriptInterface {

    private final static String LOG_TAG = "BaseJavaScriptInterface";
    /**
     * Host Activity that starts each launched screen and supplies the UI thread for downloadImage.
     */
    Activity activity;
    WebView webView;
    public BaseJavaScriptInterface(Activity activity, WebView webView){
        this.activity = activity;
        this.webView = webView;
    }

    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getSignature_Nonce() {
        String signature_nonce = StringUtils.genNonceStr();
        BelrafenLogUtil.d(LOG_TAG, "---getSignature_Nonce--->" + signature_nonce);
        return signature_nonce;
    }

    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getSignature_Secret(String route, String signature_nonce) {
        // Signs the page's route and nonce together with values read here: the user id in text
        // form (42 becomes "42"), a second freshly generated nonce, the format "JSON", the app
        // version and the current epoch milliseconds. The inputs therefore differ between calls
        // even when the page repeats its arguments.
        try {
            String userId = "" + UserInfoGlobal.getInstance().getUserId();
            String nonce = StringUtils.genNonceStr();
            PumpkinManager.getInstance();
            return StringUtils.apiSignature(
                    route,
                    signature_nonce,
                    "JSON",
                    userId,
                    nonce,
                    AppUtil.getVersion(PumpkinManager.mContext),
                    System.currentTimeMillis(),
                    null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Any of the three checked crypto or encoding failures prints a stack trace and yields an
        // empty string, so callers get "" rather than an exception.
        return "";
    }

    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getCid() {
        // Client id here and session id in getMarking are read from SPUtils under "client_id" and
        // "session_id"; nothing is fetched, so they are only as current as the last stored values.
        String cid = SPUtils.getInstance().getString("client_id");
        BelrafenLogUtil.d(LOG_TAG, "---getCid--->" + cid);
        return cid;
    }

    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getDeviceUUID() {
        String uuid = UserInfoGlobal.getInstance().getmDeviceId();
        BelrafenLogUtil.d(LOG_TAG, "---getDeviceUUID--->" + uuid);
        return uuid;
    }

    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getMarking() {
        String marking = SPUtils.getInstance().getString("session_id");
        BelrafenLogUtil.d(LOG_TAG, "---getMarking--->" + marking);
        return marking;
    }

    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public int getUserId() {
        // Returned as a number; getSignature_Secret uses the same id as text.
        return UserInfoGlobal.getInstance().getUserId();
    }

    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getBeautifulSnowUser() {
        BelrafenLogUtil.d(LOG_TAG, "getBeautifulSnowUser()");
        Gson gson = new Gson();
        //刷新用户
        RequestManager.user("pumpkin://app.example/user", new JsInterfaceUserInfoCallback(this, gson));

        // Serialization does not wait for the refresh started above, so this JSON is whatever
        // LoginUserManager holds when this line runs; the refresh result goes to
        // JsInterfaceUserInfoCallback, which gets this bridge and the same Gson.
        return gson.toJson(LoginUserManager.getInstance().getUserInfo());
    }


    /**
     * 跳转到拨号界面
     */
    @JavascriptInterface
    public void callPhone(String phoneUrl){
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call; the argument is appended to "tel:" unchanged, so "12345" becomes tel:12345.
        Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneUrl));//跳转到拨号界面
        activity.startActivity(intentPhone);
        // Passing 0 for both animations switches to the dialer without a transition.
        activity.overridePendingTransition(0,0);
    }

    @JavascriptInterface
    public void mailTo(String emailUrl){
        // ACTION_SENDTO with a mailto: URI targets mail apps only; if none can handle it,
        // startActivity throws and the catch logs the error instead of failing the bridge call.
        try {
            Intent intentMail = new Intent(Intent.ACTION_SENDTO);
            Uri data = Uri.parse("mailto:"+emailUrl);
            intentMail.setData(data);
            activity.startActivity(intentMail);

        } catch (Exception e) {
            e.printStackTrace();
            BelrafenLogUtil.i(LOG_TAG, "e:" + e.toString());
        }
    }

    @JavascriptInterface
    public void showShareWindow(String arg0, String arg1, String arg2, String arg3){
    }

    @JavascriptInterface
    public void jumpOtherPage(String uri){
        BelrafenLogUtil.d(LOG_TAG, "jumpOtherPage uri = " + uri);
        // Null or empty input is ignored; otherwise a new PumpkinHandleServiceManager is created
        // on each call to route the uri.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        PumpkinHandleServiceManager pumpkinHandleServiceManager = new PumpkinHandleServiceManager();
        pumpkinHandleServiceManager.jumpPage(activity, uri);
    }

    @JavascriptInterface
    public void downloadImage(String url){
        BelrafenLogUtil.d(LOG_TAG, "JS 传递过来的图片地址 "+url);
        if(TextUtils.isEmpty(url)){
            ToastUtil.showToast("错误的图片地址",2000);
            return;
        }
        // Bridge methods are invoked off the main thread, so the load task is posted to the
        // Activity's UI thread.
        activity.runOnUiThread(new LoadBitmapTask(this,url));
    }

    final void saveImage(Bitmap bitmap) {
        BelrafenLogUtil.d(LOG_TAG,"saveImage");
        // A null bitmap ends here with an error toast, so SaveBitmapTask only receives a non-null
        // image.
        if(bitmap == null){
            ToastUtil.showToast("保存图片出错",2000);
            return;
        }
        //在子线程保存图片
        new Thread(new SaveBitmapTask(this,bitmap)).start();
    }
    /**
     * Lets other classes in the package log under the same tag.
     */
    static String getTag(){
        return LOG_TAG;
    }

    @JavascriptInterface
    public void openSinaBlog(String url) {
        // A null or empty url falls back to the address stored under "SINA_URL_KEY";
        // WebViewActivity receives the result as the "WEB_H5" extra.
        if(TextUtils.isEmpty(url)){
            url = SPUtils.getInstance().getString("SINA_URL_KEY");
        }
        final Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("WEB_H5", url);
        activity.startActivity(intent);
    }

    /*
     * 跳转微信
     */
    @SuppressLint({"JavascriptInterface", "SdCardPath", "WorldReadableFiles"})
    @android.webkit.JavascriptInterface
    public void openWx(){
        // The SDK object is used only to check that the app is installed before its launcher
        // activity is started directly.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "wx_app_id_placeholder", false);

        if(api.isWXAppInstalled()) {
            //字符串"com.tencent.mm"是微信在手机上的包名,"com.tencent.mm.ui.LauncherUI"这个也需要注意,这个是程序入口
            Intent intentWx = new Intent(Intent.ACTION_MAIN);
            ComponentName cmpName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intentWx.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task rather than on this Activity's stack.
            intentWx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentWx.setComponent(cmpName);
            activity.startActivity(intentWx);
        }else{
            // When the app is absent, a short toast with the pay_wx_check_noins_failed text is
            // shown and nothing is launched.
            Toast.makeText(activity,activity.getString(R.string.pay_wx_check_noins_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 跳转支付页
     */
    @JavascriptInterface
    public void goPayWebPage(){
        //支付页地址
        String payH5Url = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
        activity.startActivity(new Intent(activity, PayWebActivity.class).putExtra("PAY_H5_URL", payH5Url));
    }

    /*
     * 跳转登录页
     */
    @JavascriptInterface
    public void goLogin(){
        // The "from" extra set to "js" marks that the login screen was opened from a web page.
        activity.startActivity(new Intent(activity, MultifunctionActivity.class).putExtra("from", "js"));
    }

    /*
     *  支付成功，清除首次启动
     */
    @JavascriptInterface
    public void submitSuccess(){
        BelrafenLogUtil.i(LOG_TAG, "submitSuccess");
        // Expects LoginUserManager to hold a user; the flag is set on that object, which is then
        // passed back to setUserInfo.
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        userInfo.user_is_first_start = 1;
        LoginUserManager.getInstance().setUserInfo(userInfo);

        Intent intent = new Intent(activity, MainActivity.class); //跳转至首页
        activity.startActivity(intent);
        // Finishing after starting MainActivity keeps Back from returning to the payment page.
        activity.finish();
    }

    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public void checkNewAppVersion(){

    }

    /*
    * 用来获取版本号
    */
    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getAppVersion(){
        PumpkinManager.getInstance();
        return AppUtil.getVersion(PumpkinManager.mContext);
    }

    /*
     * 联系我们
     */
    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public void contactCustomer(int status){
    }

    /**
     * 获取渠道
     */
    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getChannel(){
        PumpkinManager.getInstance();
        return AppUtil.getChannelNo(PumpkinManager.mContext);
    }

    /**
     * 获取platform
     */
    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getPlatform(){
        // The platform constant is converted to text, while getPlatformName returns a fixed
        // string.
        return String.valueOf(PumpkinParameters.platform);
    }

    /**
     * 跳转外部链接
     */
    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public void jumpOtherApp(String uri) {
        BelrafenLogUtil.d(LOG_TAG, "jumpOtherPage uri = " + uri);
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        //进入对应的Uri
        Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // ACTION_VIEW lets the system pick an app for the uri's scheme; if none matches,
        // ActivityNotFoundException is caught and logged, and the page stays where it is.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BelrafenLogUtil.i(LOG_TAG, "e:" + e.toString());
        }
    }

    @JavascriptInterface
    public void jumpOtherApp(String alertTitle, String alertContent, String uri, Map extras) {

    }

    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getErrorCode() {
        return "";
    }

    /**
     * 获取platform名称
     */
    @SuppressLint("JavascriptInterface")
    @android.webkit.JavascriptInterface
    public String getPlatformName(){
        return "APH";
    }
}
