/*
 * Handles the reply to the splash version check: it stores the returned app info globally, removes
 * a stale downloaded package when a newer version appears, and decides whether to show the update
 * dialog. Every path that does not show the dialog ends the same way, by requesting phone
 * permissions and sending message 105 to the activity handler so the splash flow goes on. When the
 * dialog is shown, CheckVersionClickListener takes over that step. The preference keys
 * APP_UPDATE_TIMES and APP_UPDADE_VERSION carry the reminder count and the last seen newer version
 * across launches.
 */
package com.belrafen.cinema.pad.activity.splash;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.io.File;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the splash-time "check new app version" network request.
 */
class AppInfoResponseCallback implements Callback<AppInfoEntity> {

    /**
     * Package-visible so CheckVersionClickListener can reach the activity through this callback.
     */
    final SplashActivity activity;

    AppInfoResponseCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<AppInfoEntity> call, Throwable t) {
        if (t instanceof SocketTimeoutException) {
            // A timeout sets isConfRequesting, which makes SplashMqttListener skip its own
            // checkLoginAndProceed call when mqtt data fails.
            activity.isConfRequesting = true;
        }
        activity.requestPhonePermissions();
        activity.handler.sendEmptyMessage(105);
    }

    @Override
    public void onResponse(Call<AppInfoEntity> call, Response<AppInfoEntity> response) {
        if (response.isSuccessful()) {
            SPUtils.getInstance().saveBoolean("IS_CHECKOUT_UPDATE", true);
            SPUtils.getInstance().saveBoolean("CHECKOUT_UPDATE", true);
            AppInfoEntity body = response.body();
            // Stored even when the body is null, so the global holds null in that case, and the
            // fetch is still flagged as done.
            PumpkinGlobal.getInstance().setAppInfo(body != null ? body.content : null);
            PumpkinGlobal.getInstance().setGetAppInfoSuccess(true);
            if (body != null && body.content != null) {
                BelrafenLogUtil.d("nihao", "---getNewApp response.isSuccessful()--->" + body.content.toString());
            }
            if (body != null && body.content != null && !TextUtils.isEmpty(body.content.species) && !TextUtils.isEmpty(body.content.path)) {
                BelrafenLogUtil.d("nihao", "---getNewApp SuccessFul---");
                AppInfo entityContent = body.content;
                int tryTimes = SPUtils.getInstance().getInt("APP_UPDATE_TIMES");
                int cacheVersion = SPUtils.getInstance().getInt("APP_UPDADE_VERSION");
                // A version newer than the cached one resets the reminder count and deletes the
                // old package. apkName keeps its leading slash, so a path ending in /app.apk gives
                // /app.apk, which File places under the files directory.
                if (Integer.valueOf(entityContent.species) > cacheVersion) {
                    try {
                        SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                        File targetFile = null;
                        String apkName = entityContent.path.substring(entityContent.path.lastIndexOf("/"));
                        targetFile = new File(activity.getFilesDir(), apkName);
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                    } catch (Exception e) {
                        ExceptionErrorCollectManager.getInstance().collectError(e);
                    }
                }
                // Only a version above the installed version code is offered. It is cached here,
                // so later launches with the same version skip the reset above and keep counting
                // reminders.
                if (Integer.valueOf(entityContent.species) > AppUtil.getVersionCode(activity)) {
                    SPUtils.getInstance().saveInt("APP_UPDADE_VERSION", Integer.valueOf(entityContent.species));
                    int remindTimes = SPUtils.getInstance().getInt("APP_UPDATE_TIMES");
                    BelrafenLogUtil.d("nihao", "---splash remind_times--->" + remindTimes);
                    CheckVersionDialog checkVersionDialog = new CheckVersionDialog(activity, entityContent);
                    checkVersionDialog.setClicklistener(new CheckVersionClickListener(this, entityContent));
                    if (entityContent.isForceUpdate == 1) {//强更
                        checkVersionDialog.show();
                    } else {
                        // An optional update is shown only while the session flag is unset and
                        // fewer than 5 reminders have been shown: a count of 4 shows the dialog
                        // and saves 5, after which the flow just continues.
                        if (!PumpkinGlobal.getInstance().isShowNewAppVersionDialog() && remindTimes < 5) {
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", remindTimes + 1);
                            checkVersionDialog.show();
                            PumpkinGlobal.getInstance().setShowNewAppVersionDialog(true);
                        } else {
                            activity.requestPhonePermissions();
                            activity.handler.sendEmptyMessage(105);
                        }
                    }
                } else {
                    SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                    activity.requestPhonePermissions();
                    activity.handler.sendEmptyMessage(105);
                }
            } else {
                BelrafenLogUtil.d("nihao", "---getNewApp SuccessFul data is null---");
                SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                activity.requestPhonePermissions();
                activity.handler.sendEmptyMessage(105);
            }
        } else {
            BelrafenLogUtil.d("nihao", "---getNewApp No SuccessFul---");
            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
            activity.requestPhonePermissions();
            activity.handler.sendEmptyMessage(105);
        }
    }
}
