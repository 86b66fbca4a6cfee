/*
 * Single-method callback receiving the phone number to call as a string.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 拨打电话
 */
public interface OnBaseCallPhoneListener {
    void callPhone(String phone);
}
