package cn.tortetec.exoplayer.listener;

/**
 * Clicks on the small-video player: leaving full screen and opening the whole movie.
 */
public interface ExoplayerClickListener {
    void back();

    void watchMovie();
}
