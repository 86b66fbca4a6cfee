/*
 * Couples one AVPlayer with a SuperContainer that holds the render view, an optional subtitles
 * view and the covers of a ReceiverGroup. Player and error events fan out in a fixed order: the
 * subtitles view, then the container's covers, then the host listener. Cover requests come back
 * through the receiver listener and become player calls before the host sees them. The render is
 * created lazily and rebuilt on a type change or on request, while the player object itself is
 * never replaced.
 */
package com.belrafen.base.player.assist;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.belrafen.base.player.entity.DataSource;
import com.belrafen.base.player.event.EventKey;
import com.belrafen.base.player.event.InterEvent;
import com.belrafen.base.player.event.OnErrorEventListener;
import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.base.player.player.AVPlayer;
import com.belrafen.base.player.provider.IDataProvider;
import com.belrafen.base.player.receiver.OnReceiverEventListener;
import com.belrafen.base.player.receiver.PlayerStateGetter;
import com.belrafen.base.player.receiver.ReceiverGroup;
import com.belrafen.base.player.render.IRender;
import com.belrafen.base.player.render.RenderSurfaceView;
import com.belrafen.base.player.render.RenderTextureView;
import com.belrafen.base.player.subtitles.SubtitlesSignView;
import com.belrafen.base.player.widget.SuperContainer;

/**
 * Ties one player to its view: the view (render, subtitles, covers) can be moved between
 * containers while the player goes on. Covers get the player's events and their pause, resume and
 * seek requests are carried out here.
 */
public final class RelationAssist {

    private final Context mContext;
    private final AVPlayer mPlayer = new AVPlayer();
    private final SuperContainer mSuperContainer;
    /**
     * Texture view by default. Changing it rebuilds only an existing render; otherwise the next
     * attachContainer or play(true) picks it up.
     */
    private int mRenderType = IRender.RENDER_TYPE_TEXTURE_VIEW;
    /**
     * Null until the first attachContainer or play(true). Only the current render holds
     * mRenderCallback, because updateRender unregisters the old one.
     */
    private IRender mRender;
    /**
     * Only stored here; setting a new one neither stops nor restarts what is playing until play is
     * called.
     */
    private DataSource mDataSource;
    /**
     * Created on first use by the subtitle setters, and skipped by event dispatch while null.
     */
    private SubtitlesSignView mSubtitlesView;
    /**
     * The host listeners are read at dispatch time, so they can be set or cleared at any point.
     */
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;

    /**
     * Given to the covers and the subtitles view so they query the player's state and position
     * when needed instead of holding copies.
     */
    private final PlayerStateGetter mPlayerStateGetter = new PlayerStateGetter() {
        @Override
        public int getState() {
            return mPlayer.getState();
        }

        @Override
        public int getCurrentPosition() {
            return mPlayer.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return mPlayer.getDuration();
        }
    };

    private final IRender.IRenderCallback mRenderCallback = new IRender.IRenderCallback() {
        @Override
        public void onSurfaceCreated(IRender.IRenderHolder renderHolder) {
            // Runs for each surface the current render creates, so a rebuilt render is tied to the
            // same player.
            renderHolder.bindPlayer(mPlayer);
        }

        @Override
        public void onSurfaceDestroy(IRender.IRenderHolder renderHolder) {
            // Clears the player's surface as soon as the view's surface goes away.
            mPlayer.setSurface(null);
        }
    };

    private final OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            // Every receiver gets the same bundle, which may come from BundlePool and should be
            // read only during this dispatch.
            if (mSubtitlesView != null) {
                mSubtitlesView.onPlayerEvent(eventCode, bundle);
            }
            mSuperContainer.dispatchPlayerEvent(eventCode, bundle);
            if (mOnPlayerEventListener != null) {
                mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
            }
        }
    };

    private final OnErrorEventListener mInternalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            if (mSubtitlesView != null) {
                mSubtitlesView.onErrorEvent(eventCode, bundle);
            }
            mSuperContainer.dispatchErrorEvent(eventCode, bundle);
            if (mOnErrorEventListener != null) {
                mOnErrorEventListener.onErrorEvent(eventCode, bundle);
            }
        }
    };

    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            // Pause, resume and seek are issued to the player before the host listener runs, so
            // the host is told after the call was made.
            switch (eventCode) {
                case InterEvent.CODE_REQUEST_PAUSE:
                    pause();
                    break;
                case InterEvent.CODE_REQUEST_RESUME:
                    resume();
                    break;
                case InterEvent.CODE_REQUEST_SEEK:
                    // A seek request without a bundle is ignored; one without int_data seeks to 0,
                    // the default of Bundle.getInt.
                    if (bundle != null) {
                        seekTo(bundle.getInt(EventKey.INT_DATA));
                    }
                    break;
            }
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        }
    };

    /**
     * Only the container's state getter and receiver listener and the player's listeners are wired
     * here; no render exists yet.
     */
    public RelationAssist(Context context) {
        mContext = context;
        mSuperContainer = new SuperContainer(context);
        mSuperContainer.setPlayerStateGetter(mPlayerStateGetter);
        mSuperContainer.setOnReceiverEventListener(mInternalReceiverEventListener);
        mPlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        mPlayer.setOnErrorEventListener(mInternalErrorEventListener);
    }

    public ViewGroup getSuperContainer() {
        return mSuperContainer;
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        mSuperContainer.setReceiverGroup(receiverGroup);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        this.mOnPlayerEventListener = onPlayerEventListener;
    }

    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        this.mOnErrorEventListener = onErrorEventListener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        this.mOnReceiverEventListener = onReceiverEventListener;
    }

    public void setRenderType(@IRender.RenderType int renderType) {
        // The same type is a no-op, so an existing render is not rebuilt.
        if (renderType == mRenderType) {
            return;
        }
        mRenderType = renderType;
        if (mRender != null) {
            updateRender();
        }
    }

    /**
     * The old render loses its callback before being replaced, so its late surface callbacks
     * cannot reach the player; the new render's view then goes to the container.
     */
    private void updateRender() {
        if (mRender != null) {
            mRender.setRenderCallback(null);
        }
        if (mRenderType == IRender.RENDER_TYPE_SURFACE_VIEW) {
            mRender = new RenderSurfaceView(mContext);
        } else {
            mRender = new RenderTextureView(mContext);
        }
        mRender.setRenderCallback(mRenderCallback);
        mSuperContainer.setRenderView(mRender.getRenderView());
    }

    /**
     * Moves the player's view into userContainer, or only out of its container for null.
     *
     * @param updateRender whether to draw on a new render
     */
    public void attachContainer(ViewGroup userContainer, boolean updateRender) {
        // A render is created on the first attach even when updateRender is false, so mRender is
        // non-null from here on.
        if (updateRender || mRender == null) {
            updateRender();
        }
        ViewParent parent = mSuperContainer.getParent();
        // A view can have only one parent, and addView throws for a child that already has one, so
        // the container is removed from its current parent first.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mSuperContainer);
        }
        if (userContainer != null) {
            userContainer.addView(mSuperContainer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setDataProvider(IDataProvider dataProvider) {
        mPlayer.setDataProvider(dataProvider);
    }

    public void setDataSource(DataSource dataSource) {
        this.mDataSource = dataSource;
    }

    /**
     * Plays the data source set last, from its start position.
     */
    public void play(boolean updateRender) {
        // The render is rebuilt before the source starts, so the new source plays onto the new
        // surface.
        if (updateRender) {
            updateRender();
        }
        // With no data source set, nothing is started.
        if (mDataSource != null) {
            mPlayer.play(mDataSource);
        }
    }

    public int getState() {
        return mPlayer.getState();
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void setVolume(float left, float right) {
        mPlayer.setVolume(left, right);
    }

    public boolean setSpeed(float speed) {
        return mPlayer.setSpeed(speed);
    }

    public void pause() {
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.resume();
    }

    public void seekTo(int msc) {
        mPlayer.seekTo(msc);
    }

    public void stop() {
        mPlayer.stop();
    }

    /**
     * Creates the subtitles view once and gives it to the container; later style and path calls
     * reuse it.
     */
    private SubtitlesSignView getSubtitlesView() {
        if (mSubtitlesView == null) {
            mSubtitlesView = new SubtitlesSignView(mContext);
            mSuperContainer.setSubtitlesView(mSubtitlesView);
        }
        return mSubtitlesView;
    }

    /**
     * Clears the subtitles shown and stops following the file.
     */
    public void stopSubtitles() {
        if (mSubtitlesView != null) {
            mSubtitlesView.release();
        }
    }

    public void setSubtitlesStyle(SubtitlesSignView.StyleSetter styleSetter) {
        if (styleSetter != null) {
            getSubtitlesView().setStyle(styleSetter);
        }
    }

    /**
     * Shows the subtitles of the srt file in step with the playing position.
     */
    public void setSrtFilePath(String filePath) {
        // The state getter lets the subtitles view read the player's position itself.
        getSubtitlesView().setSrtPath(filePath, mPlayerStateGetter);
    }

    /**
     * Applies the style before the path, so the first lines shown already use it; a null
     * styleSetter keeps the current style.
     */
    public void setSrtFilePath(String filePath, SubtitlesSignView.StyleSetter styleSetter) {
        setSubtitlesStyle(styleSetter);
        setSrtFilePath(filePath);
    }
}
