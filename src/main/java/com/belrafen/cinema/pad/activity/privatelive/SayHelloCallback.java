/*
 * Handles the result of sending a greeting. When the server accepts it, the matching welcome entry
 * is removed from the chat fragment, but only if that fragment exists. A failure is ignored, so
 * the welcome entry stays.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class SayHelloCallback extends ObserverCallback<SendMovieMessageEntity> {

    final PrivateLiveActivity activity;
    final String message;

    SayHelloCallback(PrivateLiveActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(SendMovieMessageEntity result) {
        if (activity.chatFragment != null) {
            activity.chatFragment.removeWelcome(message);
        }
    }

    @Override
    public void onFailed(String msg) {
    }
}
