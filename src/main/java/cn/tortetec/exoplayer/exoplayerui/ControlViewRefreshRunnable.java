/*
 * A Runnable wrapper whose run calls the control view's refresh, so a refresh can be posted or
 * scheduled.
 */
package cn.tortetec.exoplayer.exoplayerui;

class ControlViewRefreshRunnable implements Runnable {
    final ExoPlayerControlView controlView;

    ControlViewRefreshRunnable(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void run() {
        controlView.refresh();
    }
}
