/*
 * Serializable content of NotifyUrlResult, so it can be put in a Bundle.
 */
package com.belrafen.vcmessage.lib_message.entity;

import java.io.Serializable;

/**
 * 系统消息页面地址
 */
public class NotifyUrlEntity implements Serializable {
    public String notify_url;
}
