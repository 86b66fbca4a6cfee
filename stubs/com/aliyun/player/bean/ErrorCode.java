// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.ErrorCode), which no registry serves.
package com.aliyun.player.bean;

/**
 * Reasons a source cannot be played.
 */
public enum ErrorCode {
    /** No source, or a source without address or id. */
    ERROR_DATASOURCE_EMPTY(0x20010001),
    /** An address the player cannot open. */
    ERROR_DATASOURCE_INVALID(0x20010002),
    /** A VOD id without its play auth. */
    ERROR_SERVER_VOD_INVALID_AUTH(0x20020001);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
