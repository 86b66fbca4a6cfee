/*
 * Response wrapper that pairs a NoticeEntity payload with a message code string.
 */
package com.belrafen.cinema.pad.entity.messagenotice;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class NoticeBean extends BaseEntity{

    public NoticeEntity content;
    public String msg_code;

}
