/*
 * When the P2P loader reports a loaded URI, marks PlayActivity as playing a series and sends the
 * URI string to playHandler as message 90001, to be handled on the handler's thread.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.net.Uri;
import android.os.Message;

import com.lanrorex.p2p.OnLoadedListener;

class VideoLoadedListener implements OnLoadedListener {
    final PlayActivity activity;

    VideoLoadedListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onLoaded(Uri uri) {
        this.activity.isPlayingSeries = true;
        Message obtainMessage = this.activity.playHandler.obtainMessage();
        obtainMessage.what = 90001;
        // uri must be non-null here, because toString is called on it directly.
        obtainMessage.obj = uri.toString();
        this.activity.playHandler.sendMessage(obtainMessage);
    }
}
