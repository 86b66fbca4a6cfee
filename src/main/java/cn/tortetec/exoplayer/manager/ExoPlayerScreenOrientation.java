package cn.tortetec.exoplayer.manager;

/**
 * Screen lock state of the player: while locked the controls stay hidden and gestures are ignored.
 */
public class ExoPlayerScreenOrientation {

    /**
     * 是否锁屏
     */
    public static boolean mIsScreenLock = false;
}
