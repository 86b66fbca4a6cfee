/*
 * Takes request params and timestamp and returns the signature string the implementer computes.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 计算网页请求的签名
 */
public interface OnBaseDisposeDataListener {
    String getSignatureSecret(String params, String timestamp);
}
