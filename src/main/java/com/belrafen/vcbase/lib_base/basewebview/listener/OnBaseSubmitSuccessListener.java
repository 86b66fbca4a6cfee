/*
 * No-argument callback carrying no details of what was submitted.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 提交成功
 */
public interface OnBaseSubmitSuccessListener {
    void submitSuccess();
}
