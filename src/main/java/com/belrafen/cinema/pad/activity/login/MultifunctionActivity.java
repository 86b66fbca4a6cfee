/*
 * Pre-login landing screen that scrolls a two-image background and sends the register button to
 * LoginActivity. The help button starts a customer-config request, and a FRON_PAGE extra starts
 * config loading at once. Intent extras are read in onCreate before the views are bound, and a
 * session-error extra shows a toast. Exit takes two back presses: the first arms exitPending and
 * has ExitHandler reset it two seconds later. A second press inside that window shuts down
 * logging, activities, MQTT and analytics, then kills the process.
 */
package com.belrafen.cinema.pad.activity.login;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.umeng.analytics.MobclickAgent;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class MultifunctionActivity extends PumpkinBaseActivity implements View.OnClickListener {

    private final String TAG = "MultifunctionActivity";

    /**
     * Message code ExitHandler treats as the end of the two-second exit window; onBackPressed
     * posts it.
     */
    private static final int RESET_EXIT_WHAT = 1;
    /**
     * Set from the SESSION_ERROR extra and used only to decide whether the session-error toast is
     * shown.
     */
    private boolean sessionError;
    /**
     * From the MULTIFUNCTION_TYPE extra, default 0; the value 1 adds the P4 action log on exit.
     */
    private int multifunctionType = 0;

    /**
     * A first press, or any press more than two seconds after the previous one, only shows the
     * tip. The reset delay matches the toast length, so the window closes as the tip disappears.
     */
    @Override
    public void onBackPressed() {
        if (!exitPending) {
            //第一次按下退出键
            exitPending = true;
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            exitHandler.sendEmptyMessageDelayed(RESET_EXIT_WHAT, 2000L);
        } else {
            // Logs are released and all activities stopped first, then the MQTT link is closed and
            // pending executor work gets up to 300 ms before the process is killed.
            VCLogGlobal.getInstance().release(this);
            BaseApplication.StopAllActivity();
            if(multifunctionType == 1)
                VCLogGlobal.getInstance().setActionLog("P4");
            if(PumpkinGlobal.getInstance().mMQTT != null)PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();
            try {
                MobclickAgent.onKillProcess(this);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                ExecutorUtils.getPool().awaitTermination(300L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            DataUtils.getEndDownloadLogData(null, "");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * Holds the activity weakly so a pending reset message does not keep a destroyed activity
     * alive; messages that arrive after it is gone or finishing are dropped.
     */
    private class ExitHandler extends Handler {

        private WeakReference<MultifunctionActivity> activityRef;

        public ExitHandler(MultifunctionActivity mainActivity) {
            activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            MultifunctionActivity mainActivity = activityRef.get();
            if (mainActivity == null || mainActivity.isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case RESET_EXIT_WHAT://重置退出状态
                    // Clears exitPending so the next back press starts a new window instead of
                    // exiting.
                    exitPending = false;
                    break;
            }
        }
    }

    /**
     * 登陆背景图片
     */
    ImageView previewBgImage;
    /**
     * 第二张登陆背景图片
     */
    ImageView previewBgSecondImage;
    /**
     * Must be set before startBackgroundAnimation; left at 0, both animators run from 0 to 0 and
     * the background does not move.
     */
    int bgScrollDistance;
    private ExitHandler exitHandler = new ExitHandler(this);
    private boolean exitPending = false;
    /**
     * 帮助按钮
     */
    private TextView helpTextView;
    /**
     * 阿里推送
     */
    CloudPushService cloudPushService;

    private boolean isActive = true;

    @SuppressLint("CheckResult")
    private void requestConfig() {
        loadConfig();
    }

    private void loadConfig() {
        PumpkinAppGlobal.getInstance().getConfig();
        PumpkinAppGlobal.getInstance().setOnRequestConfDataListener(new MqttConfDataListener(MultifunctionActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_choice_login);
        // 刷新桌面小部件
        if(SPUtils.getInstance().getBoolean("APP_WIDGET_IS_OPEN")) {
            Intent updateIntent = new Intent();
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            sendBroadcast(updateIntent);
        }

        // Stops the floating player and clears the multifunction-entry flag before the screen is
        // built.
        FloatPlayerService.stopPlayService(this);
        PumpkinGlobal.getInstance().isEntryMultifuntion = false;
        getSwipeBackLayout().setEnableGesture(false);
        // Extras are read before the views are bound, so a session-error toast appears as the
        // screen opens.
        readIntentExtras();

        previewBgImage = findViewById(R.id.iv_preview_bg);
        previewBgSecondImage = findViewById(R.id.iv_preview_bg_second);
        helpTextView = findViewById(R.id.tv_help);
        TextView notVipTextView = findViewById(R.id.tv_login_preview_remind);
        notVipTextView.setText(Html.fromHtml("<font color='#b3efefef'>新用户专享</font><font color='#d29d4c'>免费7天</font><font color='#b3efefef'>试用服务</font>"));
        TextView registerTextView = findViewById(R.id.tv_register_and_login);
        registerTextView.setOnClickListener(this);
        helpTextView.setOnClickListener(this);
        // The login background is loaded asynchronously; LoginBackgroundCallback receives the
        // result along with a reference to this activity.
        RequestManager.getLoginBg(new LoginBackgroundCallback(this));
        // A non-empty FRON_PAGE extra starts config loading immediately; onClick forwards the same
        // extra to LoginActivity.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("FRON_PAGE"))){
            startAuthentication();
        }
    }

    private void readIntentExtras() {
        multifunctionType = getIntent().getIntExtra("MULTIFUNCTION_TYPE", 0);
        sessionError = getIntent().getBooleanExtra("SESSION_ERROR", false);
        if (sessionError) {
            ToastUtil.showToast(getResources().getString(R.string.session_error), 3000);
        }
    }

    /**
     * Binds the stored phone number, when there is one, and the user id to the push service; each
     * binding reports to its own callback, which holds this activity.
     */
    private void bindPushAccount() {
        cloudPushService = PushServiceFactory.getCloudPushService();
        String phone = UserInfoGlobal.getInstance().getPhone();
        if(!TextUtils.isEmpty(phone)) {
            cloudPushService.bindPhoneNumber(String.valueOf(phone), new MultifunctionAliPushPhoneCallback(this));
        }
        String userIdText = String.valueOf(UserInfoGlobal.getInstance().getUserId());
        if(!TextUtils.isEmpty(userIdText)) {
            cloudPushService.bindAccount(String.valueOf(userIdText), new MultifunctionAliPushBindCallback(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 开启背景动画
     */
    final void startBackgroundAnimation() {
        // The two images move in step over 15 s, linearly and restarting forever. The first goes
        // from 0 up to -d and the second from d up to 0, so the second takes the place the first
        // leaves. With d = 1000, at 7.5 s the first sits at -500 and the second at 500.
        ObjectAnimator previewImageObjectAnimator = ObjectAnimator.ofFloat(previewBgImage, "translationY", 0, -bgScrollDistance);
        previewImageObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        previewImageObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        previewImageObjectAnimator.setInterpolator(new LinearInterpolator());
        previewImageObjectAnimator.setDuration(15000);
        previewImageObjectAnimator.start();

        ObjectAnimator previewSecondImageObjectAnimator = ObjectAnimator.ofFloat(previewBgSecondImage, "translationY", bgScrollDistance, 0);
        previewSecondImageObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        previewSecondImageObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        previewSecondImageObjectAnimator.setInterpolator(new LinearInterpolator());
        previewSecondImageObjectAnimator.setDuration(15000);
        previewSecondImageObjectAnimator.start();
    }

    /**
     * 放大当前 背景图
     */
    final void setLoginBackground(Bitmap backgroundBitmap) {
        Log.d("nihao", "changeBitmapSize");
        // Posted with runOnUiThread, so this may be called from a callback thread; the bitmap is
        // handed to LoginBackgroundScaleRunnable.
        runOnUiThread(new LoginBackgroundScaleRunnable(this,backgroundBitmap));
    }

    private void startAuthentication() {
        BelrafenLogUtil.i(TAG, "startAuthentication");
        requestConfig();
    }


    /**
     * A non-empty customer_config is cached under CONTACT_US and opened, and an empty one falls
     * back to the cached value. If both are empty, for example an empty response with nothing
     * cached, AboutMeDialog is shown instead of a web page.
     */
    public void aboutMe(String customer_config) {
        String url;
        if (TextUtils.isEmpty(customer_config)) {
            url = SPUtils.getInstance().getString("CONTACT_US");
            if (!TextUtils.isEmpty(url)) {
            } else {
                url = "";
            }
        } else {
            SPUtils.getInstance().saveString("CONTACT_US", customer_config);
            url = customer_config;
        }

        if (TextUtils.isEmpty(url)) {
            AboutMeDialog aboutMeDialog = new AboutMeDialog(this);
            aboutMeDialog.show();
        } else {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("WEB_H5", url);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Logs E7 and opens LoginActivity, passing on FRON_PAGE, which may be null.
            case R.id.tv_register_and_login:
                VCLogGlobal.getInstance().setActionLog("E7");
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("FRON_PAGE",getIntent().getStringExtra("FRON_PAGE"));
                startActivity(intent);
                break;
            // Logs E0 and requests the customer config; AboutMeCallback receives the reply with
            // this activity.
            case R.id.tv_help:
                VCLogGlobal.getInstance().setActionLog("E0");
                RequestManager.get_customer_config(
                        "pumpkin://video.example/user",
                        new AboutMeCallback(this));
                break;


        }
    }
}
