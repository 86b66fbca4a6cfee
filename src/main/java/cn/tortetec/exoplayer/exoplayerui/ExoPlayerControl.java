package cn.tortetec.exoplayer.exoplayerui;

/**
 * Playback switches shared by the players and the load control.
 */
public class ExoPlayerControl {

    /**
     * 用户已同意使用移动网络播放，不再弹出提示
     */
    public static boolean isShowMobileTip = false;

    /**
     * 移动网络下允许加载
     */
    public static boolean mobileNetPlay = false;

    /**
     * 是否允许继续缓冲
     */
    public static boolean needBuffering = true;
}
