// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoCode), which no registry serves.
package com.aliyun.player.bean;

/**
 * Kinds of info the player reports while it plays.
 */
public enum InfoCode {
    CurrentPosition(2);

    private final int value;

    InfoCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
