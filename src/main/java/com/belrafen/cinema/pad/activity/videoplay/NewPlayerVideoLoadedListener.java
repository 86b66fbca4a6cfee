/*
 * Receives the playable URL from the p2p loader and hands it to the player's playHandler as a
 * message with what 90001 and the URL as a string. This way the handler's thread, not this
 * callback, goes on with playback.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.net.Uri;
import android.os.Message;

import com.lanrorex.p2p.OnLoadedListener;

//点播加载Url回调
class NewPlayerVideoLoadedListener implements OnLoadedListener {
    final com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer player;

    NewPlayerVideoLoadedListener(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoaded(Uri url) {
        // p2p返回url
        player.isSeasonChanging = true;
        // isSeasonChanging is set before the message is sent, so it is already true when the
        // handler processes the message.
        Message msg = player.playHandler.obtainMessage();
        msg.what = 90001;
        msg.obj = url.toString();
        player.playHandler.sendMessage(msg);
    }

}
