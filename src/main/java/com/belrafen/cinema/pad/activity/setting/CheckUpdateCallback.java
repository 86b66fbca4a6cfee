/*
 * Retrofit callback for the version check that SettingActivity starts. It compares the server's
 * species value, read as an integer, with the installed version code. It then posts a show or hide
 * message for the version icon to the activity's messageHandler. When showToast is set, it also
 * shows an up-to-date toast or posts a message that opens the update dialog with the AppInfo.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.os.Message;

import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CheckUpdateCallback implements Callback<AppInfoEntity> {
    final SettingActivity activity;
    final boolean showToast;

    CheckUpdateCallback(SettingActivity activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
    }

    public void onResponse(Call<AppInfoEntity> call, Response<AppInfoEntity> response) {
        if (response.isSuccessful()) {
            AppInfoEntity appInfoEntity = response.body();
            if (appInfoEntity != null) {
                AppInfo appInfo = appInfoEntity.content;
                // This counts as no update when content or species is missing or empty, or when
                // species is not above the installed code. For example, species "35" with version
                // code 35 hides the icon, while "36" shows it.
                if (appInfo == null || appInfo.species == null || "".equals(appInfo.species) || Integer.valueOf(appInfo.species).intValue() <= AppUtil.getVersionCode(this.activity)) {
                    this.activity.messageHandler.sendEmptyMessage(SettingActivity.HIDE_VERSION_ICON_MSG);
                    if (this.showToast) {
                        ToastUtil.showToast("已是最新,无需更新", 2000);
                    }
                } else {
                    this.activity.messageHandler.sendEmptyMessage(SettingActivity.SHOW_VERSION_ICON_MSG);
                    if (this.showToast) {
                        // The AppInfo travels in message.obj so that SettingMessageCallback can
                        // store it on the activity and build the dialog from it.
                        Message message = this.activity.messageHandler.obtainMessage();
                        message.what = SettingActivity.SHOW_UPDATE_DIALOG_MSG;
                        message.obj = appInfo;
                        this.activity.messageHandler.sendMessage(message);
                    }
                }
            }
        }
        // Also reached for unsuccessful responses and null bodies, which change neither the icon
        // nor show anything. Only the progress dialog is dismissed in those cases.
        this.activity.dismissProgressDialog();
    }

    public void onFailure(Call<AppInfoEntity> call, Throwable t) {
        this.activity.dismissProgressDialog();
    }
}
