/*
 * Full-screen page shown after a video repair succeeds, and both its complete button and its back
 * arrow close it. Its setup matches the failure page: no title, a fullscreen window flag, system
 * bars hidden again in onResume, and an action code logged in onDestroy.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.vcinemalibrary.base.BaseActivity;

/**
 * 视频修复成功页面
 */
public class RepairSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Button completeButton;
    private ImageView leftArrow;
    private LinearLayout layout;

    /**
     * Both handled IDs simply finish, so completing and going back leave the page the same way,
     * and the onDestroy action code is logged for either.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_repair_complete:
                finish();
                break;
            case R.id.repair_success_left_arrow:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // This is called before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_video_repair_success);

        layout = (LinearLayout)findViewById(R.id.layout_video_repair_success);

        completeButton = (Button)findViewById(R.id.btn_repair_complete);
        completeButton.setOnClickListener(this);

        leftArrow = (ImageView) findViewById(R.id.repair_success_left_arrow);
        leftArrow.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //用户播放视频修复成功引导页面行为打点
        VCLogGlobal.getInstance().setActionLog("ND3");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the exact brand string Meizu triggers the local SHOW_BOTTOM_BAR broadcast, which is
        // sent again on every resume.
        if (Build.BRAND.equals("Meizu")) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SHOW_BOTTOM_BAR"));
        }
        // 隐藏状态栏和导航栏
        if (Build.VERSION.SDK_INT > 18) {
            layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
