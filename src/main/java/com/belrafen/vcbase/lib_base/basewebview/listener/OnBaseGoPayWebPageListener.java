/*
 * No-argument callback; the implementer opens the payment page.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 打开支付页面
 */
public interface OnBaseGoPayWebPageListener {
    void goPayWebPage();
}
