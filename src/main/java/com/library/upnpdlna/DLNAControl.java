/*
 * Static front end for casting control: each method forwards to one shared ClingPlayControl and
 * wraps the caller's Handler in a callback object, so outcomes arrive later as Handler messages
 * rather than return values. The play, pause, stop, seek, position and volume-query calls all
 * report through their Handler. setVolume and setMute take no Handler, and their callbacks only
 * log.
 */
package com.library.upnpdlna;

import android.os.Handler;
import android.util.Log;

import com.library.upnpdlna.control.ClingPlayControl;

public class DLNAControl {

	private static final String TAG = DLNAControl.class.getName();

    /**
     * One instance is used by every static method, so the state stored by setPlayState lives on
     * the same object that later play, pause and seek calls use.
     */
    private static ClingPlayControl playControl = new ClingPlayControl();

    /**
     * 投射视频在线地址
     */
    public static void playNewItem(String url, String title, String mimeType, String requiredPlaybackTime, final Handler handler) {
        playControl.playNew(url, title, mimeType, requiredPlaybackTime, new PlayNewCallback(handler));
    }

    /**
     * 播放
     */
    public static void play(final Handler handler) {
        playControl.play(new PlayCallback(handler));
    }

    /**
     * 暂停
     */
    public static void pause(final Handler handler) {
        playControl.pause(new PauseCallback(handler));
    }

    /**
     * 停止
     */
    public static void stop(final Handler handler){
        playControl.stop(new StopCallback(handler));
    }

    /**
     * 跳转播放位置
     * @param millisecond
     */
    public static void seek(int millisecond, final Handler handler) {
        // The position is given in milliseconds; only a successful seek produces a Handler
        // message.
        playControl.seek(millisecond, new SeekCallback(handler));
    }

    /**
     * Stores the state on the shared control object; no callback or Handler is involved.
     */
    public static void setPlayState(int playState) {
        playControl.setCurrentState(playState);
    }

    /**
     * 获取进度信息
     */
    public static void getPositionInfo(final Handler handler){
        playControl.getPositionInfo(new PositionInfoCallback(handler));
    }

    /**
     * Package-private so the callback classes log under this class's full name.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 设置音量
     * @param volume
     */
    public static void setVolume(int volume){
        // The result is only logged by SetVolumeCallback; no Handler hears about it.
        playControl.setVolume(volume,new SetVolumeCallback());
    }

    public static void setMute(boolean desiredMute){
        playControl.setMute(desiredMute,new SetMuteCallback());
    }

    /**
     * 获取音量
     */
    public static void getVolume(final Handler handler){
        Log.i(TAG, "getVolume");
        // The volume value comes back through GetVolumeCallback.receive as arg1 of a Handler
        // message.
        playControl.getVolume(new GetVolumeCallback(handler));
    }
}
