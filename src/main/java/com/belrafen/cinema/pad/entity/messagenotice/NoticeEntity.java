/*
 * Counts and ids for a message notice: message id, sender and receiver ids, and an unread count,
 * which is 0 until set.
 */
package com.belrafen.cinema.pad.entity.messagenotice;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class NoticeEntity extends BaseEntity{

    public String message_id;
    public String send_message_user_id;
    public String receive_message_user_id;
    public int unread_message_number;
}
