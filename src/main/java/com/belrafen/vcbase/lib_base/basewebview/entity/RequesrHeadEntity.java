/*
 * Plain data holder of thirteen public String fields, all null until assigned, with no logic or
 * defaults of its own.
 */
package com.belrafen.vcbase.lib_base.basewebview.entity;

/**
 * 网页请求用的公共请求头，转成 JSON 交给网页
 */
public class RequesrHeadEntity {
    public String channel;
    public String user_id;
    public String app_version;
    public String platform;
    public String platform_name;
    public String device_id;
    public String device_info;
    public String api_version;
    public String session_id;
    public String cid;
    public String signature_secret;
    public String signature_nonce;
    public String timestamp;
}
