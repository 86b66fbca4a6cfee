package com.belrafen.vcinemalibrary.base;

import java.io.Serializable;

/**
 * Fields every server response and MQTT message may carry. Older APIs answer with
 * error_code/error_info, newer ones with code/message; timestamp is the server time in ms.
 */
public class BaseEntity implements Serializable {

    public String code;

    public String error_code;

    public String error_info;

    public String message;

    public String date;

    public long timestamp;

    public String device_id;

    public String msg_type;

    public String international_code;
}
