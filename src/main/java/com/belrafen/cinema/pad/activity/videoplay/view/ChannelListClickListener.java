/*
 * Forwards a click to the bottom layout's listener as a request to show the channel list, and does
 * nothing while no listener is set.
 */
package com.belrafen.cinema.pad.activity.videoplay.view;

import android.view.View;

class ChannelListClickListener implements View.OnClickListener {

    final PumpkinLiveViewBottomLayout layout;

    ChannelListClickListener(PumpkinLiveViewBottomLayout l) {
        layout = l;
    }

    @Override
    public void onClick(View v) {
        if (layout.listener != null) {
            layout.listener.showChannelList();
        }
    }
}
