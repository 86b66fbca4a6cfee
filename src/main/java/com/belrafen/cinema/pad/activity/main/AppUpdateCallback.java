/*
 * Handles the reply to the app-version request and decides whether to show the update dialog,
 * reporting back to MainActivity through its message handler. When the request fails, the response
 * is unsuccessful, or the version or download path is missing, it sends MSG_CHECK_UPDATE.
 * Otherwise it compares the server version with the last version it saved and with the installed
 * version code. A newer version resets the dialog counter and deletes a previously downloaded
 * file. A forced update always shows CheckVersionDialog. An optional one shows it only while a
 * counter in SPUtils stays under 5 and a flag in PumpkinGlobal is unset.
 */
package com.belrafen.cinema.pad.activity.main;

import android.text.TextUtils;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AppUpdateCallback implements Callback<AppInfoEntity> {

    /**
     * Supplies the messageHandler, the pendingFlag field, the files directory and the context for
     * the dialog.
     */
    final MainActivity activity;
    AppUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<AppInfoEntity> call, Throwable t) {
        // A network failure leaves the preferences and PumpkinGlobal unchanged and only tells the
        // activity to go on with its startup checks.
        activity.messageHandler.sendEmptyMessage(MainActivity.MSG_CHECK_UPDATE);

    }

    @Override
    public void onResponse(Call<AppInfoEntity> call, Response<AppInfoEntity> response) {
        if (response.isSuccessful()) {
            // These two flags are set for any successful HTTP response, before the body has been
            // checked.
            SPUtils.getInstance().saveBoolean("IS_CHECKOUT_UPDATE", true);
            SPUtils.getInstance().saveBoolean("CHECKOUT_UPDATE", true);
            AppInfoEntity appInfoEntity = response.body();
            // The app info is stored even when it is null, and the success flag below is set
            // either way, so later readers must handle a null AppInfo.
            PumpkinGlobal.getInstance().setAppInfo(appInfoEntity == null ? null : appInfoEntity.content);
            PumpkinGlobal.getInstance().setGetAppInfoSuccess(true);
            if (appInfoEntity == null || appInfoEntity.content == null || TextUtils.isEmpty(appInfoEntity.content.species)
                    ||  TextUtils.isEmpty(appInfoEntity.content.path)) {
                // Without a version or a download path there is nothing to offer, so the dialog
                // counter starts again from zero.
                SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                activity.messageHandler.sendEmptyMessage(MainActivity.MSG_CHECK_UPDATE);
                return;
            }
            AppInfo appInfo = appInfoEntity.content;
            //判断，是否需要删除apk文件
            int updateTimes = SPUtils.getInstance().getInt("APP_UPDATE_TIMES");
            int oldVersion = SPUtils.getInstance().getInt("APP_UPDADE_VERSION");
            // species must hold a decimal integer. Integer.valueOf throws on anything else, and
            // this line is outside the try block.
            int newVersion = Integer.valueOf(appInfo.species);
            // The comparison is against the version saved by an earlier call, not the installed
            // one. A version not seen before starts the counter again and removes a stale
            // download.
            if (newVersion > oldVersion) {
                try {
                    SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                    String path = appInfo.path;
                    int index = path.lastIndexOf("/");
                    // The name keeps its leading slash. For example, "a/b/app.apk" gives
                    // "/app.apk", which resolves to filesDir/app.apk. A path with no slash makes
                    // substring(-1) throw, and the catch reports the error.
                    String name = path.substring(index);
                    File file = new File(activity.getFilesDir(), name);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);

                }
            }
            // This is the real check: an update is offered only when the server version is above
            // the installed version code. For example, with server 120, saved 110 and installed
            // 115, the counter resets, 120 is saved and the dialog can show.
            if (newVersion > AppUtil.getVersionCode(activity)) {
                SPUtils.getInstance().saveInt("APP_UPDADE_VERSION", newVersion);
                //需要更新
                updateTimes = SPUtils.getInstance().getInt("APP_UPDATE_TIMES");
                CheckVersionDialog checkVersionDialog = new CheckVersionDialog(activity, appInfo);
                checkVersionDialog.setClicklistener(
                        new CheckVersionDialog.ClickListenerInterface() {
                            @Override
                            public void onContinue() {
                                // appInfo is captured from this response rather than read from the
                                // activity, so the logged action matches the dialog being shown.
                                if (appInfo.isForceUpdate == 1) {
                                    VCLogGlobal.getInstance().setActionLog("ZD3");
                                } else {
                                    VCLogGlobal.getInstance().setActionLog("ZD1");
                                }
                                activity.messageHandler.sendEmptyMessage(MainActivity.MSG_DOWNLOAD_APP_FORCE);
                            }

                            @Override
                            public void onBackKey() {
                                // On a forced update, the first back press only shows the exit
                                // tip, sets pendingFlag and queues MSG_RESET_EXIT for 2000 ms. A
                                // second press while pendingFlag is still true closes the dialog
                                // and finishes the activity.
                                if (appInfo.isForceUpdate == 1) {
                                    //强制更新
                                    if (!activity.pendingFlag) {
                                        ToastUtil.cancelToast();
                                        ToastUtil.showToast(R.string.exit_tip, 2000);
                                        activity.pendingFlag = true;
                                        activity.messageHandler.sendEmptyMessageDelayed(MainActivity.MSG_RESET_EXIT, 2000);
                                        return;
                                    }
                                    activity.pendingFlag = false;
                                    checkVersionDialog.dismiss();
                                    activity.finish();
                                } else {
                                    // On an optional update, back acts like "wait": the dialog is
                                    // dismissed and MSG_DOWNLOAD_APP is sent.
                                    checkVersionDialog.dismiss();
                                    activity.messageHandler.sendEmptyMessage(MainActivity.MSG_DOWNLOAD_APP);
                                }
                            }

                            @Override
                            public void onWait() {
                                VCLogGlobal.getInstance().setActionLog("ZD2");
                                activity.messageHandler.sendEmptyMessage(MainActivity.MSG_DOWNLOAD_APP);
                            }
                        });
                if (appInfo.isForceUpdate == 1) {
                    //强制更新
                    checkVersionDialog.show();
                } else {
                    // For example, a counter of 4 shows the dialog and saves 5. On later responses
                    // for the same version, 5 is not below 5, so the dialog is skipped and
                    // MSG_CHECK_UPDATE is sent instead.
                    if (!PumpkinGlobal.getInstance().isShowNewAppVersionDialog() && updateTimes < 5) {
                        SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", updateTimes + 1);
                        checkVersionDialog.show();
                        // Setting this flag keeps the optional dialog from showing again from a
                        // second response while the flag stays set.
                        PumpkinGlobal.getInstance().setShowNewAppVersionDialog(true);
                    } else {
                        activity.messageHandler.sendEmptyMessage(MainActivity.MSG_CHECK_UPDATE);
                    }
                }
            } else {
                // The installed app is current, so the counter resets and the next startup step
                // goes ahead.
                SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                //无需更新
                activity.messageHandler.sendEmptyMessage(MainActivity.MSG_CHECK_UPDATE);

            }
        } else {
            // A non-2xx response is treated like missing data: the counter resets and the flow
            // continues.
            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
            activity.messageHandler.sendEmptyMessage(MainActivity.MSG_CHECK_UPDATE);
        }
    }
}
