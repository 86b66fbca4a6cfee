/*
 * Turns a playback diagnosis result and the timing of one play attempt into a JSON report and
 * sends it off the calling thread. upload builds the JSON synchronously through buildPayload, then
 * starts a new thread that runs DiagnosisUploadTask with that string. Each call therefore creates
 * one thread and returns before the network request finishes. The static getTag gives the upload
 * task the same log tag.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.entity.persioncenter.diagnosisinfo.UploadDiagnosisPlayResult;
import com.belrafen.cinema.pad.entity.persioncenter.diagnosisinfo.UploadDiagnosisResult;

/**
 * 描述： 用于处理上传诊断的数据
 */

public class DiagnosisProcessHandler {


    private static Handler mainHandler = new MainLooperHandler(Looper.getMainLooper());


    /**
     * Package-private accessor, so DiagnosisUploadTask logs under this class's tag.
     */
    static String getTag() {
        return TAG;
    }

    private static final String TAG = "DiagnosisProcessHandler";


    /**
     * 用于上传日志
     */
    public static void upload(UploadDiagnosisResult mUploadDiagnosisResult, String causeOfFailure,
                              long duration, long startTime, long endTime,
                              long prepareTime, String playUrl, boolean isPlayOK) {

        // The payload is built on the caller's thread, so a null mUploadDiagnosisResult fails here
        // rather than inside the worker thread.
        String jsonOriginString = buildPayload(mUploadDiagnosisResult, causeOfFailure, duration, startTime,
                endTime, prepareTime, playUrl, isPlayOK);

        new Thread(new DiagnosisUploadTask(jsonOriginString)).start();
    }


    /**
     * 用于处理日志 -- > json
     */
    private static String buildPayload(UploadDiagnosisResult mUploadDiagnosisResult, String causeOfFailure,
                                       long duration, long startTime, long endTime,
                                       long prepareTime, String playUrl, boolean isPlayOK) {
        // These default to empty strings, so the device fields are still present when the result
        // carries no environment info.
        String devBrand = "";
        String devModel = "";
        String devSystemVersion = "";
        String deviceID = "";
        // Only the env info and play info may be null; mUploadDiagnosisResult itself is
        // dereferenced without a check.
        UploadDiagnosisResult.EnvInfoBean mEnvInfo = mUploadDiagnosisResult.getEnvInfo();
        if (mEnvInfo != null) {
            devBrand = mEnvInfo.getDevBrand();
            devModel = mEnvInfo.getDevModel();
            devSystemVersion = mEnvInfo.getDevSystemVersion();
            deviceID = mEnvInfo.getDeviceID();
        }

        String userID = mUploadDiagnosisResult.getUserID();
        String userPhone = mUploadDiagnosisResult.getUserPhone();
        UploadDiagnosisPlayResult mUploadDiagnosisPlayResult = new UploadDiagnosisPlayResult();
        UploadDiagnosisPlayResult.DevInfoBean mDevInfo = new UploadDiagnosisPlayResult.DevInfoBean();
        mDevInfo.setDevBrand(devBrand);
        mDevInfo.setDevModel(devModel);
        mDevInfo.setDevSystemVersion(devSystemVersion);
        mDevInfo.setDeviceID(deviceID);
        // The resolution is always sent as an empty string.
        mDevInfo.setDeviceResolution("");
        mUploadDiagnosisPlayResult.setDevInfo(mDevInfo);

        UploadDiagnosisPlayResult.UserInfoBean mUserInfo = new UploadDiagnosisPlayResult.UserInfoBean();
        mUserInfo.setUserID(userID);
        mUserInfo.setUserPhone(userPhone);
        mUploadDiagnosisPlayResult.setUserInfo(mUserInfo);

        String decodeType = "";
        String definition = "";
        UploadDiagnosisResult.PlayInfoBean mPlayInfo = mUploadDiagnosisResult.getPlayInfo();

        // Without play info, the decode type and definition go out as empty strings, while the
        // caller's timing values are still copied in.
        if (mPlayInfo != null) {
            decodeType = mPlayInfo.getDecodeType();
            definition = mPlayInfo.getDefinition();
        }

        UploadDiagnosisPlayResult.PlayInfoBean mResultPlayInfo = new UploadDiagnosisPlayResult.PlayInfoBean();
        mResultPlayInfo.setCauseOfFailure(causeOfFailure);
        mResultPlayInfo.setDecodeType(decodeType);
        mResultPlayInfo.setDefinition(definition);
        mResultPlayInfo.setDuration(duration);
        mResultPlayInfo.setEndTime(endTime);
        mResultPlayInfo.setIsPlayOK(isPlayOK);
        mResultPlayInfo.setPlayUrl(playUrl);
        mResultPlayInfo.setPrepareTime(prepareTime);
        mResultPlayInfo.setStartTime(startTime);

        mUploadDiagnosisPlayResult.setPlayInfo(mResultPlayInfo);

        Gson mGson = new Gson();

        // Gson serializes the nested dev, user and play beans into one JSON object string.
        String jsonString = mGson.toJson(mUploadDiagnosisPlayResult);

        return jsonString;
    }

}
