/*
 * Groups the callback interfaces the player view uses to reach its host: progress, completion and
 * error monitoring, seek-drag previews, full-screen changes and the actions of the projection
 * screen. Each is nested and separate, so a host implements only the ones it needs.
 */
package cn.tortetec.exoplayer.listener;

import android.widget.ImageView;

/**
 * Callbacks that the player view sends to the screen hosting it.
 */
public interface ExoPlayerListener {

    /**
     * 播放进度、完成和错误
     */
    interface PlayMonitorListener {
        void notifyProgress(long position, long duration);

        void notifyOnComplete();

        void notifyPlayError();
    }

    /**
     * 拖动进度时回调，seekImageView用来显示预览图
     */
    interface PlayTouchListener {
        void touchCallLisenter(ImageView seekImageView, long currentPosition);
    }

    /**
     * 全屏状态改变
     */
    interface VideoStateListener {
        void stateChanged(boolean isFullScreen);
    }

    /**
     * 投屏界面的操作
     */
    interface DlnaActionListener {
        void onBack();

        void onDlnaStartSeek();

        /**
         * Progress is reported together with max so the receiver can scale it; for example,
         * progress 250 of max 1000 is a quarter of the way through.
         */
        void onDlnaStopSeek(long progress, long max);

        void onExitProjectionScreen();

        void onOpenRateList();

        void onPauseProjection();

        void onPlayProjection();

        void onProScreenAddVolume();

        void onProScreenNextEpisode();

        void onProScreenReduceVolume();

        void onProjectionScreenIntroduce();

        void onRefreshDevicesList();

        void onShowTeleplayList();

        void onTryAgain();
    }
}
