/*
 * Decides how RenewDialog shows its about-me content from a network result, then calls aboutMe().
 * aboutMe() runs only after aboutMeType has been set, and for type 0 after h5Url has been set too.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;

class RenewDialogAboutMeCallback extends ObserverCallback<AboutMeResult> {
    final RenewDialog dialog;

    RenewDialogAboutMeCallback(RenewDialog renewDialog) {
        this.dialog = renewDialog;
    }

    @Override
    public void onFailed(String str) {
        // A failed request takes the same type 1 path as an unusable result.
        this.dialog.aboutMeType = 1;
        this.dialog.aboutMe();
    }

    @Override
    public void onSuccess(AboutMeResult aboutMeResult) {
        // Falls back to type 1 when the result, its content, type or url is missing, or when type
        // equals ABOUT_ME_MQ. Only a non-MQ type that comes with a url gives type 0.
        if (aboutMeResult == null || aboutMeResult.content == null || TextUtils.isEmpty(aboutMeResult.content.type) || aboutMeResult.content.type.equals(Constants.ABOUT_ME_MQ) || TextUtils.isEmpty(aboutMeResult.content.url)) {
            this.dialog.aboutMeType = 1;
        } else {
            this.dialog.aboutMeType = 0;
            this.dialog.h5Url = aboutMeResult.content.url;
        }
        this.dialog.aboutMe();
    }
}
