/*
 * Turns an about-me response into a decision for the owning NewWebViewActivity. A result with a
 * non-empty type other than Constants.ABOUT_ME_MQ and a non-empty url sets aboutMeAction to 0 and
 * stores the url; anything else, including failure, sets it to 1. Both callbacks then call
 * activity.aboutMe(), so the fields are always set before that call.
 */
package com.belrafen.cinema.pad.activity.web;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;

class NewWebViewAboutMeCallback extends ObserverCallback<AboutMeResult> {


    final NewWebViewActivity activity;

    NewWebViewAboutMeCallback(NewWebViewActivity newWebViewActivity) {
        activity = newWebViewActivity;
    }

    @Override
    public void onSuccess(AboutMeResult aboutMeResult) {
        // A null result, null content, empty type, the MQ type or an empty url each fall through
        // to action 1.
        if (aboutMeResult != null && aboutMeResult.content != null && !TextUtils.isEmpty(aboutMeResult.content.type)
                && !aboutMeResult.content.type.equals(Constants.ABOUT_ME_MQ) && !TextUtils.isEmpty(aboutMeResult.content.url)) {
            activity.aboutMeAction = 0;
            activity.aboutMeUrl = aboutMeResult.content.url;
        } else {
            activity.aboutMeAction = 1;
        }
        activity.aboutMe();
    }

    @Override
    public void onFailed(String errorMsg) {
        activity.aboutMeAction = 1;
        activity.aboutMe();
    }
}
