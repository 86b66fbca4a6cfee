/*
 * A Runnable wrapper whose run hides the control view, so a hide can be posted or delayed.
 */
package cn.tortetec.exoplayer.exoplayerui;

class HideControlViewRunnable implements Runnable {
    final ExoPlayerControlView controlView;

    HideControlViewRunnable(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void run() {
        controlView.hide();
    }
}
