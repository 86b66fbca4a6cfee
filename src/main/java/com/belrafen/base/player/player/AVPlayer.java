/*
 * Drives an internal player and forwards its events to one outer listener, adding a timer event
 * every second while the state is STARTED. play either starts the decoder directly or, when a
 * provider is set, hands the source over and starts only when the provider reports success with a
 * DataSource. The timer runs on the main looper; it is armed or disarmed after every decoder event
 * according to the state, and stopped on every error.
 */
package com.belrafen.base.player.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.belrafen.base.player.entity.DataSource;
import com.belrafen.base.player.event.BundlePool;
import com.belrafen.base.player.event.EventKey;
import com.belrafen.base.player.event.OnErrorEventListener;
import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.base.player.provider.IDataProvider;

/**
 * The player: drives the decoder, lets a data provider resolve the source first when one is set,
 * and sends the timer update every second while playing.
 */
public final class AVPlayer {

    /**
     * Delay in milliseconds, as postDelayed takes it.
     */
    private static final int TIMER_PERIOD = 1000;

    private final BaseInternalPlayer mInternalPlayer = new AliYunPlayer();
    /**
     * Bound to the main looper, so timer ticks and their listeners run on the main thread
     * whichever thread armed the timer.
     */
    private final Handler mTimerHandler = new Handler(Looper.getMainLooper());
    private IDataProvider mDataProvider;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    /**
     * Keeps a second tick from being posted while one is pending.
     */
    private boolean mTimerRunning;

    private final Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that startTimer below can post the next tick; if the state has left
            // STARTED, the chain ends here.
            mTimerRunning = false;
            if (getState() != IPlayer.STATE_STARTED) {
                return;
            }
            // The bundle is pooled, so listeners must read it during the callback; BundlePool
            // reuses it after 40 more obtains.
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, getCurrentPosition());
            bundle.putInt(EventKey.INT_ARG2, getDuration());
            bundle.putInt(EventKey.INT_ARG3, 0);
            callBackPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            startTimer();
        }
    };

    private final OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            // A start or resume arms the timer and any other state disarms it, as long as the
            // decoder's state has changed before it sends the event.
            if (getState() == IPlayer.STATE_STARTED) {
                startTimer();
            } else {
                stopTimer();
            }
            callBackPlayerEvent(eventCode, bundle);
        }
    };

    private final OnErrorEventListener mInternalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            // The timer restarts only when a later decoder event finds the state STARTED.
            stopTimer();
            if (mOnErrorEventListener != null) {
                mOnErrorEventListener.onErrorEvent(eventCode, bundle);
            }
        }
    };

    private final IDataProvider.OnProviderListener mOnProviderListener = new IDataProvider.OnProviderListener() {
        @Override
        public void onProviderDataStart() {
            callBackPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START, null);
        }

        @Override
        public void onProviderDataSuccess(int code, Bundle bundle) {
            // Read before the callback, which may reuse the pooled bundle.
            Object data = bundle == null ? null : bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
            callBackPlayerEvent(code, bundle);
            // Only the success code with a DataSource payload starts playback, from the resolved
            // source's own start position rather than the one given to play; other codes are only
            // forwarded.
            if (code == OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS && data instanceof DataSource) {
                DataSource dataSource = (DataSource) data;
                mInternalPlayer.setDataSource(dataSource);
                mInternalPlayer.start((int) dataSource.getStartPos());
            }
        }

        @Override
        public void onProviderError(int code, Bundle bundle) {
            // Provider errors go to the player-event listener, not the error listener, and leave
            // the timer alone.
            callBackPlayerEvent(code, bundle);
        }
    };

    public AVPlayer() {
        mInternalPlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        mInternalPlayer.setOnErrorEventListener(mInternalErrorEventListener);
    }

    private void callBackPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void startTimer() {
        // Repeated calls while a tick is pending do nothing, so at most one task is queued.
        if (!mTimerRunning) {
            mTimerRunning = true;
            mTimerHandler.postDelayed(mTimerTask, TIMER_PERIOD);
        }
    }

    private void stopTimer() {
        mTimerRunning = false;
        mTimerHandler.removeCallbacks(mTimerTask);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        this.mOnPlayerEventListener = onPlayerEventListener;
    }

    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        this.mOnErrorEventListener = onErrorEventListener;
    }

    /**
     * A null provider plays sources as they are given.
     */
    public void setDataProvider(IDataProvider dataProvider) {
        // The old provider is destroyed only when a different one or null replaces it; setting the
        // same provider again keeps it and re-registers the listener.
        if (mDataProvider != null && mDataProvider != dataProvider) {
            mDataProvider.destroy();
        }
        this.mDataProvider = dataProvider;
        if (dataProvider != null) {
            dataProvider.setOnProviderListener(mOnProviderListener);
        }
    }

    /**
     * Plays the source from its start position, after the provider has resolved it if one is set.
     */
    public void play(DataSource dataSource) {
        // Nothing starts here when a provider is set; playback waits for onProviderDataSuccess.
        if (mDataProvider != null) {
            mDataProvider.handleSourceData(dataSource);
        } else {
            mInternalPlayer.setDataSource(dataSource);
            mInternalPlayer.start((int) dataSource.getStartPos());
        }
    }

    public void setSurface(Surface surface) {
        mInternalPlayer.setSurface(surface);
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
        mInternalPlayer.setDisplay(surfaceHolder);
    }

    public void setVolume(float left, float right) {
        mInternalPlayer.setVolume(left, right);
    }

    public boolean setSpeed(float speed) {
        return mInternalPlayer.setSpeed(speed);
    }

    public boolean isPlaying() {
        return mInternalPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mInternalPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mInternalPlayer.getDuration();
    }

    public int getState() {
        return mInternalPlayer.getState();
    }

    public void pause() {
        mInternalPlayer.pause();
    }

    public void resume() {
        mInternalPlayer.resume();
    }

    public void seekTo(int msc) {
        mInternalPlayer.seekTo(msc);
    }

    public void stop() {
        // Cancels the provider's current work before stopping the decoder; the provider is kept
        // for the next play.
        if (mDataProvider != null) {
            mDataProvider.cancel();
        }
        mInternalPlayer.stop();
    }
}
