/*
 * Response model for what a live room is playing now. content names the live session, gives a
 * start position and lists one MediaUrlListBean per bitrate. Per that bean's doc, the entry whose
 * default_rate is 1 is the default bitrate.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播（放映厅）当前影片的播放信息与各码率的播放地址
 */
public class LivePlayUrlEntity extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String live_id;
        private String live_name;
        /**
         * Kept as a string, so a caller must parse it before using it as a playback position.
         */
        private String start_position;
        /**
         * Holds one entry per bitrate and may be null or empty, so callers check it before picking
         * a default.
         */
        private List<MediaUrlListBean> media_url_list;

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getLive_name() {
            return live_name;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public String getStart_position() {
            return start_position;
        }

        public void setStart_position(String start_position) {
            this.start_position = start_position;
        }

        public List<MediaUrlListBean> getMedia_url_list() {
            return media_url_list;
        }

        public void setMedia_url_list(List<MediaUrlListBean> media_url_list) {
            this.media_url_list = media_url_list;
        }

        /**
         * 一个码率的播放地址，default_rate 为 1 时是默认码率
         */
        public static class MediaUrlListBean implements Serializable {
            /**
             * An int here, while SendMovieMessageBody carries movie_id as a string, so values need
             * converting between the two.
             */
            private int movie_id;
            private String media_url;
            private String media_rate;
            /**
             * An int flag, not a boolean, where 1 marks the default bitrate and any other value,
             * including the unset 0, does not.
             */
            private int default_rate;

            public int getMovie_id() {
                return movie_id;
            }

            public void setMovie_id(int movie_id) {
                this.movie_id = movie_id;
            }

            public String getMedia_url() {
                return media_url;
            }

            public void setMedia_url(String media_url) {
                this.media_url = media_url;
            }

            public String getMedia_rate() {
                return media_rate;
            }

            public void setMedia_rate(String media_rate) {
                this.media_rate = media_rate;
            }

            public int getDefault_rate() {
                return default_rate;
            }

            public void setDefault_rate(int default_rate) {
                this.default_rate = default_rate;
            }
        }
    }
}
