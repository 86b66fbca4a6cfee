/*
 * Holds one public sound_file string with no accessors or checks.
 */
package com.belrafen.cinema.pad.entity.livevoice;

/**
 * 发送文件BODY数据
 * */
public class PostVoiceBody {
    public String sound_file;
}
