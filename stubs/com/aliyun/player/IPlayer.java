// Stand-in for the Aliyun player SDK (com.aliyun.player.IPlayer), which no registry serves.
package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;

import java.util.Map;

/**
 * Player controls and the listeners it reports through.
 */
public interface IPlayer {

    /**
     * The real SDK also offers SCALE_ASPECT_FILL, which this stub leaves out.
     */
    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_TO_FILL
    }

    /**
     * Only Accurate is defined in this stub; the real SDK also has Inaccurate, which seeks to a
     * nearby key frame.
     */
    enum SeekMode {
        Accurate
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnSnapShotListener {
        void onSnapShot(Bitmap bitmap, int width, int height);
    }

    interface OnReportEventListener {
        void onEventParam(Map<String, String> params);
    }

    /**
     * Lets the app rewrite the address the player is about to open.
     */
    interface ConvertURLCallback {
        String convertURL(String srcURL, String srcFormat);
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnSnapShotListener(OnSnapShotListener listener);

    void setOnReportEventListener(OnReportEventListener listener);

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void reload();

    void seekTo(long position, SeekMode mode);

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    float getVolume();

    void setVolume(float volume);

    void setSpeed(float speed);

    void setLoop(boolean loop);

    void setAutoPlay(boolean autoPlay);

    void setFastStart(boolean fastStart);

    void enableHardwareDecoder(boolean enable);

    void snapshot();

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void sendCustomEvent(String content);
}
