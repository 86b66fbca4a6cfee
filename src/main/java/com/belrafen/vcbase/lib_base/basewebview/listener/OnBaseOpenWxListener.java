/*
 * No-argument callback; how the target app opens is up to the implementer.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 打开微信
 */
public interface OnBaseOpenWxListener {
    void openWx();
}
