/*
 * Receives the outcome of a send-movie-message request for the private chat fragment. Both success
 * and failure return without touching the fragment or its views.
 */
package com.belrafen.cinema.pad.activity.chat;

import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

final class SendMovieMessageCallback extends ObserverCallback<SendMovieMessageEntity> {
    final PvtLiveChatFragment fragment;

    SendMovieMessageCallback(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SendMovieMessageEntity data) {

    }

    @Override
    public void onFailed(String message) {

    }
}
