/*
 * Holds a channel's praise count as a string and turns it into a number on read.
 */
package com.belrafen.vcinemalibrary.entity;

public class DoubleTapNumBean {

    private String channel_id;

    private String praise_num;

    public String getChannel_id() {
        if (channel_id == null)
            return "";
        return channel_id;
    }

    /**
     * Parses praise_num as a long. For null or non-numeric text the parse throws, the stack trace
     * is printed and 0 is returned. For example, "42" gives 42, while "4x" gives 0.
     */
    public long getPraise_num() {
        long praise = 0;
        try {
            praise = Long.parseLong(praise_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (praise_num == null)
            return 0;
        return praise;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }
}
