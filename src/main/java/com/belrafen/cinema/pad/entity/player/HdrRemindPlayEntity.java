/*
 * Response model for the HDR trial video, where content gives its address, its size and its title.
 * video_size is a string, not a number, so any arithmetic or size formatting needs parsing first.
 */
package com.belrafen.cinema.pad.entity.player;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;

/**
 * HDR 试看视频：地址、大小与标题
 */
public class HdrRemindPlayEntity extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * The address to play, which is null until set, so it must be checked before it is handed
         * to a player.
         */
        private String video_url;
        private String video_size;
        private String video_title;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_size() {
            return video_size;
        }

        public void setVideo_size(String video_size) {
            this.video_size = video_size;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }
    }
}
