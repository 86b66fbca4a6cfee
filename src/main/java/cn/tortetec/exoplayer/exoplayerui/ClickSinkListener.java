/*
 * A click listener with an empty body, so a tap on a view that uses it is handled and does
 * nothing.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class ClickSinkListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    ClickSinkListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View view) {

    }
}
