/*
 * No-argument callback; the implementer runs the version check itself.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 检查新版本
 */
public interface OnBaseCheckNewAppVersionListener {
    void checkNewAppVersion();
}
