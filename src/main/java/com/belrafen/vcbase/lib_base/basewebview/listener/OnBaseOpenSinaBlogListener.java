/*
 * Single callback given the url to open, as a string.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 打开新浪微博
 */
public interface OnBaseOpenSinaBlogListener {
    void openSinaBlog(String url);
}
