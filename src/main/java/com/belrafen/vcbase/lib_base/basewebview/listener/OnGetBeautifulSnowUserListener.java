/*
 * Single method the implementer answers with user information as a string.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

/**
 * 获取用户信息
 */
public interface OnGetBeautifulSnowUserListener {
    String getBeautifulSnowUser();
}
