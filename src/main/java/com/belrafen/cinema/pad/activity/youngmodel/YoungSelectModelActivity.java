/*
 * Shows the first-launch choice between teen mode and the standard mode. onCreate builds the views
 * and then asks YoungSelectModelPresenterImpl for the two entries, whose data fills each entry's
 * icon and label in getYoungSelectModelSuccess; onFail only shows a toast. Choosing teen mode
 * saves REMINDER_YOUNG_MODEL as true and opens NoOpenYoungModelActivity. Choosing standard mode
 * also clears the teen flag, records the exit time and opens MainActivity. The first back press
 * shows a tip and sets exitPending. A press while exitPending is still true stops the app's
 * services and kills its own process.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;

import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.youngmodel.presenter.IYoungSelectModelPersenter;
import com.belrafen.cinema.pad.activity.youngmodel.presenter.YoungSelectModelPresenterImpl;
import com.belrafen.cinema.pad.activity.youngmodel.view.IYoungSelectModelView;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.entity.youngmodel.GetModelEntity;
import com.belrafen.cinema.pad.entity.youngmodel.GetModelsResult;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用户第一次进入app时选择成人模式还是青少年模式的页面
 *
 */

public class YoungSelectModelActivity extends PumpkinNoSwipBaseActivity implements IYoungSelectModelView, View.OnClickListener {
    /**
     * 青少年模式布局点击区域
     */
    private LinearLayout youngModelLayout;
    /**
     * 青少年模式icon
     */
    private ImageView youngModelIcon;
    /**
     * 青少年模式名称
     */
    private TextView youngModelText;
    /**
     * 成人模式布局点击区域
     */
    private LinearLayout standardModelLayout;
    /**
     * 成人模式icon
     */
    private ImageView standardModelIcon;
    /**
     * 成人模式名称
     */
    private TextView standardModelText;
    /**
     * P层
     */
    private IYoungSelectModelPersenter presenter;


    /**
     * 双击退出应用的暂停一下的等待标点
     */
    boolean exitPending = false;
    /**
     * 退出整个应用标点
     */
    static final int exitMessage = 10001;
    /**
     * 双击退出应用的暂停一下的等待的handler
     */
    Handler exitHandler = new YoungSelectModelHandler(this);



    /**
     * 初始化View控件
     */
    private void initViews() {
        youngModelLayout = findViewById(R.id.ll_young_model);
        youngModelLayout.setOnClickListener(this);
        youngModelIcon = findViewById(R.id.img_young_model);
        youngModelText = findViewById(R.id.tv_young_model);
        standardModelLayout = findViewById(R.id.ll_standard_model);
        standardModelLayout.setOnClickListener(this);
        standardModelIcon = findViewById(R.id.img_standard_model);
        standardModelText = findViewById(R.id.tv_standard_model);


    }
    /**
     * 获取青少年和成人模式入口数据成功的回调
     * @param entity
     */
    @Override
    public void getYoungSelectModelSuccess(GetModelsResult entity) {
        // A null reply or an empty list leaves the layout's default icons and texts in place.
        if(entity == null) return;
        if(entity.content == null || entity.content.size() == 0) return;
        List<GetModelEntity> listData = entity.content;
        // The same pixel size fills both the width and height placeholders, so a square image is
        // requested. For example, if the dimension resolves to 390 px, a URL with
        // w=<width>&h=<height> becomes w=390&h=390.
        int picWidth = getResources().getDimensionPixelSize(R.dimen.base_dimen_260);
        for(int i =0 ;i< listData.size();i++){
            GetModelEntity modelEntity = listData.get(i);
            // Null entries are skipped, and types other than Teenagers and Normal are ignored; a
            // later entry of the same type overwrites an earlier one.
            if(modelEntity == null) continue;
            if(modelEntity.models_type.equals("Teenagers")){
                // Without a picture URL the layout's own icon stays, but the description is still
                // set.
                if(!TextUtils.isEmpty(modelEntity.models_pic)){
                    String url = modelEntity.models_pic;
                    url = url.replace("<width>",String.valueOf(picWidth));
                    url= url.replace("<height>",String.valueOf(picWidth));
                    // The default teen icon shows while the image loads and stays if loading
                    // fails.
                    GlideApp.with(this).load(url).placeholder(R.drawable.img_young_model).error(R.drawable.img_young_model).into(youngModelIcon);
                }
                youngModelText.setText(modelEntity.models_desc);
            }else if(modelEntity.models_type.equals("Normal")){
                if(!TextUtils.isEmpty(modelEntity.models_pic)){
                    String url = modelEntity.models_pic;
                    url = url.replace("<width>",String.valueOf(picWidth));
                    url= url.replace("<height>",String.valueOf(picWidth));
                    // The default standard icon likewise covers both loading and failure.
                    GlideApp.with(this).load(url).placeholder(R.drawable.img_standard_model).error(R.drawable.img_standard_model).into(standardModelIcon);
                }
                standardModelText.setText(modelEntity.models_desc);
            }

        }

    }

    /**
     * 双击退出整个app
     */
    @Override
    public void onBackPressed() {
        // A press while exitPending is still true runs the full shutdown below instead of showing
        // the tip again.
        if (exitPending){
            VCLogGlobal.getInstance().release(this);
            super.onBackPressed();
            // A running download is cancelled before the process ends.
            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }
            exitPending = false;
            ToastUtil.cancelToast();
            BaseApplication.StopAllActivity();
            UMShareAPI.get(this).release();
            DataUtils.getEndDownloadLogData(null, "");
            // Both the global instance and its MQTT client are checked for null before
            // disconnecting.
            if (PumpkinGlobal.getInstance() != null && PumpkinGlobal.getInstance().mMQTT != null) {
                PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();
            }
        try {
            // The P2P manager is stopped and exited only when P2P_ENABLED is 1.
            if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                PcdnManager.stop("vod");
                PcdnManager.exit("vod");
            }
            MobclickAgent.onKillProcess(this);
            PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
            // Blocks for up to 300 ms on the shared pool before the kill. An interrupt is only
            // printed, and the kill still follows.
            ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
            // Ends this app's own process, so no later code in it runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            // On a first press, this replaces any showing toast with the exit tip, sets
            // exitPending and posts exitMessage to exitHandler after 2000 ms, the same length as
            // the tip.
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            exitPending = true;
            exitHandler.sendEmptyMessageDelayed(exitMessage, 2000);
            }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_young_model:
                /**
                 * 点击青少年模式按钮
                 */
                VCLogGlobal.getInstance().setActionLog("QCN1");
                // Saved as true on both choices before leaving this page.
                SPUtils.getInstance().saveBoolean("REMINDER_YOUNG_MODEL",true);
                // This page is not finished here, so backing out of NoOpenYoungModelActivity
                // returns to the choice.
                startActivity(new Intent(this,NoOpenYoungModelActivity.class));
                break;
            case R.id.ll_standard_model:
                /**
                 * 点击成人模式按钮
                 */
                VCLogGlobal.getInstance().setActionLog("QCN2");
                SPUtils.getInstance().saveBoolean("REMINDER_YOUNG_MODEL",true);
                // Choosing standard mode writes the same flag and exit-time pair that the
                // teen-mode exit paths in this package write.
                SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",false);
                SPUtils.getInstance().saveLong("EXIT_YOUNG_MODEL_TIME", DateTools.getServerVerifyTimeMillis());
                startActivity(new Intent(this,MainActivity.class));
                // Finishing removes the choice page, so going back from MainActivity does not
                // return to it.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_young_select_model);
        // initViews must run before the request, so getYoungSelectModelSuccess finds the icon and
        // text views already set.
        initViews();
        presenter = new YoungSelectModelPresenterImpl(this);
        presenter.getYoungSelectModelData("pumpkin://service.example/service/youngmodel");
    }

    /**
     * 获取青少年和成人模式入口数据失败的回调
     * @param msg
     */
    @Override
    public void onFail(final String msg) {
        // Only a toast is shown; both entries keep their layout defaults.
        ToastUtil.showToast(msg,2000);
    }
}
