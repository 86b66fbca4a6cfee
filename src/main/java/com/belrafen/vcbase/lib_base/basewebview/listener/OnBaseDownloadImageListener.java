/*
 * Single callback given the image path to download as a string.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 下载图片
 */
public interface OnBaseDownloadImageListener {
    void downloadImage(String path);
}
