/*
 * Plays a test video from a repair address and records how playback went. onCreate binds the
 * views, then attaches listeners and asks PumpkinPcdnManager for the repair URL through a
 * PcdnUrlListener; the player callbacks record the prepare time, duration and errors. When
 * playback completes, an overlay offers two choices: play_normal reports a successful repair and
 * play_carton a failed one. Either choice, or the back key before completion, records an end time,
 * uploads through DiagnosisProcessHandler and opens the success or fail page.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.persioncenter.diagnosisinfo.UploadDiagnosisResult;
import com.belrafen.cinema.pad.service.pumpkinplayer.DiagnosisProcessHandler;
import com.belrafen.cinema.pad.service.pumpkinplayer.pcdn.PumpkinPcdnManager;
import com.belrafen.vcinemalibrary.utils.DateTools;

public class DiagnosisProcessPlayActivity extends PumpkinBaseActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    //////////////////////////////////////////////////////////////////////////////////////////
    //                                      view composition
    //////////////////////////////////////////////////////////////////////////////////////////
    DiagnosisProcessVideoView videoView;
    private LinearLayout cartonLayout;

    private ImageView backButton;
    private LinearLayout finishLayout;

    private ImageView bgImage;
    private LinearLayout normalPlayLayout;
    private LinearLayout cartonPlayLayout;

    //////////////////////////////////////////////////////////////////////////////////////////
    //                                      参数填充
    //////////////////////////////////////////////////////////////////////////////////////////
    private String errorCode = "";
    private String reportMessage = "";

    /**
     * Wall-clock time when the player became prepared; stays 0 if the upload happens before
     * preparation.
     */
    private long prepareTime;
    /**
     * Has package access; this class only reads it and passes it to the upload.
     */
    long startTime;
    private long endTime;
    /**
     * Media length in milliseconds from MediaPlayer.getDuration, set once prepared.
     */
    private long duration;
    private String diagnosisPlayUrl;


    /**
     * Set on completion; after that back only shows a tip, and the user has to pick one of the two
     * choices.
     */
    private boolean playCompleted;
    private boolean repairSuccess;

    /**
     * 诊断结果
     */
    private UploadDiagnosisResult diagnosisResult;

    private String fromPageCode;

    /**
     * Uploads first, then opens RepairSuccessActivity when repairSuccess is true or
     * RepairFailActivity otherwise, then finishes, so callers set repairSuccess and endTime
     * beforehand.
     */
    private void uploadResult() {
        DiagnosisProcessHandler.upload(diagnosisResult, reportMessage, duration, startTime, endTime, prepareTime, diagnosisPlayUrl, repairSuccess);
        if (repairSuccess) {
            startActivity(new Intent(this, RepairSuccessActivity.class));
        } else {
            startActivity(new Intent(this, RepairFailActivity.class));
        }
        finish();
    }

    private void loadIntentData() {
        // Listeners are attached here, so bindViews must run first or the view fields are null.
        bindClickListeners();
        Intent intent = getIntent();

        /**
         * 获取页面的跳转 code , 用于日志记录
         */
        fromPageCode = intent.getStringExtra("FROM_PAGE_CODE");

        diagnosisPlayUrl = intent.getStringExtra("DIAFNOSIS_PLAY_URL");
        // Both extras come from DiagnosisProcessActivity's finish message; a missing extra gives
        // null.
        diagnosisResult = (UploadDiagnosisResult) intent.getSerializableExtra("DIAGNOSIS_RESULT");

        // The repair address comes back through PcdnUrlListener, which is built with this
        // activity.
        PumpkinPcdnManager.getInstance().getPlayRepairUrl(diagnosisPlayUrl, new PcdnUrlListener(this));
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        normalPlayLayout.setOnClickListener(this);
        cartonPlayLayout.setOnClickListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
    }

    private void bindViews() {

        videoView = (DiagnosisProcessVideoView) findViewById(R.id.video_view);
        backButton = (ImageView) findViewById(R.id.back);
        cartonLayout = (LinearLayout) findViewById(R.id.carton_layout);
        normalPlayLayout = (LinearLayout) findViewById(R.id.play_normal);
        cartonPlayLayout = (LinearLayout) findViewById(R.id.play_carton);
        finishLayout = (LinearLayout) findViewById(R.id.layout_play_diagnosis_finish);
        bgImage = (ImageView) findViewById(R.id.play_diagnosis_bg);
    }

    @Override
    public void onBackPressed() {
        // After an error of code 1, reportMessage "user_other_1" becomes
        // "user_onclick_back||user_other_1"; without an error it is just "user_onclick_back".
        if (!TextUtils.isEmpty(errorCode)) {
            reportMessage = "user_onclick_back" + "||" + reportMessage;
        } else {
            reportMessage = "user_onclick_back";
        }

        // Once playback has completed, back only shows a tip; before that it is reported as a
        // failed repair.
        if (playCompleted) {
            Toast.makeText(DiagnosisProcessPlayActivity.this, R.string.choose_play_is_ok_tip, Toast.LENGTH_LONG).show();
        } else {
            super.onBackPressed();
            repairSuccess = false;
            videoView.stopPlayback();
            endTime = DateTools.getSystemTimeMillis();
            uploadResult();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image only finishes, without uploading a result, unlike the back key.
            case R.id.back:
                finish();
                break;
            case R.id.play_carton:
                // The prefix is only added after playback completed; before that reportMessage
                // keeps what onError set, or stays empty.
                if (playCompleted) {
                    if (!TextUtils.isEmpty(errorCode)) {
                        reportMessage = "user_select_back" + "||" + reportMessage;
                    } else {
                        reportMessage = "user_select_back";
                    }
                }

                repairSuccess = false;
                videoView.stopPlayback();
                endTime = DateTools.getSystemTimeMillis();
                uploadResult();
                VCLogGlobal.getInstance().setActionLog("ND5", fromPageCode);
                break;
            case R.id.play_normal:
                // play_normal reports success and leaves reportMessage as it is.
                repairSuccess = true;
                endTime = DateTools.getSystemTimeMillis();
                videoView.stopPlayback();
                VCLogGlobal.getInstance().setActionLog("ND6", fromPageCode);
                uploadResult();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playCompleted = true;
        // The player is released, and the finish layout and background then cover the video with
        // the two choices.
        videoView.stopPlayback();
        finishLayout.setVisibility(View.VISIBLE);
        bgImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_diagnosis_process_play);

        bindViews();
        loadIntentData();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Only the what code is kept, so what 1 gives "user_other_1"; returning false lets
        // VideoView apply its own error handling.
        errorCode =String.valueOf(what);
        reportMessage = "user_other_" + errorCode;

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepareTime = DateTools.getSystemTimeMillis();
        // getDuration gives milliseconds, read here because the length is only known once the
        // player is prepared.
        duration = mp.getDuration();
    }
}
