/*
 * No-argument callback; the implementer starts the login flow.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 去登录
 */
public interface OnBaseGoLoginListener {
    void goLogin();
}
