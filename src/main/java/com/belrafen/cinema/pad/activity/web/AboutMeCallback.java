/*
 * Handles the result of the about-me request by storing on the WebViewActivity either action 0
 * with a page URL, or the fallback action 1. It then calls the activity's aboutMe, on success and
 * on failure alike.
 */
package com.belrafen.cinema.pad.activity.web;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeEntity;
import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;

class AboutMeCallback extends ObserverCallback<AboutMeResult> {
    final WebViewActivity activity;

    AboutMeCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AboutMeResult simpleResult) {
        AboutMeEntity content;
        // Action 0 is chosen only when the content exists, its type is non-empty and differs from
        // Constants.ABOUT_ME_MQ, and its url is non-empty. A null result or any failed check gives
        // action 1 and leaves aboutMeUrl unchanged.
        if (null != simpleResult && null != (content = simpleResult.content)
                && !TextUtils.isEmpty(content.type) && !simpleResult.content.type.equals(Constants.ABOUT_ME_MQ)
                && !TextUtils.isEmpty(simpleResult.content.url)) {
            activity.aboutMeAction = 0;
            activity.aboutMeUrl = simpleResult.content.url;

        } else {
            activity.aboutMeAction = 1;
        }
        activity.aboutMe();
    }

    @Override
    public void onFailed(String msg) {
        activity.aboutMeAction = 1;
        activity.aboutMe();
    }
}
