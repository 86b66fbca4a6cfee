// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.PlayerConfig), which no registry serves.
package com.aliyun.player.nativeclass;

/**
 * Player options; the player hands out copies, so a change takes effect once set back.
 */
public class PlayerConfig {

    public boolean mClearFrameWhenStop = false;

    public PlayerConfig() {
    }

    public PlayerConfig(PlayerConfig other) {
        mClearFrameWhenStop = other.mClearFrameWhenStop;
    }
}
