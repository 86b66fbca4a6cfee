/*
 * Updates the control view's battery icon and percentage text from a battery broadcast. The status
 * extra picks one of three paths: charging, full, or any other status. Any other status is treated
 * as discharging, and its icon is picked by charge level. Each view is checked for null, so either
 * one may be absent.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import cn.tortetec.exoplayer.R;

class BatteryReceiver extends BroadcastReceiver {
    final ExoPlayerControlView controlView;
    BatteryReceiver(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status extra falls back to BATTERY_STATUS_UNKNOWN, so it takes the discharging
        // path.
        int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) { // 充电中
            if (controlView.batteryImage != null) {
                controlView.batteryImage.setImageResource(R.mipmap.battery_charging);
            }
            if (controlView.batteryText != null) {
                int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // The float cast keeps the fraction: level 45 of scale 100 gives 0.45, then 45,
                // where integer division would give 0.
                int batteryValue = (int) (((float) batteryLevel / batteryScale) * 100);
                controlView.batteryText.setText(String.format("%1$s%%", String.valueOf(batteryValue)));
            }
        } else if (status == BatteryManager.BATTERY_STATUS_FULL) { // 充电完成
            if (controlView.batteryImage != null) {
                controlView.batteryImage.setImageResource(R.mipmap.battery_full);
            }
            if (controlView.batteryText != null) {
                // A full battery shows 100% without reading the level extras.
                controlView.batteryText.setText("100%");
            }
        } else { // 放电中
            int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int batteryValue = (int) (((float) batteryLevel / batteryScale) * 100);
            if (controlView.batteryImage != null) {
                // Thresholds are checked from low to high, so 45 fails the 10 and 20 bands and
                // shows battery_50; a value above 100 leaves the icon as it was.
                if (batteryValue <= 10) { // 1
                    controlView.batteryImage.setImageResource(R.mipmap.battery_10);
                } else if (batteryValue <= 20) { // 2
                    controlView.batteryImage.setImageResource(R.mipmap.battery_20);
                } else if (batteryValue <= 50) { // 3
                    controlView.batteryImage.setImageResource(R.mipmap.battery_50);
                } else if (batteryValue <= 80) { // 4
                    controlView.batteryImage.setImageResource(R.mipmap.battery_80);
                } else if (batteryValue <= 100) { // 5
                    controlView.batteryImage.setImageResource(R.mipmap.battery_100);
                }
            }
            if (controlView.batteryText != null) {
                controlView.batteryText.setText(String.format("%1$s%%", String.valueOf(batteryValue)));
            }
        }
    }
}
