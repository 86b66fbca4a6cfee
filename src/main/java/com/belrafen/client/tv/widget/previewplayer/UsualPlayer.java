/*
 * Wraps one RelationAssist player and a ReceiverGroup. attachListener installs three forwarder
 * objects on the assist, and the package-private handle methods are the entry points that update
 * the play-time counter and pass each event to every listener in mEventListener, in insertion
 * order. clearListener removes the forwarders and drops all listeners. The remaining public
 * methods call straight through to the assist.
 */
package com.belrafen.client.tv.widget.previewplayer;

import android.os.Bundle;
import android.os.SystemClock;

import com.belrafen.base.player.assist.RelationAssist;
import com.belrafen.base.player.config.AppContextAttach;
import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.base.player.receiver.BaseReceiver;
import com.belrafen.base.player.receiver.ReceiverGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器基础类：一个播放器、它的控制层组与事件监听
 * The events of the player reach every added SinglePlayerEventListener while listening is
 * attached; it also counts the time really spent playing the current source.
 */
public abstract class UsualPlayer {

    /**
     * Built with the application context when each player is constructed.
     */
    protected final RelationAssist mRelationAssist = new RelationAssist(AppContextAttach.getApplicationContext());
    protected final ReceiverGroup mReceiverGroup = new ReceiverGroup();
    protected final List<SinglePlayerEventListener> mEventListener = new ArrayList<>();

    /**
     * Created once per player and reused across attach and clear cycles.
     */
    private final PlayerEventForwarder playerEventForwarder = new PlayerEventForwarder(this);
    private final PlayerErrorForwarder playerErrorForwarder = new PlayerErrorForwarder(this);
    private final PlayerReceiverForwarder playerReceiverForwarder = new PlayerReceiverForwarder(this);

    /**
     * Playing time of the current source counted so far, and when the running stretch began
     * (-1 while not playing).
     */
    private long lookTime;
    /**
     * Times come from elapsedRealtime, so wall-clock changes do not alter the count.
     */
    private long lookStart = -1;

    /**
     * 接通播放器事件
     */
    protected void attachListener() {
        // Until this runs, the assist has none of the forwarders set.
        mRelationAssist.setOnPlayerEventListener(playerEventForwarder);
        mRelationAssist.setOnErrorEventListener(playerErrorForwarder);
        mRelationAssist.setOnReceiverEventListener(playerReceiverForwarder);
    }

    /**
     * 断开播放器事件并移除全部监听
     */
    public void clearListener() {
        mRelationAssist.setOnPlayerEventListener(null);
        mRelationAssist.setOnErrorEventListener(null);
        mRelationAssist.setOnReceiverEventListener(null);
        // Each listener is marked as no longer added before the list is emptied.
        for (SinglePlayerEventListener listener : mEventListener) {
            listener.setAdded(false);
        }
        mEventListener.clear();
    }

    public void addReceiver(String key, BaseReceiver receiver) {
        mReceiverGroup.addReceiver(key, receiver);
    }

    /**
     * @param rebindGroup also binds the remaining receivers to the player anew
     */
    public void removeReceiver(String key, boolean rebindGroup) {
        mReceiverGroup.removeReceiver(key);
        if (rebindGroup) {
            // Detaching and reattaching the same group object is how the rebind described above is
            // done.
            mRelationAssist.setReceiverGroup(null);
            mRelationAssist.setReceiverGroup(mReceiverGroup);
        }
    }

    public void clearReceivers() {
        mReceiverGroup.clearReceivers();
    }

    void handlePlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // A new source restarts the count at zero and discards a running stretch without
            // adding it.
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                lookTime = 0;
                lookStart = -1;
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                // A stretch starts only if none is running, so start then resume does not restart
                // the clock and lose time.
                if (lookStart < 0) {
                    lookStart = SystemClock.elapsedRealtime();
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                stopLookTime();
                break;
        }
        // Iterates a copy so a listener may add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (SinglePlayerEventListener listener : new ArrayList<>(mEventListener)) {
            listener.onPlayerEvent(eventCode, bundle);
        }
    }

    void handleErrorEvent(int eventCode, Bundle bundle) {
        // An error closes a running stretch just like a pause or stop.
        stopLookTime();
        for (SinglePlayerEventListener listener : new ArrayList<>(mEventListener)) {
            listener.onErrorEvent(eventCode, bundle);
        }
    }

    /**
     * Receiver events pass through without touching the play-time count.
     */
    void handleReceiverEvent(int eventCode, Bundle bundle) {
        for (SinglePlayerEventListener listener : new ArrayList<>(mEventListener)) {
            listener.onReceiverEvent(eventCode, bundle);
        }
    }

    private void stopLookTime() {
        // Example: a stretch started at 10000 and stopped at 25000 adds 15000 and clears
        // lookStart; a second call then adds nothing.
        if (lookStart >= 0) {
            lookTime += SystemClock.elapsedRealtime() - lookStart;
            lookStart = -1;
        }
    }

    /**
     * 当前影片实际观看时长（毫秒）
     */
    public int getLookTime() {
        // Includes the running stretch without closing it; the long total is narrowed to int on
        // return.
        long time = lookTime;
        if (lookStart >= 0) {
            time += SystemClock.elapsedRealtime() - lookStart;
        }
        return (int) time;
    }

    /**
     * These pass-through methods count nothing; play time changes only through events.
     */
    public int getState() {
        return mRelationAssist.getState();
    }

    public boolean isPlaying() {
        return mRelationAssist.isPlaying();
    }

    public long getCurrentPosition() {
        return mRelationAssist.getCurrentPosition();
    }

    public long getDuration() {
        return mRelationAssist.getDuration();
    }

    public void setVolume(float left, float right) {
        mRelationAssist.setVolume(left, right);
    }

    public void setSpeed(float speed) {
        mRelationAssist.setSpeed(speed);
    }

    public void pause() {
        mRelationAssist.pause();
    }

    public void resume() {
        mRelationAssist.resume();
    }

    public void seekTo(int msc) {
        mRelationAssist.seekTo(msc);
    }

    public void stop() {
        mRelationAssist.stop();
    }
}
