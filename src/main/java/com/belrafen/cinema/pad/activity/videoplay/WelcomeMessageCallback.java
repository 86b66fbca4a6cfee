/*
 * After the welcome message has been sent, removes that same text from the activity's chat
 * fragment when one exists. A failed send is ignored and leaves the chat unchanged.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class WelcomeMessageCallback extends ObserverCallback<SendMovieMessageEntity> {
    final LiveActivityNewPlayer player;
    final String welcomeMessage;

    WelcomeMessageCallback(LiveActivityNewPlayer player, String welcomeMessage) {
        this.player = player;
        this.welcomeMessage = welcomeMessage;
    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public void onSuccess(SendMovieMessageEntity entity) {
        if (this.player.chatFragment != null) {
            this.player.chatFragment.removeWelcome(this.welcomeMessage);
        }

    }
}
