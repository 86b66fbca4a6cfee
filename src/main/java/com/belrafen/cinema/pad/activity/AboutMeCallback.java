/*
 * Receives the customer-config reply for the written-off screen and stores the chosen "about us"
 * mode (and its URL) in the activity's fields. It then calls aboutMe() on success and on failure,
 * so every reply ends in either a web page or the default dialog.
 */
package com.belrafen.cinema.pad.activity;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;

class AboutMeCallback extends ObserverCallback<AboutMeResult> {
    final AlreadyWrittenOffActivity activity;

    AboutMeCallback(AlreadyWrittenOffActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.belrafen.cinema.pad.network.ObserverCallback
    public void onSuccess(AboutMeResult aboutMeResult) {
        // Falls back to the default dialog (type 1) if anything is missing, if the type is empty,
        // if the type equals ABOUT_ME_MQ, or if the URL is empty; only a complete reply selects
        // the web page (type 0).
        if (aboutMeResult == null || aboutMeResult.content == null || TextUtils.isEmpty(aboutMeResult.content.type) || aboutMeResult.content.type.equals(Constants.ABOUT_ME_MQ) || TextUtils.isEmpty(aboutMeResult.content.url)) {
            this.activity.aboutMeType = 1;
        } else {
            this.activity.aboutMeType = 0;
            this.activity.aboutMeUrl = aboutMeResult.content.url;
        }
        this.activity.aboutMe();
    }

    @Override // com.belrafen.cinema.pad.network.ObserverCallback
    public void onFailed(String str) {
        this.activity.aboutMeType = 1;
        this.activity.aboutMe();
    }
}
