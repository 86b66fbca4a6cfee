/*
 * Called by the p2p loader when a stream URI is ready: it marks the activity as loaded and posts
 * the URI string to the activity's message handler as a MSG_TENCENT_PLAY_URL message.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.net.Uri;
import android.os.Message;

import com.lanrorex.p2p.OnLoadedListener;

class LiveLoadedListener implements OnLoadedListener {
    final LiveActivity activity;

    LiveLoadedListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onLoaded(Uri uri) {
        // The flag is set before the message is sent, so a LiveDelayedPlayTask that runs later
        // only clears the flag and does not start playback a second time.
        this.activity.urlLoaded = true;
        Message message = this.activity.messageHandler.obtainMessage();
        message.what = LiveActivity.MSG_TENCENT_PLAY_URL;
        message.obj = uri.toString();
        this.activity.messageHandler.sendMessage(message);
    }
}
