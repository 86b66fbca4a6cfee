/*
 * Response model for the page shown after an HDR trial ends. content carries the background image
 * address, the title and the button label, all as strings. Nothing is validated and every field
 * stays null until set, so a caller checks each before showing it.
 */
package com.belrafen.cinema.pad.entity.player;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;

/**
 * HDR 试看结束页：背景图、标题与按钮文字
 */
public class HdrRemindPlayEndEntity extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String source_image;
        private String title;
        /**
         * Holds only the button's label, since the action the button performs is not part of this
         * model.
         */
        private String button_text;

        public String getSource_image() {
            return source_image;
        }

        public void setSource_image(String source_image) {
            this.source_image = source_image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }
    }
}
