/*
 * Turns an about-me response into exactly one call to MultifunctionActivity.aboutMe, passing the
 * returned URL or an empty string.
 */
package com.belrafen.cinema.pad.activity.login;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class AboutMeCallback extends ObserverCallback<AboutMeResult> {
    final MultifunctionActivity activity;
    AboutMeCallback(MultifunctionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(AboutMeResult aboutMeResult) {
        // A null result, null content and a null or empty URL all fall back to the empty string,
        // the same value a failed request sends.
        if (aboutMeResult != null && aboutMeResult.content != null && !TextUtils.isEmpty(aboutMeResult.content.url)) {
            activity.aboutMe(aboutMeResult.content.url);
        } else {
            activity.aboutMe("");
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        activity.aboutMe("");
    }
}
