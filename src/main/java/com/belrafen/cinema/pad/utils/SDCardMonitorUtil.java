/*
 * Keeps at most one SDCardBroadcastReceiver registered on PumpkinGlobal's instance. init registers
 * a receiver only when none is held, and release unregisters it, clears it and drops the
 * reference, so a later init can register a fresh one.
 */
package com.belrafen.cinema.pad.utils;

import android.content.IntentFilter;

import com.belrafen.cinema.pad.receiver.SDCardBroadcastReceiver;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

public class SDCardMonitorUtil {

    private static SDCardBroadcastReceiver receiver;

    public static void init(){
        if(receiver==null) {
            receiver=new SDCardBroadcastReceiver();
            IntentFilter intent = SDCardBroadcastReceiver.getIntentFilter();
            PumpkinGlobal.getInstance().registerReceiver(receiver,intent);
        }
    }

    public static void release(){
        if(receiver!=null){
            PumpkinGlobal.getInstance().unregisterReceiver(receiver);
            receiver.clear();
            receiver=null;
        }
    }
}
