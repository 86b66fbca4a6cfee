/*
 * Describes a red packet's state under content. It holds the packet id and int counts for member
 * days, seeds, total packets, packets sent and packets already received. It also holds a received
 * status, a string status and a string type, a receive type, and a countdown stored as a long.
 */
package com.belrafen.cinema.pad.entity.privatelive;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class RedPacketDetailEntity extends BaseEntity {


    public RedPacketDetailResult content;

    public class RedPacketDetailResult {

        public String red_packet_id;
        public int red_menber_days_count;
        public int red_packet_total;
        public int red_seed_count;
        public int red_packet_send_total;
        public int already_receive_count;
        /**
         * 红包启动
         */
        public int received_status;
        /**
         * start_TIME ,END_TIME
         */
        public String red_packet_status;
        /**
         * 业务id
         *
         */
        public String red_packet_type;

        /**
         * 倒计时
         */
        public long count_down_time;
        public int receive_type;
    }
}
