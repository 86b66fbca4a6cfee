/*
 * Declares what a decoder offers a player and the state codes getState returns. STATE_END and
 * STATE_ERROR are the two negative codes, STATE_IDLE is zero, and the others run from 1 to 6.
 */
package com.belrafen.base.player.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.belrafen.base.player.entity.DataSource;

/**
 * A decoder the player drives, and the states it goes through.
 */
public interface IPlayer {

    /**
     * BaseInternalPlayer.rightState refuses settings in exactly these two states, and canPause
     * accepts only STATE_PREPARED and STATE_STARTED.
     */
    int STATE_END = -2;
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_PLAYBACK_COMPLETE = 6;

    void setDataSource(DataSource dataSource);

    void setDisplay(SurfaceHolder surfaceHolder);

    void setSurface(Surface surface);

    void setVolume(float left, float right);

    boolean setSpeed(float speed);

    void setLooping(boolean looping);

    void setStartPosition(int msc);

    boolean snapShot();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    int getAudioSessionId();

    int getVideoWidth();

    int getVideoHeight();

    int getState();

    void start();

    void start(int msc);

    void pause();

    void resume();

    void seekTo(int msc);

    void stop();

    void stop(boolean addLog);

    void reset();

    void destroy();
}
