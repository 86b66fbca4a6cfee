/*
 * Single callback passing an int type whose meaning the implementer defines.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 联系客服
 */
public interface OnBaseContactCustomerListener {
    void contactCustomer(int type);
}
