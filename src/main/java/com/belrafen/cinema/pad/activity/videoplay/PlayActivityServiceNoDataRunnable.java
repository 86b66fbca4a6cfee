/*
 * Switches the devices dialog to its no-data state only if the dialog exists and no device push
 * from the MQTT listener has set devicesRequested before this runs.
 */
package com.belrafen.cinema.pad.activity.videoplay;

class PlayActivityServiceNoDataRunnable implements Runnable {
    final PlayActivity activity;

    PlayActivityServiceNoDataRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.devicesDialog != null && !activity.devicesRequested) {
            activity.devicesDialog.setServiceNoDataUI();
        }
    }
}
