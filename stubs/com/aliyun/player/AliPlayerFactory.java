// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayerFactory), which no registry serves.
package com.aliyun.player;

import android.content.Context;

/**
 * Creates players and holds the URL conversion callback every player consults when it prepares.
 */
public class AliPlayerFactory {

    static IPlayer.ConvertURLCallback convertURLCallback;

    public static AliPlayer createAliPlayer(Context context) {
        return new AVPBase(context);
    }

    public static void setConvertURLCallback(IPlayer.ConvertURLCallback callback) {
        convertURLCallback = callback;
    }
}
