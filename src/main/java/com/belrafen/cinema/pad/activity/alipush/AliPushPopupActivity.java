/*
 * Entry activity for push notifications opened from the system tray. onSysNoticeOpened turns the
 * extras into JSON and relaunches this activity with it as the extraMap extra. initJump, run from
 * onCreate and onNewIntent, then routes that payload. If the main or young-mode home activity
 * exists, it goes to NotificationBarEvent; if the login or splash screen is showing, it is parked
 * in CurrentMsgQueue; otherwise SplashActivity is started with it. On API 26 with a translucent or
 * floating theme, orientation requests are dropped and the declared orientation is cleared by
 * reflection.
 */
package com.belrafen.cinema.pad.activity.alipush;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.splash.SplashActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.receiver.NotificationBarEvent;
import com.belrafen.cinema.pad.utils.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 配置启动AndroidPopupActivity
 * 跳app首页
 */

public class AliPushPopupActivity extends AndroidPopupActivity {
    private static final String TAG = "AliPushPopupActivity";

    /**
     * Every branch finishes this activity, so it never stays on screen; a null intent falls back
     * to opening MainActivity.
     */
    private void initJump(Intent intent) {
        BelrafenLogUtil.e(TAG, "initJump");
        if (intent != null) {
            boolean hasMainActivity = PumpkinApplication.getInstance().hasMainActivity();
            boolean hasYoungModelHomeActivity = PumpkinApplication.getInstance().hasYoungModelHomeActivity();
            if (hasMainActivity || hasYoungModelHomeActivity) {
                new NotificationBarEvent().openNotification(PumpkinApplication.getInstance().getBaseContext(), intent.getStringExtra("extraMap"));
                AliPushPopupActivity.this.finish();
            } else {
                Activity currentActivity = ActivityShowingManager.getInstance().getCurrentActivity();
                // The message is stored rather than acted on only when the tracked current
                // activity is the login or splash screen; any other activity, or none, leads to a
                // SplashActivity launch instead.
                if (currentActivity != null && (currentActivity instanceof MultifunctionActivity || currentActivity instanceof SplashActivity)) {
                    BelrafenLogUtil.e(TAG, "保存消息 initAliPushJump");
                    Log.v("alipush ", "保存消息" + intent.getStringExtra("extraMap"));
                    CurrentMsgQueue.getInstance().setMsg(intent.getStringExtra("extraMap"));//当前activity为SplashActivity的时候就保存消息
                } else {
                    BelrafenLogUtil.e(TAG, "跳转到欢迎界面 initAliPushJump" + intent.getStringExtra("extraMap"));
                    // A missing extraMap starts nothing, so the popup just closes.
                    if (intent.getStringExtra("extraMap") != null) {
                        startActivity(new Intent(this, SplashActivity.class).putExtra("extraMap", intent.getStringExtra("extraMap")));
                    }
                }
                AliPushPopupActivity.this.finish();
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            AliPushPopupActivity.this.finish();
        }
    }

    /**
     * 判断透明主题,特殊处理 Activity Is Translucent or Floating
     */
    private boolean hasTranslucentWindow() {
        // Reads the platform's internal Window styleable ids and passes the resulting TypedArray
        // to the hidden static ActivityInfo.isTranslucentOrFloating. Any reflection failure leaves
        // the value null, which counts as not translucent.
        Object translucentOrFloating = null;
        //拿到系统的资源R.styleable.Window
        try {
            int[] resIds = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray ta = obtainStyledAttributes(resIds);
            Method methodIsTranslucentOrFloating = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            methodIsTranslucentOrFloating.setAccessible(true);
            translucentOrFloating = methodIsTranslucentOrFloating.invoke(null, ta);
            methodIsTranslucentOrFloating.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return translucentOrFloating != null && (boolean) translucentOrFloating;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        // The orientation is cleared before super.onCreate, because the API 26 base onCreate is
        // where that orientation check runs.
        if (Build.VERSION.SDK_INT == 26 && hasTranslucentWindow()) {//fix Only fullscreen opaque activities can request orientation
            //利用反射取消已指定的屏幕方向
            unlockScreenOrientation();
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_ali_push_popup);
        initJump(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initJump(intent);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraKeyMap) {
        BelrafenLogUtil.d(TAG, "title = " + title + "  summary = " + summary);
        for (Map.Entry<String, String> entry : extraKeyMap.entrySet()) {
            BelrafenLogUtil.d(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }

        // The extras are encoded as one JSON string so they fit in a single String extra, which
        // initJump later passes on unchanged.
        String extras = new Gson().toJson(extraKeyMap);

        BelrafenLogUtil.e(TAG, String.valueOf(extras));
        // 带上推送参数重新启动本Activity处理跳转
        startActivity(new Intent(this, AliPushPopupActivity.class).putExtra("extraMap", extras));
        // The relaunched copy reaches initJump through onCreate or onNewIntent, depending on how
        // the activity is launched.
        finish();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same API 26 translucent condition, the request is ignored entirely, so no
        // fixed orientation can be set again through this method.
        if (Build.VERSION.SDK_INT == 26 && hasTranslucentWindow()) {
            //fix Only fullscreen opaque activities can request orientation
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 反射修复8.0透明主题指定方向所崩溃
     *
     * @return
     */
    private boolean unlockScreenOrientation() {
        // Sets the orientation in the private mActivityInfo field to unspecified. It returns false
        // if the field cannot be reached, and onCreate ignores that result.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
