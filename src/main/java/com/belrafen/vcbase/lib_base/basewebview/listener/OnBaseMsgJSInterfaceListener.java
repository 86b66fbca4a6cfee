/*
 * Single callback receiving the message content as a raw string.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 网页传来的消息
 */
public interface OnBaseMsgJSInterfaceListener {
    void msgJSInterface(String content);
}
