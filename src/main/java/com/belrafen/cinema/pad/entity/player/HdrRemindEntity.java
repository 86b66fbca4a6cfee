/*
 * Response model holding one image address for the HDR preview reminder, nested as
 * content.source_image. Both levels stay null until set, so a reader checks each before use.
 */
package com.belrafen.cinema.pad.entity.player;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;

/**
 * 豪华会员（HDR）预览提示页的背景图
 */
public class HdrRemindEntity extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String source_image;

        public String getSource_image() {
            return source_image;
        }

        public void setSource_image(String source_image) {
            this.source_image = source_image;
        }
    }
}
