package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 描述：   发送红包后返回的数据
 */

public class SendPacketResultEntity extends BaseEntity {

}
