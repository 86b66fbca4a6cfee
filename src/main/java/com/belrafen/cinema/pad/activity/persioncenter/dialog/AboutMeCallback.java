/*
 * Receives the about-me request result and sets the feedback dialog's mode before calling
 * dialog.aboutMe(). Mode 0 is chosen with the returned URL. Mode 1 is chosen on failure, on
 * missing content, on an empty type or URL, or when the type equals Constants.ABOUT_ME_MQ.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;

class AboutMeCallback extends ObserverCallback<AboutMeResult>{
    final FeedbackDialog dialog;

    AboutMeCallback(FeedbackDialog feedbackDialog) {
        dialog = feedbackDialog;
    }

    @Override
    public void onSuccess(AboutMeResult aboutMeResult) {
        if (aboutMeResult == null ||
                aboutMeResult.content == null ||
                TextUtils.isEmpty(aboutMeResult.content.type) ||
                (aboutMeResult.content.type.equals(Constants.ABOUT_ME_MQ) || TextUtils.isEmpty(aboutMeResult.content.url))) {
            dialog.aboutMeMode = 1;
        } else {
            dialog.aboutMeMode = 0;
            // h5Url is only written in mode 0, so mode 1 leaves any earlier value on the dialog
            // unchanged.
            dialog.h5Url = aboutMeResult.content.url;
        }
        dialog.aboutMe();
    }

    @Override
    public void onFailed(String errorMsg) {
        dialog.aboutMeMode = 1;
        dialog.aboutMe();
    }
}
