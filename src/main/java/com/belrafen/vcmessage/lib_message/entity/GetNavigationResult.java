package com.belrafen.vcmessage.lib_message.entity;

/**
 * 消息导航接口的返回
 */
public class GetNavigationResult extends BaseEntity {
}
