/*
 * On any broadcast it receives, stops the floating player service and then opens the video play
 * activity in a new task.
 */
package com.belrafen.cinema.pad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.service.FloatPlayerService;

/**
 * 广播接收器
 */
public class BatteryBroadcastReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FloatPlayerService.stopPlayService(context);
        Intent mIntent = new Intent(context, PlayActivityNewPlayer.class);
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

}
