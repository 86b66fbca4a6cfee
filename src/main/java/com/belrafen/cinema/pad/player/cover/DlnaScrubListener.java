/*
 * Time bar scrub listener used while casting. It tells the cover's DLNA action listener when a
 * scrub starts, and on stop passes the final position together with the configured interval in
 * milliseconds.
 */
package com.belrafen.cinema.pad.player.cover;

import com.google.android.exoplayer2.ui.TimeBar;

class DlnaScrubListener implements TimeBar.OnScrubListener {

    final PlayerStatusCover cover;
    final int intervalSeconds;

    DlnaScrubListener(PlayerStatusCover cover, int intervalSeconds) {
        this.cover = cover;
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        if (cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onDlnaStartSeek();
        }
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        if (cover.dlnaActionListener != null) {
            // intervalSeconds is converted here, so 10 becomes 10000. The canceled flag is
            // ignored, so a canceled scrub still reports a stop with its position.
            cover.dlnaActionListener.onDlnaStopSeek(position, intervalSeconds * 1000);
        }
    }
}
