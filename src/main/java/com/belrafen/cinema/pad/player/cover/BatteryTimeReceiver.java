/*
 * Turns system broadcasts into status-bar updates on the owning cover. A battery level change
 * becomes percent text and an icon. Plugging in the charger is handed to the cover's
 * batteryStatusChanging. Unplugging redraws the icon from the last known percent. Any time or time
 * zone change rewrites the clock text. The percent is kept in a static field on the cover class so
 * the unplug branch can redraw without a fresh battery broadcast.
 */
package com.belrafen.cinema.pad.player.cover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 电量与时间广播接收
 */
class BatteryTimeReceiver extends BroadcastReceiver {

    /** 这是这个类的所有者 */
    final PlayerStatusBaseCover cover;

    BatteryTimeReceiver(PlayerStatusBaseCover cover) {
        this.cover = cover;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action is ignored instead of failing in the switch.
        if (action == null) return;
        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED: // 电量改变时
                int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);// 获得当前电量
                int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);// 获得总电量
                // The level is scaled to 0–100 with integer division. For example, level 37 on
                // scale 50 gives 3700 / 50 = 74. The defaults of 0 and 100 make a missing level
                // read as 0 percent.
                int percent = current * 100 / total;
                // This is stored statically so the disconnect branch below can redraw the icon
                // from it.
                PlayerStatusBaseCover.LAST_GET_BATTERYLEVEL_PERCENT = percent;
                cover.setBatterText(percent + "%");
                cover.setImageBattery(PlayerStatusBaseCover.LAST_GET_BATTERYLEVEL_PERCENT);

                break;
            case Intent.ACTION_POWER_CONNECTED: // 充电状态
                cover.batteryStatusChanging();
                break;
            case Intent.ACTION_POWER_DISCONNECTED: // 没有充电
                // The disconnect broadcast carries no level, so this reuses the percent saved by
                // the last battery broadcast.
                cover.setImageBattery(PlayerStatusBaseCover.LAST_GET_BATTERYLEVEL_PERCENT);
                break;
            case Intent.ACTION_TIME_TICK: // 系统时间的改变
            case Intent.ACTION_TIMEZONE_CHANGED: // 时区的改变
            case Intent.ACTION_TIME_CHANGED:
                // The current wall-clock time is formatted as 24-hour hours and minutes, such as
                // 21:05. A new formatter is built on every clock broadcast.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
                Date date = new Date();
                cover.setTime(format.format(date));
                break;
        }
    }
}
