/*
 * Base activity for screens that do not close by swipe gesture. onCreate registers a local
 * broadcast receiver for the fixed set of action constants below and joins the network observer
 * list, and onDestroy undoes both. onResume records the activity in BaseApplication and
 * PumpkinGlobal and reapplies keep-screen-on and any stored brightness. The rest are helpers that
 * subclasses, the receiver and the dialog listeners call: loading and one-button dialogs, an HDR
 * check, the teen-mode time check, the router jump whose result can open the error-code web page,
 * logout, and full process exit.
 */
package com.belrafen.cinema.pad.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.error_code.CopyrightTipDialogErrorCode;
import com.belrafen.cinema.pad.utils.error_code.DealErrorCode;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ForbidLoginDialog;
import com.belrafen.cinema.pad.view.customdialog.LoadingDialog;
import com.belrafen.cinema.pad.view.customdialog.RetryStartExceptionDialog;
import com.belrafen.cinema.pad.view.customdialog.SupportYoungModelTipDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.pumpkin_network.NetObserver;
import com.belrafen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.TimeUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * no swap activity的基类，
 * 如果有不支持手势滑动关闭的功能，则继承此基类
 */

public class PumpkinNoSwipBaseActivity extends AppCompatActivity implements NetObserver {

    /**
     * app更新
     */
    public static final String UPDATE_APP = "update_app";

    /**
     * 返回主页
     */
    public static final String FINISH_ACTIVITY = "FINISH_ACTIVITY";

    /**
     * 跳转登陆界面
     */
    public static final String JUMP_TO_LOGINACTIVITY = "JUMP_TO_LOGINACTIVITY";

    /**
     * 跳转到有多功能选择页面(老的登录页面)
     */
    public static final String JUMP_TO_MUTIFUNCTION_ACTIVITY = "JUMP_TO_MUTIFUNCTION_ACTIVITY";

    /**
     * 跳转海外页面
     */
    public static final String JUMP_TO_OVERSEASACTIVITY = "JUMP_TO_OVERSEASACTIVITY";

    /**
     * 跳转不能退出的页面
     */
    public static final String JUMP_TO_NOEXITACTIVITY = "JUMP_TO_NOEXITACTIVITY";

    /**
     * 展示 只有单个按钮 的弹框
     */
    public static final String DIALOG_ONE_BUTTON = "dialog_one_button";

    /**
     * 展示 只有两个个按钮 的弹框
     */
    public static final String DIALOG_TWO_BUTTON = "dialog_two_button";

    /**
     * 退出登录状态
     */
    public static final String EXIT_LOGIN = "exit_login";

    /**
     * TOAST功能，要显示的文字
     */
    public static final String SHOW_TOAST = "show_toast";



    /**
     * 跳转到内部WebView
     */
    public static final String TO_WEB_VIEW = "to_web_view";

    // Toast 的参数
    public static final String STRING1 = "string1";
    public static final String STRING2 = "string2";
    public static final String STRING3 = "string3";

    /**
     * 跳转到公共的 webview
     */
    public static final String GO_TO_PUBLIC_WEBVIEW = "go_to_public_webview";
    /**
     * 直接关闭APP
     */
    public static final String KILL_APP = "kill_app";

    /**
     * 处理错误码
     */
    public static final String DEAL_ERROR_CODE = "deal_error_code";


    /**
     * 触发路由页面的请求码和返回码
     */
    public static final int DEAL_ERROR_REQUEST_CODE_INT = 200;
    /**
     * Of the three codes, onActivityResult in this class checks only DEAL_ERROR_REQUEST_CODE_INT
     * together with DEAL_ERROR_RESULT_CODE_INT; any other result is ignored here.
     */
    public static final int DEAL_ERROR_RESULT_CODE_INT = 201;
    public static final int DEAL_ERROR_RESULT_IS_FINISH_INT = 202;

    long startTime;
    long endTime;

    String extraText = "";

    public boolean isUpdateErrorCode;

    /**
     * Computed from the runtime class, so each subclass gets its own name, which
     * jumpRouterActivity passes to RouterActivity as ROUTER_BEFORE_ACTIVITY_NAME.
     */
    String simpleName = getClass().getSimpleName();

    //进度条
    private LoadingDialog progressDialog = null;

    CopyrightTipDialogErrorCode oneButtonDialog;


    /**
     * 错误码说明页的默认地址
     */
    private final String errorCodeUrl = "https://h5-common.example/common/error-code.html";

    /**
     * 当前的activity
     */
    Activity activity;

    /**
     * Subscribes broadcastReceiver to all fourteen action constants above through
     * LocalBroadcastManager, so only in-process local broadcasts arrive; a new action constant is
     * not delivered until it is added to this filter.
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(JUMP_TO_LOGINACTIVITY);
        myIntentFilter.addAction(JUMP_TO_OVERSEASACTIVITY);
        myIntentFilter.addAction(JUMP_TO_NOEXITACTIVITY);
        myIntentFilter.addAction(JUMP_TO_MUTIFUNCTION_ACTIVITY);
        myIntentFilter.addAction(FINISH_ACTIVITY);
        myIntentFilter.addAction(GO_TO_PUBLIC_WEBVIEW);
        myIntentFilter.addAction(SHOW_TOAST);
        myIntentFilter.addAction(TO_WEB_VIEW);
        myIntentFilter.addAction(UPDATE_APP);
        myIntentFilter.addAction(DIALOG_ONE_BUTTON);
        myIntentFilter.addAction(DIALOG_TWO_BUTTON);
        myIntentFilter.addAction(EXIT_LOGIN);
        myIntentFilter.addAction(KILL_APP);
        myIntentFilter.addAction(DEAL_ERROR_CODE);


        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, myIntentFilter);
    }


    /**
     * 广播接收者
     */
    private BroadcastReceiver broadcastReceiver = new NoSwipActivityReceiver(this);

    /**
     * 解除广播
     */
    private void unregisterBoradcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        broadcastReceiver = null;
    }

    /**
     * 账号异常或账号禁止注销，重启异常提示框点击事件
     */
    final void showForbidLoginDialog() {
        // The dialog text comes from the application-wide twoDialogContentInfo, and its button
        // callback is the shared retryStartListener field.
        ForbidLoginDialog forbidLoginDialog = new ForbidLoginDialog(this, PumpkinApplication.getInstance().twoDialogContentInfo);
        forbidLoginDialog.setmListener(retryStartListener);
        forbidLoginDialog.show();
    }

    /**
     * Built once at field initialisation with this activity; every dialog from
     * showForbidLoginDialog reuses the same instance.
     */
    RetryStartExceptionDialog.OnRetryStartExceptionListener retryStartListener = new ExitOnRetryListener(this);

    /**
     * 播放页专用，检测是否支持hdr；
     *
     * @return 是否支持HDR10
     */
    protected boolean checkIsSupportHdr() {
        // Any exception thrown while querying display capabilities makes the method return false.
        try {
            // getHdrCapabilities needs API 24 (Android 7.0); older systems return false straight
            // away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                boolean isSupportHdr = false;
                // Only HDR10 sets the result; the Dolby Vision branch is empty, so a display
                // listing only Dolby Vision still yields false.
                int[] modes = getWindowManager().getDefaultDisplay().getHdrCapabilities().getSupportedHdrTypes();
                if (modes.length > 0) {
                    for (int mode : modes) {
                        if (mode == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                        } else if (mode == Display.HdrCapabilities.HDR_TYPE_HDR10) {
                            isSupportHdr = true;
                        }
                    }
                }
                BelrafenLogUtil.d("zmq_debug_test", "是否支持hdr：" + isSupportHdr);
                // The result is persisted only on this API 24+ path; the older-system and
                // exception paths return false without writing, so an earlier stored
                // IS_SUPPORT_HDR value stays as it was.
                SPUtils.getInstance().saveBoolean("IS_SUPPORT_HDR", isSupportHdr);
                BelrafenLogUtil.d("zmq_debug_test", "是否支持hdr：" + isSupportHdr);
                return isSupportHdr;
            } else {
                BelrafenLogUtil.d("zmq_debug_test", "是否支持hdr：false" + "     系统版本低于7.0");
                return false;
            }
        } catch (Exception e) {
            BelrafenLogUtil.d("zmq_debug_test", "是否支持hdr：false" + "   异常");
            return false;
        }

    }

    /**
     * 检查本地视频
     */
    protected void checkLocalMp4(final boolean showToast) {
        String filePath = SPUtils.getInstance().getString("LOCAL_VIDEO_PATH_NEW");
        // The LocalVideoCopier source runs on an IO thread, and ProcessLogObserver receives its
        // emissions on the main thread, so UI work such as the toast can happen in the observer.
        Observable.create(new LocalVideoCopier(this, filePath, showToast)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProcessLogObserver(this));
    }

    public void dismissProgressDialog() {
        // Does nothing when no loading dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 青少年模式播放引导界面
     */
    public void checkYoungModelWatchTime() {
        // The check runs only while teen mode is switched on; otherwise no dialog is shown.
        if (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")) {
            boolean isInTimeScope = true;
            // These default hours, 6 to 22, are used when either configured time string is empty.
            int beginHour = 6;
            int endHour = 22;

            String watctBegin = PumpkinAppGlobal.teen_mode_begin_time;//青少年观看模式开始时间
            String watctEnd = PumpkinAppGlobal.teen_mode_end_time;//青少年观看模式结束时间

            if (!TextUtils.isEmpty(watctBegin) && !TextUtils.isEmpty(watctEnd)) {
                // Only the hour before the colon is used and minutes are passed as 0, so a window
                // of "07:30" to "21:45" is checked as 7:00 to 21:00.
                String[] beginData = watctBegin.split(":");
                if (beginData != null && beginData.length > 0) {
                    if (beginData != null && beginData.length >= 1) {
                        beginHour = Integer.valueOf(beginData[0]);
                    }
                }

                String[] endData = watctEnd.split(":");
                if (endData != null && endData.length > 0) {
                    if (endData != null && endData.length >= 1) {
                        endHour = Integer.valueOf(endData[0]);
                    }
                }
            }
            isInTimeScope = TimeUtil.isCurrentInTimeScope(beginHour, 0, endHour, 0);
            if (!isInTimeScope) {
                // The tip shows the configured strings as they are, not the parsed hours used for
                // the check.
                String string = getResources().getString(R.string.support_young_model_tip, PumpkinAppGlobal.teen_mode_begin_time + "", PumpkinAppGlobal.teen_mode_end_time + "");
                SupportYoungModelTipDialog supportYoungModelTipDialog = new SupportYoungModelTipDialog(this, string);
                supportYoungModelTipDialog.show();

            }
        }
    }


    /**
     * 对子类提供跳转到路由的方法
     */
    public void jumpRouterActivity(String toKey, String id) {
        BelrafenLogUtil.d("jumpRouterActivity", "jumpRouterActivity-----code----" + toKey);
        // The router receives the target key and this activity's class name; the id extra is added
        // only when it is non-empty.
        Intent intent = new Intent(PumpkinNoSwipBaseActivity.this, RouterActivity.class);
        intent.putExtra("TO_KEY", toKey);
        intent.putExtra("ROUTER_BEFORE_ACTIVITY_NAME", simpleName);
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("id", id);
        }
        // Started with request code 200 so that onActivityResult can recognise the router's reply.
        startActivityForResult(intent, DEAL_ERROR_REQUEST_CODE_INT);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 201 for request 200 is handled: it opens the error-code page in
        // WebViewActivity, using the stored URL or the default from getErrorCodeUrl.
        if (requestCode == DEAL_ERROR_REQUEST_CODE_INT && resultCode == DEAL_ERROR_RESULT_CODE_INT) {
            BelrafenLogUtil.i(DealErrorCode.TAG, "------>终端码不能识别");
            Intent intent = new Intent(activity, WebViewActivity.class);// 新建意图对象

            intent.putExtra("WEB_H5", getErrorCodeUrl());
            activity.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because onActivityResult and onResume use this field rather than this.
        activity = this;

        // Opening the full player stops the floating player service when it reports itself as
        // running.
        if (this instanceof PlayActivityNewPlayer && FloatPlayerService.serviceStatus) {
            stopService(new Intent(activity, FloatPlayerService.class));
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏和导航栏颜色一致
            getWindow().setNavigationBarColor(getResources().getColor(R.color.transparency));
        }
        // While the floating player service is running, the window is kept awake; onResume sets
        // the same flag again.
        if (FloatPlayerService.serviceStatus) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        // Paired with unregisterBoradcastReceiver in onDestroy, so each instance registers once
        // and unregisters once.
        registerBoradcastReceiver();

        PumpkinNetObserved.getInstance().addNetObserver(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBoradcastReceiver();
        // Removes the entry that onResume adds through BaseApplication.addActivity.
        BaseApplication.removeActivity(this);

        PumpkinNetObserved.getInstance().removeNetObserver(this);
    }

    /**
     * 拦截媒体键和耳机键，只打印日志
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The four media and headset keys below return true, so they are consumed and only logged;
        // every other key goes on to the default handling.
        switch (keyCode) {

            case KeyEvent.KEYCODE_MEDIA_STOP:  // 86
                BelrafenLogUtil.i("MainActivity", "onKeyDown  KEYCODE_MEDIA_STOP");
                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:  // 0x7f
                BelrafenLogUtil.i("MainActivity", "onKeyDown  KEYCODE_MEDIA_PAUSE");
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: // 0x58
                BelrafenLogUtil.i("MainActivity", "onKeyDown  KEYCODE_MEDIA_PREVIOUS");
                return true;
            case KeyEvent.KEYCODE_HEADSETHOOK:// 0x4f   // 耳机的 中间按钮
                BelrafenLogUtil.i("MainActivity", "onKeyDown  KEYCODE_HEADSETHOOK");
                return true;
        }


        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Paired with MobclickAgent.onResume in onResume for the analytics page session.
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {

        super.onResume();
        if (FloatPlayerService.serviceStatus) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Runs on every resume, not only on the first one, so the activity is registered again
        // each time it comes back to the front.
        BaseApplication.addActivity(this);
        MobclickAgent.onResume(this);
        // Marks this activity as the current one in the global singleton.
        PumpkinGlobal.getInstance().mActivity = this;
        if (PumpkinGlobal.isResume) {
            PumpkinGlobal.isResume = false;
        }

        // A stored brightness is applied only when it is greater than zero; with zero or less the
        // window keeps its existing brightness.
        if (Constants.screenBrightness > 0) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = Constants.screenBrightness;
            activity.getWindow().setAttributes(attributes);
        }

    }

    public void showOneButtonDialog() {
        // A new dialog is built when none exists or when the cached one was last set up with a
        // button count other than 1; otherwise the cached dialog is reused.
        if (oneButtonDialog == null ||
                oneButtonDialog != null && oneButtonDialog.getButtonNum() != 1) {
            oneButtonDialog = new CopyrightTipDialogErrorCode(this, R.style.pumpkin_vod_dialog_style);
            oneButtonDialog.setOnclickListener(new NoSwipActivityDialogClickListener(this));
        }
        // If the dialog is already on screen it is not shown again, so repeated broadcasts do not
        // stack dialogs.
        if (!oneButtonDialog.isShowing()) {

            oneButtonDialog.show("提示", PumpkinApplication.getInstance().oneDialogContent, 1);
        }
    }


    /**
     * 显示进度条loading
     */
    public void showProgressDialog(Context context) {
        // Only an Activity context that is not finishing can show the dialog; any other context
        // makes the call do nothing.
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                // The dialog is created once with the first context and type 0, and later calls
                // reuse it even when they pass a different context.
                progressDialog = new LoadingDialog(context, 0);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

    }

    public void showProgressDialog(Context context, int type, String content) {
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(context, type);
            }
            // Unlike the one-argument overload, type and content are set on every call, so a
            // reused dialog is updated before it shows.
            progressDialog.setType(type);
            progressDialog.setContent(content);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

    }

    private void setLocale(Locale locale) {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();

        config.locale = locale;
        res.updateConfiguration(config, dm);
    }

    boolean isTopActivity(String activityName) {
        boolean isTopActivity = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Reads the top activity of the most recent task and then compares class names.
        ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
        String topActivity = runningTaskInfo.topActivity.getClassName();

        BelrafenLogUtil.i(DealErrorCode.TAG, "---top--->" + topActivity + "\n---now--->" + activityName);
        // The test matches substrings, so "PlayActivity" also counts as top when
        // "PlayActivityNewPlayer" is in front.
        isTopActivity = topActivity.contains(activityName);

        return isTopActivity;
    }


    /**
     * 错误码说明页地址，未配置时使用默认地址
     *
     * @return 错误码页面地址
     */
    String getErrorCodeUrl() {
        String url = SPUtils.getInstance().getString("ERROR_CODE_URL");
        // When the stored value is empty, the errorCodeUrl field is returned instead.
        if (url.equals("")) {
            return errorCodeUrl;
        }
        return url;
    }


    void logoutUser() {

        // Logout order: drop the OAuth session, clear user data in memory and storage, switch off
        // teen mode, send and log the logout, stop P2P, then open MultifunctionActivity and finish
        // this screen.
        OAuthManager.deleteSession();
        PumpkinGlobal.getInstance().vipStatus = 4;
        PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
        PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
        LoginUserManager.getInstance().headUrl = "";
        LoginUserManager.getInstance().setUserInfo(null);
        SPUtils.getInstance().deleteData("USERINFO");
        SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL", false);
        UserInfoGlobal.getInstance().setUserId(0);
        UserInfoGlobal.getInstance().setPhone("");

        // Pending logs are sent before the logout log state is set, so earlier events go out under
        // the old state.
        VCLogGlobal.getInstance().checkAndSend(true);
        PumpkinGlobal.getInstance().setCommonLog(4, "0");
        VCLogGlobal.getInstance().setActionLog("S4");

        // 退出登录时关闭P2P
        if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
            PcdnManager.stop("vod");
        }

        Intent toMutilFunctionActivityIntent = new Intent(this, MultifunctionActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MultifunctionActivity is already in the task, the
        // activities above it are finished and it comes to the front.
        toMutilFunctionActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toMutilFunctionActivityIntent);

        finish();
    }

    /**
     * 退出应用：发送日志、关闭所有页面、停止P2P、断开MQTT并恢复亮度模式后结束进程
     */
    void exitAPP() {
        // Every step runs before killProcess at the end, because nothing after that call executes;
        // the steps are releasing logs, closing all activities, stopping P2P, releasing global
        // state, the analytics kill hook and restoring the saved auto-brightness setting.
        VCLogGlobal.getInstance().release(this);
        BaseApplication.StopAllActivity();
        if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
            PcdnManager.stop("vod");
        }
        PumpkinGlobal.getInstance().release();
        MobclickAgent.onKillProcess(this);
        // The auto-brightness mode saved in mIsAutoLighting is put back before the process ends.
        PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The three network callbacks are empty here; they arrive through the PumpkinNetObserved
     * registration made in onCreate, and subclasses override them to react.
     */
    @Override
    public void netChange(boolean netState) {
    }

    @Override
    public void nowNetIsMobile() {
    }

    @Override
    public void nowNetIsWifi() {
    }


}
