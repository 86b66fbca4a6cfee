/*
 * Single callback given the mail address as a string.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 发送邮件
 */
public interface OnBaseMailToListener {
    void mailTo(String mail);
}
