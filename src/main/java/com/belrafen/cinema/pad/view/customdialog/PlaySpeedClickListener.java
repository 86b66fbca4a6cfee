package com.belrafen.cinema.pad.view.customdialog;

import com.belrafen.cinema.pad.activity.videoplay.adapter.PlaySpeedAdapter;

class PlaySpeedClickListener implements PlaySpeedAdapter.OnSpeedItemClickListener {
    final PlaySpeedDialog dialog;

    PlaySpeedClickListener(PlaySpeedDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * i must be a valid index into dialog.speeds. With no listener set, the click is ignored and
     * the dialog stays open.
     */
    @Override
    public void onClick(int i) {

        if (dialog.speedListener != null) {
            dialog.speedListener.onSpeedClick(dialog.speeds.get(i));
            dialog.dismiss();
        }
    }
}
