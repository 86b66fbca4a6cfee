/*
 * Response of RequestManage.notify_url; content stays null when the JSON lacks it.
 */
package com.belrafen.vcmessage.lib_message.entity;

/**
 * 系统消息页面地址接口的返回
 */
public class NotifyUrlResult extends BaseEntity {
    public NotifyUrlEntity content;
}
