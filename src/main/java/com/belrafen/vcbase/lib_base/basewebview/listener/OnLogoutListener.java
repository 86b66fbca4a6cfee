/*
 * No-argument callback; the implementer performs the logout itself.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 退出登录
 */
public interface OnLogoutListener {
    void logout();
}
