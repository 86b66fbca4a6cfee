/*
 * Handles the result of a version-check request for MySettingDialog. When the server reports a
 * higher version number than the installed app, it shows the version icon and, if autoCheck is
 * set, asks for the update dialog; otherwise it hides the icon. All UI work is posted as messages
 * to the dialog's handler rather than done here.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.os.Message;

import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CheckVersionCallback implements Callback<AppInfoEntity> {
    final MySettingDialog dialog;
    final boolean autoCheck;

    CheckVersionCallback(MySettingDialog mySettingDialog, boolean autoCheck) {
        this.dialog = mySettingDialog;
        this.autoCheck = autoCheck;
    }

    @Override
    public void onResponse(Call<AppInfoEntity> call, Response<AppInfoEntity> response) {
        if (response.isSuccessful()) {
            AppInfoEntity body = response.body();
            if (body != null) {
                AppInfo appInfo = body.content;
                if (appInfo != null) {
                    String species = appInfo.species;
                    // species is parsed as an integer version code and must be strictly greater
                    // than the installed one. For example, species "42" with installed code 40
                    // shows the icon, while "40" falls through and hides it.
                    if (species != null && !"".equals(species) && Integer.valueOf(appInfo.species).intValue() > AppUtil.getVersionCode(this.dialog.context)) {
                        this.dialog.handler.sendEmptyMessage(MySettingDialog.MSG_SHOW_VERSION_ICON);
                        if (this.autoCheck) {
                            Message message = this.dialog.handler.obtainMessage();
                            message.what = MySettingDialog.MSG_SHOW_UPDATE_DIALOG;
                            // The AppInfo travels as message.obj. The handler stores it on the
                            // dialog for the later download step.
                            message.obj = appInfo;
                            this.dialog.handler.sendMessage(message);
                        }
                        return;
                    }
                }
                // Reached when content is null, species is empty, or the version is not newer. An
                // unsuccessful response or a null body skips this entirely.
                this.dialog.handler.sendEmptyMessage(MySettingDialog.MSG_HIDE_VERSION_ICON);
                if (this.autoCheck) {
                    ToastUtil.showToast("已是最新,无需更新", 2000);
                }
            }
        }
    }

    /**
     * A failed request posts nothing, so the icon keeps whatever visibility it had.
     */
    @Override
    public void onFailure(Call<AppInfoEntity> call, Throwable throwable) {
    }
}
