/*
 * Transcription result for a voice message, where content pairs phonetics_id with phonetics_text
 * as public fields without accessors.
 */
package com.belrafen.cinema.pad.entity.livevoice;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;

/**
 * 语音消息转成的文字
 */
public class TransformTextResultEntity extends BaseEntity {

    public ContentBean content;

    public static class ContentBean implements Serializable {
        public String phonetics_id;
        public String phonetics_text;
    }
}
