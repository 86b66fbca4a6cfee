// Stand-in for the Aliyun player SDK (com.aliyun.player.AVPBase), which no registry serves.
package com.aliyun.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.io.File;

/**
 * The player. This stand-in decodes and draws nothing: it checks the source it is given and then
 * reports, on the main looper, what a real player reports for it: prepared with its video size,
 * rendering start once it first plays, the current position every half second while playing,
 * seek complete, completion at the end of the duration, or an error for an empty or invalid
 * source. Every playable source lasts {@link #SOURCE_DURATION} ms.
 */
public class AVPBase implements AliPlayer {

    /** Length of every playable source, in ms: the stand-in reads no media. */
    static final long SOURCE_DURATION = 10 * 60 * 1000;
    /**
     * Every prepared source reports this fixed 1920x1080 size, where the real player reports the
     * size it reads from the stream.
     */
    static final int VIDEO_WIDTH = 1920;
    static final int VIDEO_HEIGHT = 1080;
    /**
     * Prepare, seek and reload finish after these fixed waits, not after any network or decoding
     * work as in the real player.
     */
    private static final long PREPARE_DELAY = 200;
    private static final long SEEK_DELAY = 100;
    private static final long RELOAD_DELAY = 500;
    private static final long TICK = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnSnapShotListener onSnapShotListener;

    private UrlSource urlSource;
    private VidAuth vidAuth;
    private PlayerConfig config = new PlayerConfig();
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private SurfaceHolder display;
    private Surface surface;
    private boolean autoPlay;
    private boolean loop;
    private float volume = 1f;
    private float speed = 1f;

    private boolean prepared;
    private boolean playing;
    private boolean renderingStarted;
    private long position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Playback time is counted rather than read from decoded media: at speed 2 each 500 ms
            // tick adds 1000 ms, so the 600000 ms source ends after 600 ticks, five real minutes.
            position += (long) (TICK * speed);
            if (position >= SOURCE_DURATION) {
                position = SOURCE_DURATION;
                reportPosition();
                if (loop) {
                    position = 0;
                    handler.postDelayed(this, TICK);
                } else {
                    playing = false;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                }
                return;
            }
            reportPosition();
            handler.postDelayed(this, TICK);
        }
    };

    AVPBase(Context context) {
    }

    @Override
    public void setDataSource(UrlSource source) {
        urlSource = source;
        vidAuth = null;
    }

    @Override
    public void setDataSource(VidAuth source) {
        vidAuth = source;
        urlSource = null;
    }

    @Override
    public void prepare() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        renderingStarted = false;
        position = 0;
        final ErrorInfo error = checkSource();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(error);
                    }
                    return;
                }
                prepared = true;
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(VIDEO_WIDTH, VIDEO_HEIGHT);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    start();
                }
            }
        }, PREPARE_DELAY);
    }

    /**
     * The error the source gives, or null when it can be played. The address goes through the
     * factory's URL conversion callback first, as a real player does before it opens it.
     */
    private ErrorInfo checkSource() {
        String url;
        if (urlSource != null) {
            url = urlSource.getUri();
            if (TextUtils.isEmpty(url)) {
                return new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTY, "url is empty", null);
            }
        } else if (vidAuth != null) {
            if (TextUtils.isEmpty(vidAuth.getVid())) {
                return new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTY, "vid is empty", null);
            }
            if (TextUtils.isEmpty(vidAuth.getPlayAuth())) {
                return new ErrorInfo(ErrorCode.ERROR_SERVER_VOD_INVALID_AUTH, "play auth is empty", vidAuth.getVid());
            }
            url = null;
        } else {
            return new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTY, "no data source", null);
        }
        IPlayer.ConvertURLCallback callback = AliPlayerFactory.convertURLCallback;
        if (callback != null) {
            url = callback.convertURL(url != null ? url : vidAuth.getVid(), "m3u8");
        } else if (url == null) {
            // A VOD id with its auth and no conversion: accepted as the server would resolve it.
            return null;
        }
        if (!canOpen(url)) {
            return new ErrorInfo(ErrorCode.ERROR_DATASOURCE_INVALID, "cannot open url", url);
        }
        return null;
    }

    private static boolean canOpen(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("/")) {
            return new File(url).exists();
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "rtmp":
            case "artp":
                return !TextUtils.isEmpty(uri.getHost());
            case "file":
                return uri.getPath() != null && new File(uri.getPath()).exists();
            default:
                return false;
        }
    }

    private void reportPosition() {
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position, null));
        }
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onRenderingStartListener != null) {
                        onRenderingStartListener.onRenderingStart();
                    }
                }
            });
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
    }

    @Override
    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        renderingStarted = false;
    }

    @Override
    public void reset() {
        stop();
        urlSource = null;
        vidAuth = null;
        position = 0;
    }

    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onVideoSizeChangedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onSeekCompleteListener = null;
        onRenderingStartListener = null;
        onLoadingStatusListener = null;
        onSnapShotListener = null;
        display = null;
        surface = null;
    }

    /**
     * Reconnects to the current source: loading begins and ends, and playback goes on.
     */
    @Override
    public void reload() {
        if (!prepared) {
            return;
        }
        // Loading begins and ends with no onLoadingProgress call between them, where the real
        // player reports buffering progress while it reloads.
        if (onLoadingStatusListener != null) {
            onLoadingStatusListener.onLoadingBegin();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingEnd();
                }
            }
        }, RELOAD_DELAY);
    }

    @Override
    public void seekTo(long target, SeekMode mode) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(target, SOURCE_DURATION));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        }, SEEK_DELAY);
    }

    @Override
    public long getDuration() {
        return prepared ? SOURCE_DURATION : 0;
    }

    @Override
    public int getVideoWidth() {
        return prepared ? VIDEO_WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? VIDEO_HEIGHT : 0;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        // No sound is played here, unlike the real player, so the volume is only kept for
        // getVolume.
        this.volume = volume;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Nothing to speed up here. */
    @Override
    public void setFastStart(boolean fastStart) {
    }

    /** Nothing is decoded here. */
    @Override
    public void enableHardwareDecoder(boolean enable) {
    }

    /**
     * Reports a blank frame of the video size.
     */
    @Override
    public void snapshot() {
        if (!prepared) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSnapShotListener != null) {
                    Bitmap frame = Bitmap.createBitmap(VIDEO_WIDTH, VIDEO_HEIGHT, Bitmap.Config.RGB_565);
                    onSnapShotListener.onSnapShot(frame, VIDEO_WIDTH, VIDEO_HEIGHT);
                }
            }
        });
    }

    public void setScaleMode(ScaleMode scaleMode) {
        // Only stored: nothing is drawn, so unlike the real player the scale mode changes no
        // picture.
        this.scaleMode = scaleMode;
    }

    /**
     * The holder here and the surface in setSurface are only kept; unlike the real player, no
     * frame is ever drawn on them.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public PlayerConfig getConfig() {
        return new PlayerConfig(config);
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = new PlayerConfig(config);
    }

    /** Analytics events go nowhere here. */
    @Override
    public void sendCustomEvent(String content) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener listener) {
        onSnapShotListener = listener;
    }

    /** No events are reported here. */
    @Override
    public void setOnReportEventListener(OnReportEventListener listener) {
    }
}
