/*
 * Plain holder with two public String fields, both null until set.
 */
package com.belrafen.vcbase.lib_base.basewebview.entity;

/**
 * 网页传来的请求地址和请求方法
 */
public class ReferEntity {
    public String url;
    public String method;
}
