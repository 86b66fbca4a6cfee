/*
 * Runnable that switches the devices dialog to its no-data UI when run, but only if the dialog
 * exists and no device report has set isScreenDeviceFound.
 */
package com.belrafen.cinema.pad.activity.videoplay;

/**
 * 更新无数据
 */

class ServiceNoDataRunnable implements Runnable {
    final PlayActivityNewPlayer hostActivity;

    ServiceNoDataRunnable(PlayActivityNewPlayer playActivityNewPlayer) {
        hostActivity = playActivityNewPlayer;
    }

    @Override
    public void run() {
        if (null != hostActivity.devicesDialog && !hostActivity.isScreenDeviceFound) {
            hostActivity.devicesDialog.setServiceNoDataUI();

        }
    }
}
