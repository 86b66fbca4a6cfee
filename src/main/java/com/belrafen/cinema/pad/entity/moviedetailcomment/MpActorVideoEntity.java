/*
 * Holds an actor's video list response: content wraps a DataBean whose actor_data lists videos.
 * Each video has display text, image and video URLs, and a local flag for whether its video is
 * expanded. The innermost getters replace null with an empty string or an empty list, so callers
 * reading parsed items need no null checks there. getContent and getData still return null when
 * unset, and total is a boxed Integer that can be null.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class MpActorVideoEntity extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private DataBean data;
        private Integer total;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class DataBean {
            private String data_from;
            private List<ActorDataBean> actor_data;

            public List<ActorDataBean> getActor_data() {
                // The empty list returned for null is a new instance that is not stored, so adding
                // to it leaves actor_data unchanged; setActor_data is needed to keep a list.
                return actor_data == null ? new ArrayList<>() : actor_data;
            }

            public void setActor_data(List<ActorDataBean> actor_data) {
                this.actor_data = actor_data;
            }

            public String getData_from() {
                return data_from == null ? "" : data_from;
            }

            public void setData_from(String data_from) {
                this.data_from = data_from;
            }

            public static class ActorDataBean {

                private String description;
                private String duration;
                private String title;
                private String vedio_img;
                /**
                 * The size is read and written through getVedio_size and setVedio_size while the
                 * field is named video_size, so any mapping done by field name must use
                 * video_size.
                 */
                private String video_size;
                private String vedio_url;
                private String video_id;
                //是否已经展开了视频
                private boolean isOpenVideo = false;

                public String getDescription() {
                    // Every String getter in ActorDataBean returns an empty string for null, so
                    // length checks and display code never receive null.
                    return description == null ? "" : description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getDuration() {
                    return duration == null ? "" : duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getVedio_img() {
                    return vedio_img == null ? "" : vedio_img;
                }

                public void setVedio_img(String vedio_img) {
                    this.vedio_img = vedio_img;
                }

                public String getVedio_size() {
                    return video_size == null ? "" : video_size;
                }

                public void setVedio_size(String vedio_size) {
                    this.video_size = vedio_size;
                }

                public String getVedio_url() {
                    return vedio_url == null ? "" : vedio_url;
                }

                public void setVedio_url(String vedio_url) {
                    this.vedio_url = vedio_url;
                }

                public String getVideo_id() {
                    return video_id == null ? "" : video_id;
                }

                public void setVideo_id(String video_id) {
                    this.video_id = video_id;
                }

                public boolean isOpenVideo() {
                    return isOpenVideo;
                }

                public void setOpenVideo(boolean openVideo) {
                    isOpenVideo = openVideo;
                }
            }
        }
    }
}
