// Stand-in for the Tencent (vbyte) P2P SDK (cn.vbyte.p2p.VbyteP2PModule), which no registry serves.
package cn.vbyte.p2p;

import android.content.Context;

/**
 * The Tencent (vbyte) P2P module. There is no P2P network here, so creating it sets
 * nothing up.
 */
public class VbyteP2PModule {

    public static void create(Context context, String appId, String appKey, String appSecret) {
    }

    public static void enableDebug() {
    }
}
