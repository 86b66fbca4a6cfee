/*
 * No-argument callback carrying no url or other page details.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 页面开始加载
 */
public interface OnBasePageStartedListener {
    void onPageStarted();
}
