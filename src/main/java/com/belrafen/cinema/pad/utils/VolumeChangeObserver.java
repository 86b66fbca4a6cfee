/*
 * Reports media-volume changes to one listener. registerReceiver attaches a
 * VolumeBroadcastReceiver to the system volume broadcast. Each broadcast for STREAM_MUSIC reads
 * the current music volume from AudioManager and passes it to the listener. unregisterReceiver
 * detaches the receiver, and the two calls can be repeated in pairs.
 */
package com.belrafen.cinema.pad.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 监听媒体音量变化（系统广播 android.media.VOLUME_CHANGED_ACTION）
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int currVolume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener volumeChangeListener;
    private VolumeBroadcastReceiver volumeBroadcastReceiver;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        // The AudioManager comes from the application context, while registration uses the context
        // passed in.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener;
    }

    public void registerReceiver() {
        // A second call while already registered returns early, so the receiver is never
        // registered twice.
        if (volumeBroadcastReceiver != null) {
            return;
        }
        volumeBroadcastReceiver = new VolumeBroadcastReceiver();
        context.registerReceiver(volumeBroadcastReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (volumeBroadcastReceiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(volumeBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        volumeBroadcastReceiver = null;
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                    && volumeChangeListener != null && audioManager != null) {
                // The value is the absolute stream volume read when the broadcast arrives, not a
                // percentage.
                volumeChangeListener.onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }
}
