/*
 * Single callback given the url used to open another app.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 跳转其他App
 */
public interface OnBaseJumpOtherAppListener {
    void jumpOtherApp(String url);
}
