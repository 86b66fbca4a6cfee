/*
 * Models a scan-to-pay push message: a message type and device id at the top, and a nested content
 * with user, platform, payment status and movie id, all held as strings.
 */
package com.belrafen.cinema.pad.entity.vodpay;

import java.io.Serializable;

public class VodScanPayMQTTMessageEntity implements Serializable {

    public String msg_type;
    public String device_id;
    public VodScanPayMQTTMessageInfo content;


    public class VodScanPayMQTTMessageInfo implements Serializable {

        public String user_id;
        public String platform;
        public String pay_status;
        public String movie_id;
    }

}
