/*
 * Single callback given the url of the page to open.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 打开其他页面
 */
public interface OnBaseJumpOtherPageListener {
    void jumpOtherPage(String url);
}
