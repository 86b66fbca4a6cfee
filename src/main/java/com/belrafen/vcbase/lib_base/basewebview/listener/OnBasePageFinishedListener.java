/*
 * Single callback; its boolean carries the load result to the implementer.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 页面加载结束
 */
public interface OnBasePageFinishedListener {
    void onPageFinished(boolean result);
}
