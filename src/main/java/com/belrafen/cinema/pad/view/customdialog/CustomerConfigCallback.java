package com.belrafen.cinema.pad.view.customdialog;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;

/**
 * Sets aboutMeMode before aboutMe(): 0 opens the H5 page at webUrl, 1 shows the native about page.
 */
class CustomerConfigCallback extends ObserverCallback<AboutMeResult> {
    final ForbidLoginDialog dialog;

    CustomerConfigCallback(ForbidLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(AboutMeResult result) {
        // Only a type other than ABOUT_ME_MQ with a non-empty url uses the H5 page.
        if (result != null && result.content != null && !TextUtils.isEmpty(result.content.type)
                && !result.content.type.equals(Constants.ABOUT_ME_MQ)
                && !TextUtils.isEmpty(result.content.url)) {
            dialog.aboutMeMode = 0;
            dialog.webUrl = result.content.url;
        } else {
            dialog.aboutMeMode = 1;
        }
        dialog.aboutMe();
    }

    @Override
    public void onFailed(String msg) {
        dialog.aboutMeMode = 1;
        dialog.aboutMe();
    }
}
