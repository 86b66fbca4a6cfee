/*
 * Turns battery broadcast intents into the battery indicator of a LiveActivity, and keeps two
 * copies of it in step: the regular icon and text, and the full-screen icon and text. onReceive
 * picks one of three paths from the charging status. Charging shows the charging icon with the
 * current percentage. Full shows the full icon with a fixed 100%. Any other status picks one of
 * five level icons from the computed percentage. The full-screen writes are guarded only by the
 * null checks on their regular counterparts.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.belrafen.cinema.pad.R;

class BatteryReceiver extends BroadcastReceiver {
    /**
     * Activity that owns the four battery views; its regular image and text fields act as the
     * guards for the full-screen ones.
     */
    final LiveActivity activity;

    BatteryReceiver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取电池状态
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

        // EXTRA_STATUS defaults to BATTERY_STATUS_UNKNOWN when absent, so such an intent falls
        // through to the level-based else branch.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            // 正在充电
            if (activity.batteryImage != null) {
                activity.batteryImage.setImageResource(R.mipmap.battery_charging);
                activity.fullScreenBatteryImage.setImageResource(R.mipmap.battery_charging);
            }

            if (activity.batteryText != null) {
                // 获取当前电量等级
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                // 获取电池的总电量
                int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

                // Level is divided by scale in float, multiplied by 100 and truncated by the int
                // cast; for example level 150 with scale 200 gives 0.75 * 100 = 75, shown as
                // "75%".
                int foot = (int) (((float) level / total) * 100);
                activity.batteryText.setText(foot + "%");
                activity.fullScreenBatteryText.setText(foot + "%");
            }
        } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
            // 电池已充满
            if (activity.batteryImage != null) {
                activity.batteryImage.setImageResource(R.mipmap.battery_full);
                activity.fullScreenBatteryImage.setImageResource(R.mipmap.battery_full);
            }

            if (activity.batteryText != null) {
                // A full battery never reads EXTRA_LEVEL or EXTRA_SCALE and always shows 100%.
                activity.batteryText.setText("100%");
                activity.fullScreenBatteryText.setText("100%");
            }


        } else {
            // 获取当前电量等级
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            // 获取电池的总电量
            int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

            int foot = (int) (((float) level / total) * 100);

            if (activity.batteryImage != null) {

                // Thresholds are inclusive upper bounds checked in order, so 10 gives battery_10,
                // 11 gives battery_20, 75 gives battery_80 and 100 gives battery_100; a percentage
                // above 100 matches no branch and leaves both icons as they were.
                if (foot <= 10) {
                    // 电量小于等于 10
                    activity.batteryImage.setImageResource(R.mipmap.battery_10);
                    activity.fullScreenBatteryImage.setImageResource(R.mipmap.battery_10);
                } else if (foot <= 20) {
                    // 电量大于 10 且小于等于 20
                    activity.batteryImage.setImageResource(R.mipmap.battery_20);
                    activity.fullScreenBatteryImage.setImageResource(R.mipmap.battery_20);
                } else if (foot <= 50) {
                    // 电量大于 20 且小于等于 50
                    activity.batteryImage.setImageResource(R.mipmap.battery_50);
                    activity.fullScreenBatteryImage.setImageResource(R.mipmap.battery_50);
                } else if (foot <= 80) {
                    // 电量大于 50 且小于等于 80
                    activity.batteryImage.setImageResource(R.mipmap.battery_80);
                    activity.fullScreenBatteryImage.setImageResource(R.mipmap.battery_80);
                } else if (foot <= 100) {
                    activity.batteryImage.setImageResource(R.mipmap.battery_100);
                    activity.fullScreenBatteryImage.setImageResource(R.mipmap.battery_100);
                }
            }
            // 设置文本内容
            if (activity.batteryText != null) {
                activity.batteryText.setText(foot + "%");
                activity.fullScreenBatteryText.setText(foot + "%");
            }
        }
    }
}
