/*
 * Stores the fetched user content on the activity, then sends message 100002 to its handler. A
 * null result, null content or a failed request changes nothing.
 */
package com.belrafen.cinema.pad.activity.expire;

import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class UserInfoCallback extends ObserverCallback<UserResult> {

    final NewExpireActivity activity;

    UserInfoCallback(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserResult result) {

        if (result != null) {
            if (result.content != null) {
                activity.userInfo = result.content;
                activity.messageHandler.sendEmptyMessage(100002);
            }
        }

    }

    @Override
    public void onFailed(String errorMessage) {

    }

}
