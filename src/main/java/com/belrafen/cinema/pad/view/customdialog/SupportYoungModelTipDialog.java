/*
 * Tells the user whether teen mode is supported and offers a confirm button handled by a
 * YoungModelOpenListener bound to this dialog. Touching outside does not close it, and the back
 * key follows a press-twice rule. The first press shows a tip and arms a flag. A second press
 * while the flag is set records the exit time and shuts the whole app down through exitApp.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.belrafen.vclog.VCLogGlobal;

import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.concurrent.TimeUnit;

/**
 * 是否支持青少年模式Dialog
 */
public class SupportYoungModelTipDialog extends Dialog {

    private TextView supportTipText;
    Context context;
    private TextView confirmButton;
    private String tipContent;

    public SupportYoungModelTipDialog(@NonNull Context context, String tipContent) {
        super(context, R.style.rate_dialog_style);
        this.context = context;
        this.tipContent = tipContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_support_young_model_tip, null);
        //设置指定的View
        setContentView(contentView);
        //设置点击外部Dialog不消失
        setCanceledOnTouchOutside(false);
        //支持的文本
        supportTipText = contentView.findViewById(R.id.tv_support_young_model);
        // tipContent is shown as given, with no fallback for empty text.
        supportTipText.setText(tipContent);
        //确认按钮
        confirmButton = contentView.findViewById(R.id.btn_support_young_model);
        confirmButton.setOnClickListener(new YoungModelOpenListener(this));
        //window 小于的尺寸
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is 664/2048 of the longer side, and the text's top margin comes from it through
        // 529/664 and then 279/529. With integer division, 1920 px gives 622, then 495, then 261,
        // while 2048 px gives 664, 529 and 279.
        int width = d.widthPixels * 664 / 2048;
        if (d.heightPixels > d.widthPixels) {
            width = d.heightPixels * 664 / 2048;
        }
        //水平的margin
        int tip_margin = width * 529 / 664;
        //文本的位置
        int text_margin = tip_margin * 279 / 529;
        LinearLayout.LayoutParams tipTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tipTextParams.topMargin = text_margin;
        tipTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        supportTipText.setLayoutParams(tipTextParams);
        lp.width = width;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 当按下返回键的时候
     */
    boolean exitPressedOnce = false;
    /**
     * exitPressedOnce is set by the first back press, and a back press exits the app only while it
     * is true.
     */
    static final int WHAT_EXIT_TIMEOUT = 1;
    Handler handler = new YoungModelTipHandler(this);

    @Override
    public void onBackPressed() {
        if (!exitPressedOnce) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            exitPressedOnce = true;
            // The delay matches the 2000 ms toast; YoungModelTipHandler receives WHAT_EXIT_TIMEOUT
            // when it ends.
            handler.sendEmptyMessageDelayed(WHAT_EXIT_TIMEOUT, 2000);
        } else {
            //记录退出时间
            SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_Exit_TIME", DateTools.getServerVerifyTimeMillis());
            exitApp();
        }
    }


    /**
     * 应用退出操作。
     * 按下手机BACK 键退出应用
     */
    void exitApp() {
        // Releases logging, cancels any running download, stops every activity and frees the share
        // API before closing MQTT and the PCDN service. killProcess at the end ends the process,
        // so anything not finished before it is lost.
        VCLogGlobal.getInstance().release(context);
        if (DownloadManager.getInstance().isDownloading) {
            DownloadManager.getInstance().cancel(13);
        }

        ToastUtil.cancelToast();

        BaseApplication.StopAllActivity();

        UMShareAPI.get(context).release();
        //记录结束下载的日志
        DataUtils.getEndDownloadLogData(null, "");
        // 关闭 MQTT
        if (PumpkinGlobal.getInstance() != null && PumpkinGlobal.getInstance().mMQTT != null) {
            PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();
        }
        // An InterruptedException thrown in this block is only printed, and dismiss and
        // killProcess still run afterwards.
        try {
            if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                PcdnManager.stop("vod");
                PcdnManager.exit("vod");
            }
            //Umeng 异常统计
            MobclickAgent.onKillProcess(context);
            //自动亮度设置
            PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
            //等待线程池内的任务结束
            ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        dismiss();
        // 杀进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
