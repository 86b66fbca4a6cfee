/*
 * Mute toggle for the splash video. Each change of the checkbox is logged and applied to the music
 * stream through the audio manager that the splash view holds.
 */
package com.belrafen.cinema.pad.view;

import android.media.AudioManager;
import android.widget.CompoundButton;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.Log;

class SplashMuteListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    private final SplashVideoView splashView;

    SplashMuteListener(SplashVideoView SplashVideoView) {
        this.splashView = SplashVideoView;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        Log.d("zmq_test", "onCheckedChanged：" + isChecked);
        // Checked means muted: it logs action SP3 and mutes the stream. Unchecked logs SP4 and
        // unmutes it.
        if (isChecked) {
            //开始静音
            VCLogGlobal.getInstance().setActionLog("SP3");
            splashView.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        } else {
            //取消静音
            VCLogGlobal.getInstance().setActionLog("SP4");
            splashView.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }
}
