/*
 * Bundles channel_id, fenestella, phonetics and user_id as public strings.
 */
package com.belrafen.cinema.pad.entity.livevoice;

/**
 * 底部切换audio, raw,发送到服务器的数据
 * */
public class PvtChannelUpdateSettingBody {

    public String channel_id;
    public String fenestella;
    public String phonetics;
    public String user_id;

}
