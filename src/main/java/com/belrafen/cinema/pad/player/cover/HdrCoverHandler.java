/*
 * Holds its HdrCover and runs on the creating thread's Looper, adding no message handling of its
 * own.
 */
package com.belrafen.cinema.pad.player.cover;

import android.os.Handler;

/**
 * HDR播放器封面使用的 Handler。
 */
class HdrCoverHandler extends Handler {

    /** 这是这个类的所有者 */
    final HdrCover cover;

    HdrCoverHandler(HdrCover cover) {
        this.cover = cover;
    }
}
