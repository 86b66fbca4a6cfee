package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.belrafen.cinema.pad.R;

/**
 * Full-screen splash video with a mute toggle, a skip button and a "look at it" button. Playback
 * end, errors and the two buttons are reported through SplashVideoViewListener.
 */
public class SplashVideoView extends RelativeLayout {

    /** 0 stopped, 1 playing, 2 paused. */
    int playState = 0;
    CompoundButton toggleView;
    AudioManager audioManager;
    SplashVideoViewListener completeCallback;
    private VideoView videoView;
    private TextView jumpView;
    private TextView lookDetailView;
    private int pausedPosition;

    public SplashVideoView(Context context, int screenWidth, int screenHeight) {
        super(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        View root = LayoutInflater.from(context).inflate(R.layout.view_splash_video, this);
        videoView = root.findViewById(R.id.splash_video_view);
        toggleView = root.findViewById(R.id.splash_video_mute);
        jumpView = root.findViewById(R.id.splash_video_jump);
        lookDetailView = root.findViewById(R.id.splash_video_look_detail);

        // The video is stretched over the whole screen.
        LayoutParams params = new LayoutParams(screenWidth, screenHeight);
        params.addRule(CENTER_IN_PARENT);
        videoView.setLayoutParams(params);

        videoView.setOnPreparedListener(new SplashPreparedListener(this, videoView));
        videoView.setOnCompletionListener(new SplashCompletionListener(this));
        videoView.setOnErrorListener(new SplashErrorListener(this));
        videoView.setOnInfoListener(new SplashInfoListener(this));
        toggleView.setOnCheckedChangeListener(new SplashMuteListener(this));
        jumpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completeCallback != null) {
                    completeCallback.onJumpPlay();
                }
            }
        });
        lookDetailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completeCallback != null) {
                    completeCallback.onClickLookDetail();
                }
            }
        });
    }

    public void setSplashVideoViewListener(SplashVideoViewListener listener) {
        this.completeCallback = listener;
    }

    public VideoView getSplash_video_view() {
        return videoView;
    }

    public void setPath(String path) {
        videoView.setVideoPath(path);
        videoView.start();
        playState = 1;
    }

    /**
     * Resumes where playPause stopped; the seek listener starts playback once the seek is done.
     */
    public void continuePlay() {
        if (playState == 2) {
            videoView.seekTo(pausedPosition);
            playState = 1;
        }
    }

    public void playPause() {
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
        playState = 2;
    }

    /**
     * Stops for good. A muted stream is unmuted, since the mute is system-wide.
     */
    public void stopPlay() {
        videoView.stopPlayback();
        playState = 0;
        toggleView.setChecked(false);
    }

    /**
     * The mute toggle follows the volume keys: volume 0 shows muted, any other volume unmuted.
     */
    public void onVolumeChanged(int currVolume) {
        boolean muted = currVolume == 0;
        if (toggleView.isChecked() != muted) {
            toggleView.setChecked(muted);
        }
    }

    public void showJump() {
        jumpView.setVisibility(VISIBLE);
    }

    public void showLookDetail() {
        lookDetailView.setVisibility(VISIBLE);
    }

    public void hideLookDetail() {
        lookDetailView.setVisibility(GONE);
    }

    public interface SplashVideoViewListener {
        void onClickLookDetail();

        void onComplete();

        void onJumpPlay();
    }
}
