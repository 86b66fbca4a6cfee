/*
 * Turns the customer-config response into a choice on MessageActivity. On success and on failure
 * alike it sets the activity's aboutMeType and url fields, then calls aboutMe().
 */
package com.belrafen.cinema.pad.activity.messages;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeEntity;
import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Constants;

class MessageAboutMeCallback extends ObserverCallback<AboutMeResult> {

    private final MessageActivity activity;

    MessageAboutMeCallback(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void onSuccess(AboutMeResult aboutMeResult) {
        AboutMeEntity content;
        // Type 0 needs a non-null content with a non-empty type that differs from
        // Constants.ABOUT_ME_MQ, plus a non-empty url. Every other outcome, including a failed
        // request, falls back to type 1, which shows the dialog.
        if (aboutMeResult != null && (content = aboutMeResult.content) != null && !TextUtils.isEmpty(content.type) && !aboutMeResult.content.type.equals(Constants.ABOUT_ME_MQ)) {
            if (!TextUtils.isEmpty(aboutMeResult.content.url)) {
                activity.aboutMeType = 0;
                activity.url = aboutMeResult.content.url;
            } else {
                activity.aboutMeType = 1;
            }
        } else {
            activity.aboutMeType = 1;
        }
        activity.aboutMe();
    }

    @Override
    public void onFailed(String reason) {
        activity.aboutMeType = 1;
        activity.aboutMe();
    }

}
