/*
 * Passes each check-state change of the message checkbox to the bottom layout's listener as the
 * new shown flag, and skips it while no listener is set.
 */
package com.belrafen.cinema.pad.activity.videoplay.view;

import android.widget.CompoundButton;

class MessageCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final PumpkinLiveViewBottomLayout layout;

    MessageCheckedChangeListener(PumpkinLiveViewBottomLayout l) {
        layout = l;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (layout.listener != null) {
            layout.listener.messageViewIsShow(isChecked);
        }
    }
}
