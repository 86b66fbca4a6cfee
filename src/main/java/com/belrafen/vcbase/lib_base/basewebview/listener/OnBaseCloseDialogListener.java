/*
 * No-argument callback; the implementer owns and dismisses the share dialog.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 关闭分享弹窗
 */
public interface OnBaseCloseDialogListener {
    void closeShareDialog();
}
