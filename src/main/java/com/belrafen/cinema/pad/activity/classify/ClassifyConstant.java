/*
 * Defines one public integer constant, CLASSIFY_TYPE_ERROR, set to 1.
 */
package com.belrafen.cinema.pad.activity.classify;

public class ClassifyConstant {

    /**
     * 专题分类id错误
     */
    public static final int CLASSIFY_TYPE_ERROR = 1;
}
