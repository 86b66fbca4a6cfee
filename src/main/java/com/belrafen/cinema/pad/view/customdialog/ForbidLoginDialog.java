/*
 * Shows a blocking notice with two actions, exit login and a call option, each handled by a
 * listener class in this package. Back works as a double press: the first press shows a toast and
 * arms a two-second window through exitPending and ExitTipHandler. A second press inside that
 * window tears down app services and kills the process. aboutMe and getCustomerConfig offer either
 * a web page or a local about dialog, chosen by aboutMeMode and webUrl.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.belrafen.vclog.VCLogGlobal;

import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;

import java.util.concurrent.TimeUnit;

/**
 * 提示退出
 */
public class ForbidLoginDialog extends PumkinBaseDialog {
    private Context context;
    private static final int EXIT_TIP_MESSAGE = 10001;
    private String message;

    /**
     * Package-visible so other classes in this package can set them. aboutMe reads both, and the
     * default of 1 opens the local about dialog.
     */
    int aboutMeMode = 1;
    String webUrl;

    /**
     * True only during the two seconds after a first back press. The handler message clears it.
     */
    private boolean exitPending = false;
    /**
     * 退出消息 handler
     */
    private ExitTipHandler exitHandler = new ExitTipHandler();

    public void aboutMe() {
        // Mode 0 opens webUrl in WebViewActivity under the "WEB_H5" extra. Any other value opens
        // AboutMeDialog.
        if (aboutMeMode == 0) {
            //不展示
            //跳转H5
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("WEB_H5", webUrl);
            context.startActivity(intent);
        } else {
            //展示
            AboutMeDialog aboutMeDialog = new AboutMeDialog(context);
            aboutMeDialog.show();
        }

    }

    public void getCustomerConfig() {
        // The config callback gets a reference to this dialog, so its result can be applied back
        // here.
        RequestManager.get_customer_config("pumpkin://belrafen.cn/epg/home/index", new CustomerConfigCallback(this));
    }

    /**
     * 使用构造函数获得需要的 内容
     *
     * @param context
     * @param message
     */
    public ForbidLoginDialog(@NonNull Context context, String message) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Stored for callers but never read inside this class.
     */
    RetryStartExceptionDialog.OnRetryStartExceptionListener listener;

    /**
     * 按钮 点击事件
     *
     * @param listener
     */
    public void setmListener(RetryStartExceptionDialog.OnRetryStartExceptionListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // Reuses the retry-exception layout and relabels its two buttons. The retry button becomes
        // the call action.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_retry_start_exception, null);
        setContentView(view);

        TextView contentText = view.findViewById(R.id.text_retry_exception_content);
        contentText.setText(message);

        TextView exit = view.findViewById(R.id.text_exit);
        exit.setText(R.string.exit_login);
        exit.setOnClickListener(new ExitClickListener(this));

        TextView retryText = view.findViewById(R.id.text_retry);
        retryText.setText(R.string.forget_young_password_call);
        retryText.setOnClickListener(new CallClickListener(this));

        final Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Width is 30% of the longer screen side. In landscape 1920x1200 that is 576 px. In
        // portrait 1200x1920 the height wins, which also gives 576, so the dialog keeps one size
        // when rotated.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width_to_set = dm.widthPixels;
        int height_to_set = dm.heightPixels;
        width_to_set = (int) (width_to_set * 0.3);
        if (height_to_set > dm.widthPixels) {
            width_to_set = (int) (height_to_set * 0.3);
        }
        lp.width = width_to_set;
        window.setAttributes(lp);
    }

    /**
     * 退出倒计时，handler
     */
    private class ExitTipHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Posted by onBackPressed with a 2000 ms delay. Receiving it closes the double-press
            // window, so a later back press starts over with a toast.
            switch (msg.what) {
                case EXIT_TIP_MESSAGE:
                    exitHandler.removeMessages(EXIT_TIP_MESSAGE);
                    exitPending = false;
                    break;
            }
        }
    }

    /**
     * 退出app，销毁资源
     */
    private void exitApp() {
        // Teardown runs in a fixed order: log release, download cancel, toasts, activities, share
        // SDK, download log, MQTT disconnect, P2P stop, analytics flush and auto-lighting restore.
        // The process is killed last. Everything before the kill has to finish first.
        VCLogGlobal.getInstance().release(context);
        if (DownloadManager.getInstance().isDownloading) {
            DownloadManager.getInstance().cancel(13);
        }
        ToastUtil.cancelToast();
        BaseApplication.StopAllActivity();
        UMShareAPI.get(context).release();
        //获取当前正在下载资源信息
        DataUtils.getEndDownloadLogData(null, "");
        if (PumpkinGlobal.getInstance() != null && PumpkinGlobal.getInstance().mMQTT != null) {
            PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();    //断开MQTT链接
        }
        try {
            // P2P is only stopped when the global flag equals 1. The stop call comes before exit.
            if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                PcdnManager.stop("vod");
                PcdnManager.exit("vod");
            }
            // After this, the process waits up to 300 ms for the shared executor pool. If the pool
            // has not been shut down, awaitTermination simply blocks for the full timeout. An
            // interrupt is caught, and the process is still killed.
            MobclickAgent.onKillProcess(context);
            PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
            //延迟300ms再销毁程序
            ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onBackPressed() {
        // On the first press the old toast is cancelled and the exit hint is shown. The message is
        // posted with the same 2000 ms as the toast, so the window lasts as long as the hint stays
        // visible.
        if (!exitPending) {                                  //显示提示，退出
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            exitPending = true;
            exitHandler.sendEmptyMessageDelayed(EXIT_TIP_MESSAGE, 2000);
        } else {                                            //退出app
            VCLogGlobal.getInstance().release(context);
            // The dialog is dismissed through the superclass first. The rest of the teardown then
            // matches exitApp.
            super.onBackPressed();
            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }
            // Reset before the process is killed, so the state stays consistent if teardown
            // returns early.
            exitPending = false;
            ToastUtil.cancelToast();
            BaseApplication.StopAllActivity();
            UMShareAPI.get(context).release();
            //获取当前正在下载资源信息
            DataUtils.getEndDownloadLogData(null, "");
            if (PumpkinGlobal.getInstance() != null && PumpkinGlobal.getInstance().mMQTT != null) {
                PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();    //断开MQTT链接
            }
            try {
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }
                MobclickAgent.onKillProcess(context);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                //延迟300ms再销毁程序
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
