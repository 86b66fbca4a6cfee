package com.belrafen.base.library.http.converter

/**
 * 标记接口按统一格式解析：error_code 为 "0" 时只把 content 解析成返回类型，否则抛出 ApiException
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SmartParse(val value: Boolean)
