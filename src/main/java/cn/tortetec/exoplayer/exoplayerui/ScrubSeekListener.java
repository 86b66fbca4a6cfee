/*
 * Relays time-bar scrubbing to the control view's DLNA action listener. It reports the start of a
 * scrub and the final stop position, but not the moves in between.
 */
package cn.tortetec.exoplayer.exoplayerui;

class ScrubSeekListener implements com.google.android.exoplayer2.ui.TimeBar.OnScrubListener {

    final ExoPlayerControlView controlView;
    final int seekOffsetSeconds;

    ScrubSeekListener(ExoPlayerControlView controlView, int seekOffsetSeconds) {
        this.controlView = controlView;
        this.seekOffsetSeconds = seekOffsetSeconds;
    }

    @Override
    public void onScrubStart(com.google.android.exoplayer2.ui.TimeBar timeBar, long position) {
        if (controlView.mDlnaActionListener != null) {
            controlView.mDlnaActionListener.onDlnaStartSeek();
        }
    }

    @Override
    public void onScrubMove(com.google.android.exoplayer2.ui.TimeBar timeBar, long position) {
    }

    @Override
    public void onScrubStop(com.google.android.exoplayer2.ui.TimeBar timeBar, long position, boolean canceled) {
        if (controlView.mDlnaActionListener != null) {
            // The offset is stored in seconds and sent in milliseconds, so 10 becomes 10000; the
            // position is passed on exactly as the time bar gives it.
            controlView.mDlnaActionListener.onDlnaStopSeek(position, seekOffsetSeconds * 1000);
        }
    }
}
