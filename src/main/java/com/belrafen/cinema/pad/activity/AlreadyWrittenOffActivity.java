/*
 * Shows the screen for an account that has been written off, with two buttons and a two-step
 * back-press exit. Logout clears the session, the local history and favorites, and the stored user
 * data, sends logs, and opens MultifunctionActivity. Contact service sends a config request whose
 * AboutMeCallback fills aboutMeType and aboutMeUrl and then calls aboutMe(). The first back press
 * shows a toast, sets exitTipShown and posts a delayed message; ExitHandler clears the flag when
 * that message arrives. A second press inside that window tears down shared services and kills the
 * process.
 */
package com.belrafen.cinema.pad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 已注销页面
 *
 */
public class AlreadyWrittenOffActivity extends PumpkinBaseActivity implements View.OnClickListener {

    /**
     * 重置退出提示的消息
     */
    private static final int EXIT_TIP_WHAT = 10001;
    /**
     * 是否显示了退出提示
     */
    private boolean exitTipShown = false;
    /**
     * Holds the activity only through a WeakReference and handles just EXIT_TIP_WHAT, which resets
     * the exit flag.
     */
    private ExitHandler exitHandler = new ExitHandler(this);

    /**
     * Written only by AboutMeCallback when it picks type 0; read by aboutMe() as the "WEB_H5"
     * extra.
     */
    String aboutMeUrl;
    /**
     * 0：打开H5页面，1：显示默认弹框
     */
    int aboutMeType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_written_off);
        // Must run after setContentView, because the findViewById calls in initViews need the
        // inflated layout.
        initViews();
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        TextView seedNumber = findViewById(R.id.tv_included_topic);
        seedNumber.setText(R.string.pumpkinmovie);
        Button contactCustomer = findViewById(R.id.btn_contact_service);
        contactCustomer.setOnClickListener(this);
        Button logoutView = findViewById(R.id.btn_logout);
        logoutView.setOnClickListener(this);
    }

    /**
     * Reads the two fields that AboutMeCallback has just set: 0 opens WebViewActivity with
     * aboutMeUrl, and any other value shows AboutMeDialog. Because the callback always sets the
     * type before calling, a failed request also ends in the dialog.
     */
    public void aboutMe() {
        if (aboutMeType == 0) {
            //跳转WebViewActivity
            Intent intent = new Intent(AlreadyWrittenOffActivity.this, WebViewActivity.class);
            intent.putExtra("WEB_H5", aboutMeUrl);
            startActivity(intent);

        } else {
            //原来默认的弹框
            AboutMeDialog mAboutMeDialog = new AboutMeDialog(AlreadyWrittenOffActivity.this);
            mAboutMeDialog.show();
        }
    }

    /**
     * 获取关于我们的跳转类型，与H5链接
     */
    public void getCustomerConfig() {
        // The request is asynchronous; its result arrives in AboutMeCallback, so each click on
        // contact service leads to one call of aboutMe().
        RequestManager.get_customer_config("pumpkin://belrafen.cn/epg/home/index", new AboutMeCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the tip, a press at 1.5 s exits, and after 2 s the handler
        // clears the flag so the next press only shows the tip again.
        if (!exitTipShown) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            exitTipShown = true;
            // The delay matches the 2000 ms toast duration, so the exit window lasts exactly as
            // long as the tip is visible.
            exitHandler.sendEmptyMessageDelayed(EXIT_TIP_WHAT, 2000);
        } else {
            VCLogGlobal.getInstance().release(this);
            super.onBackPressed();
            // Any running download is cancelled before exit; the value 13 is passed through as
            // given.
            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }
            exitTipShown = false;
            ToastUtil.cancelToast();
            // Stops the app's other activities before the process is killed, so no stale screens
            // survive in the task.
            BaseApplication.StopAllActivity();
            UMShareAPI.get(this).release();
            DataUtils.getEndDownloadLogData(null, "");

            // 断开mqtt连接
            if (PumpkinGlobal.getInstance() != null && PumpkinGlobal.getInstance().mMQTT != null) {
                PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();
            }

            // The only checked exception here comes from awaitTermination; if it is caught, the
            // process is still killed below.
            try {
                // P2P
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }
                MobclickAgent.onKillProcess(AlreadyWrittenOffActivity.this);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                // 等待线程池中的任务结束
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Ends the process outright, so no statement after this point runs.
            android.os.Process.killProcess(android.os.Process.myPid());

        }
    }


    private class ExitHandler extends Handler {
        private WeakReference<AlreadyWrittenOffActivity> activityRef = null;

        public ExitHandler(AlreadyWrittenOffActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Activity activity = activityRef.get();
            // Skips the reset if the activity has been collected or is finishing, because the flag
            // then no longer matters.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case EXIT_TIP_WHAT:
                    // Drops any other queued reset message, so only one reset is ever pending.
                    exitHandler.removeMessages(EXIT_TIP_WHAT);
                    exitTipShown = false;
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                // Logout clears server and local state first, then sends logs, and navigates last.
                OAuthManager.deleteSession();
                PumpkinGlobal.getInstance().vipStatus = 4;
                PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
                PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();

                LoginUserManager.getInstance().headUrl = "";
                LoginUserManager.getInstance().setUserInfo(null);
                // Removes the persisted user record as well as the in-memory copy, so a restart
                // does not restore the old account.
                SPUtils.getInstance().deleteData("USERINFO");
                UserInfoGlobal.getInstance().setUserId(0);
                UserInfoGlobal.getInstance().setPhone("");
                //发送日志
                VCLogGlobal.getInstance().checkAndSend(true);
                PumpkinGlobal.getInstance().setCommonLog(4, "0");
                VCLogGlobal.getInstance().setActionLog("XZ3");
                // Only stops P2P here; unlike the exit path, it does not call exit, because the
                // process keeps running.
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    // 停止P2P
                    PcdnManager.stop("vod");
                }
                //跳转
                Intent intent = new Intent(this, MultifunctionActivity.class);
                // CLEAR_TOP plus finish() keeps the written-off screen off the back stack after
                // logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_contact_service:
                VCLogGlobal.getInstance().setActionLog("XZ4");
                getCustomerConfig();

                break;
        }
    }

}
