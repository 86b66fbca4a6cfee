/*
 * Owns at most one ExoPlayer plus what is needed to rebuild it: the current VideoInfo, logger,
 * resume position, auto-play flag, live flag and speed. addVideoDataAndPreviewImage stores a video
 * and initializes, while onStart and onResume rebuild a released player. onPause records position
 * and play intent, and onStop releases while keeping that state. destroy also forgets the video,
 * so later lifecycle calls do nothing until new data arrives. A player that already exists is
 * reused, with only its source and listeners swapped.
 */
package cn.tortetec.exoplayer.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.tortetec.exoplayer.entity.VideoInfo;
import cn.tortetec.exoplayer.exoplayerui.ExoPlayerLoadControl;
import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;
import cn.tortetec.exoplayer.listener.EventLogger;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.File;

/**
 * 播放器管理：按页面生命周期创建和释放播放器，把视频交给播放器视图播放
 */
public class ExoPlayerManager {

    private final Context context;
    private final ExoPlayerView playerView;
    /**
     * Null while released; each method checks it before use.
     */
    private ExoPlayer player;

    private VideoInfo videoInfo;
    private EventLogger eventLogger;
    /**
     * Milliseconds to seek to on the next initialization; set by the caller, by onPause and by
     * releasePlayer.
     */
    private long resumePosition;
    /**
     * Play intent applied on the next initialization or resume; onPause saves the user's choice,
     * so a video paused by the user stays paused after returning.
     */
    private boolean startAutoPlay = true;
    private boolean isLive;
    private float speed = 1f;

    public ExoPlayerManager(Context context, ExoPlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    /**
     * 设置视频数据并开始播放
     *
     * @param position start position in ms (ignored for live streams)
     * @param clientIp client address of the play request, kept by the caller's logs
     * @param userId   user of the play request, kept by the caller's logs
     */
    public void addVideoDataAndPreviewImage(VideoInfo videoInfo, EventLogger eventLogger, long position, String clientIp, String userId) {
        this.videoInfo = videoInfo;
        // Detaches the old logger before it is replaced; if the same logger is passed again it
        // stays attached, and initializePlayer re-registers it.
        if (player != null && this.eventLogger != null && this.eventLogger != eventLogger) {
            player.removeListener(this.eventLogger);
            player.removeAnalyticsListener(this.eventLogger);
        }
        this.eventLogger = eventLogger;
        this.resumePosition = position;
        // A new video always auto-plays, whatever an earlier onPause saved.
        this.startAutoPlay = true;
        playerView.getController().setTitle(videoInfo.getVideoName());
        initializePlayer();
    }

    private void initializePlayer() {
        // With no url nothing is built or changed, so lifecycle calls before data arrives are
        // no-ops.
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getVideoUrl())) {
            return;
        }
        boolean newPlayer = player == null;
        if (newPlayer) {
            player = new ExoPlayer.Builder(context).setLoadControl(new ExoPlayerLoadControl(context)).build();
            playerView.setPlayer(player);
        }
        if (eventLogger != null) {
            // On a reused player the logger may already be registered; removing it first keeps it
            // registered once instead of receiving each event twice.
            if (!newPlayer) {
                player.removeListener(eventLogger);
                player.removeAnalyticsListener(eventLogger);
            }
            player.addListener(eventLogger);
            player.addAnalyticsListener(eventLogger);
        }
        playerView.setEventLogger(eventLogger);
        // Notified before setMediaItem and prepare, so whatever the view does here happens before
        // any event of the new source.
        playerView.onSourcePrepared();
        player.setMediaItem(MediaItem.fromUri(getVideoUri()));
        // Live streams start at the live edge, so a saved position is ignored; position 0 needs no
        // seek.
        if (!isLive && resumePosition > 0) {
            player.seekTo(resumePosition);
        }
        player.setPlaybackSpeed(speed);
        player.setPlayWhenReady(startAutoPlay);
        // prepare comes last, so seek, speed and play intent are all set for the new source before
        // loading starts.
        player.prepare();
        if (eventLogger != null) {
            eventLogger.onPrepareLog();
        }
    }

    /**
     * A cached video is a local file path; anything else is played from its url.
     */
    private Uri getVideoUri() {
        String url = videoInfo.getVideoUrl();
        Uri uri = Uri.parse(url);
        if (videoInfo.isCache() && uri.getScheme() == null) {
            return Uri.fromFile(new File(url));
        }
        return uri;
    }

    private void releasePlayer() {
        if (player == null) {
            return;
        }
        // Saved so the next initializePlayer seeks back to this position.
        resumePosition = player.getCurrentPosition();
        int state = player.getPlaybackState();
        // A stop record is written only while playing, paused or buffering; an idle or ended
        // player has nothing left to stop.
        if (eventLogger != null && state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            eventLogger.onPlayStopCurrentMovieLog(resumePosition, playerView.getPlayTime());
        }
        if (eventLogger != null) {
            player.removeListener(eventLogger);
            player.removeAnalyticsListener(eventLogger);
        }
        // The view is detached first so it holds no reference to the player released next.
        playerView.setPlayer(null);
        player.release();
        player = null;
    }

    public void onStart() {
        if (player == null) {
            initializePlayer();
        }
    }

    public void onResume() {
        if (player == null) {
            initializePlayer();
        } else if (startAutoPlay) {
            player.setPlayWhenReady(true);
        }
    }

    public void onPause() {
        if (player != null) {
            // onPause keeps the player alive and only onStop releases it.
            startAutoPlay = player.getPlayWhenReady();
            resumePosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
        }
    }

    public void onStop() {
        releasePlayer();
    }

    public void destroy() {
        releasePlayer();
        videoInfo = null;
    }

    public void setLive(boolean live) {
        this.isLive = live;
        playerView.setLive(live);
    }

    public void setSmallVideo(boolean smallVideo) {
        playerView.setSmallVideo(smallVideo);
    }

    public void setSpeed(float speed) {
        // Stored so a rebuilt player gets the same rate; for example, 1.5f set while released
        // applies at the next initializePlayer.
        this.speed = speed;
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }
}
