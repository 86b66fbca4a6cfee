package cn.tortetec.exoplayer.manager;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads and sets the media stream volume for the volume gesture.
 */
public class ExoPlayerSoundManager {

    private static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getMaxSoundVolume(Context context) {
        return getAudioManager(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getCurrSoundVolume(Context context) {
        return getAudioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Sets the media volume to the given level, kept within 0 and the stream maximum.
     */
    public static void dragSoundSeekTo(Context context, int volume) {
        int max = getMaxSoundVolume(context);
        int value = Math.max(0, Math.min(max, volume));
        getAudioManager(context).setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }
}
