/*
 * Reads the teenager-mode flag stored under a boolean preference key and maps it to the extra API
 * field text: teen_mode when set, an empty string otherwise.
 */
package com.belrafen.cinema.pad.utils;

import com.belrafen.vcinemalibrary.utils.SPUtils;

public class SharedUtils {

    /**
     * 获取当前的模式
     */
    public static boolean getIsTeenagerModel() {
        return SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
    }

    /**
     * 获取青少年模式请求接口时添加的字段
     */
    public static String getTeenagerModelApiText() {
        return getIsTeenagerModel() ? "teen_mode" : "";
    }
}
