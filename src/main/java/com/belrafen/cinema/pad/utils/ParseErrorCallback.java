/*
 * PumpkinHandleServiceManager.jumpPage calls this callback when it cannot resolve a jump address.
 */
package com.belrafen.cinema.pad.utils;

/**
 * 跳转地址无法解析时的回调
 */
public interface ParseErrorCallback {
    void onErrorCallback();
}
