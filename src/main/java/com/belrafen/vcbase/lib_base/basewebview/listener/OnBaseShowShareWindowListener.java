/*
 * Single callback given share id, url, image url and text, all strings.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 显示分享窗口
 */
public interface OnBaseShowShareWindowListener {
    void showShareWindow(String shareId, String url, String imageUrl, String text);
}
