/*
 * No-argument callback; the implementer decides how the current page closes.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 关闭当前页面
 */
public interface OnBaseCloseThisPageListener {
    void closeThisPage();
}
