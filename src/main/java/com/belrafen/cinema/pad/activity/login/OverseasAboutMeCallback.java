/*
 * Chooses how OverseasActivity shows its about page, then calls aboutMe once in every case.
 */
package com.belrafen.cinema.pad.activity.login;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;

class OverseasAboutMeCallback extends ObserverCallback<AboutMeResult> {
    final OverseasActivity activity;
    OverseasAboutMeCallback(OverseasActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(AboutMeResult aboutMeResult) {
        // Mode 0, with aboutUrl set, needs a non-empty type other than Constants.ABOUT_ME_MQ and a
        // non-empty URL. Anything else, including a failed request, gives mode 1 and leaves
        // aboutUrl as it was.
        if (aboutMeResult != null && aboutMeResult.content != null && !TextUtils.isEmpty(aboutMeResult.content.type) && !aboutMeResult.content.type.equals(Constants.ABOUT_ME_MQ) && !TextUtils.isEmpty(aboutMeResult.content.url)) {
            activity.displayMode = 0;
            activity.aboutUrl = aboutMeResult.content.url;
        } else {
            activity.displayMode = 1;
        }
        activity.aboutMe();
    }

    @Override
    public void onFailed(String errorMessage) {
        activity.displayMode = 1;
        activity.aboutMe();
    }
}
