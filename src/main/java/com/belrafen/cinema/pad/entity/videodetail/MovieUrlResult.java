/*
 * Play-address response: content holds one MovieUrlEntity with play permission and device support
 * flags, a list of per-rate streams, dot markers and subtitle options. MovieUrlEntity,
 * MovieDotEntity and MovieChipRateEntity are non-static inner classes, while SubtitleUrlListDTO is
 * static and maps snake_case keys to its camelCase private fields through SerializedName.
 * MovieDotEntity is also used by the detail and series entities.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.google.gson.annotations.SerializedName;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 视频码率接口返回结果
 *
 */

public class MovieUrlResult extends BaseEntity {

    /**
     * A single object, not a list, so one response carries one movie's play data.
     */
    public MovieUrlEntity content;

    /**
     * Non-static inner class: building one directly requires an enclosing MovieUrlResult instance.
     */
    public class MovieUrlEntity implements Serializable{
        public String movie_id;
        public List<MovieChipRateEntity> movie_url_list;
        public String trailler_id;
        public boolean drm_status;          // 该影片是否有 DRM 保护,true 表示有，false 表示没有
        /**
         * support_4K and support_HDR describe the user's device, while support_HDR_icon only
         * controls whether the HDR icon shows.
         */
        public boolean support_4K;          // 用户的安全片设备是否能支持 4K,t 表示允许，false 表示不能支持
        public boolean support_HDR;         // 用户安全设备是否支持 HDR true 支持 false 不支持
        public boolean support_HDR_icon;         // HDR图标的显示与否
        public boolean due_user_status;       //true表示支持杜比，false表示不支持杜比，默认false
        public boolean supported_device;     //  用户安全片设备是否支持？t表示允许，false表示不支持
        public int movie_status_int;        // 影片是否已经下线
        public String play_length;          // 播放时长
        public int seed_movie_status_int;   // 种子影片状态  0 付费影片，1 种子首映状态，2 种子点播状态
        public String need_seed_desc_str;   // 影片信息描述
        public String need_seed_number_str;   // 需要扣除的种子数量
        public int movie_watch_count;       // 影片的观看次数
        public String p_client_ip;           // ip 地址，精确到最后一位为 0
        public List<MovieDotEntity> movie_url_dot;
        /**
         * Sets the initial subtitle on/off state; subtitle_url_list supplies the tracks, each with
         * its own default_status.
         */
        public int switch_subtitle; //字幕开关  0 关闭字幕 , 1 打开字幕
        public List<SubtitleUrlListDTO> subtitle_url_list;
        public String effect_time_desc; //支持花袋,倍速等功能到期时间

        /**
         * 0 means already exchanged and 1 means not exchanged, the same inverted encoding as in
         * MovieDetailEntity.
         */
        public int exchange_status_int;  // 	是否已被兑换 0 已被兑换  1 未被兑换

        public boolean deluxe_free_state; //是否是免费车

        public boolean deluxe_ready; //  豪华包的支持总开关，true 表示支持，false 表示不支持，默认 true

        public boolean playback_speed_status; //用户是否拥有倍速功能
    }

    public class MovieDotEntity implements Serializable{
        public long movie_url_dot_time;     //打点时间 int 如果不存在则显示 0
        public String movie_url_dot_name;   //打点名字 String
    }


    /**
     * Inner class for one playable stream; the list holds one per rate, and default_rate picks the
     * initial one.
     */
    public  class MovieChipRateEntity implements Serializable{

        public String content_id;           //媒资ID
          public int movie_id;                // 影片id
        public String media_name;           // 视频码率名字
        public String media_ckey;
        public String default_icon;        // 空 或者 图片的显示url
        public String selected_icon;       // 空 或者 图片的显示url，选中状态
        public String media_resolution;     // 视频码率
        public String media_cid;
        /**
         * Only the value 1 marks the default; any other value means non-default.
         */
        public int default_rate;            // 是否是默认的码率，如果默认值为1，则作为默认码率的流
        public int media_type;              //	（0）表示 hls 流，（1）表示 dash 流(mediaType=0 表示 hls 流，mediaType =1 表示 dash 流)
        public String region;  //服务流    p2p某些特殊服务流（我们除了cn无其他地区）除了cn外，其余地区码率后面加#,e.g. :720P#
        public String cdn_key; //唯一标识符
        public String media_size;
        public int video_play_begin_position;           //视频播放开始的位置(s),00表示没有首尾,10表示该视频之前10秒是开始动画,20表示该视频倒数第20秒开始是结尾动画
        public int video_play_end_position;             //视频播放结束的位置(s)
        public String play_auth_key;        // 播放凭证 string,必选   ---- 阿里云播放权限密钥
        public String aliyun_secret_video_id; // 阿里云混合云标识 video-id
        public String media_title;          // 媒资标题
        public String media_url;               //视频播放地址
        public String media_thumbnail;         //媒资缩略图
        public int subtitle_status;


    }

    //对内挂字幕新增的类
    public static class SubtitleUrlListDTO {
        /**
         * Boxed Integer that stays null when the key is absent, so unboxing it without a check
         * throws NullPointerException.
         */
        @SerializedName("default_status")
        private Integer defaultStatus;
        @SerializedName("subtitle_name")
        private String subtitleName;
        @SerializedName("subtitle_size")
        private String subtitleSize;
        @SerializedName("subtitle_type")
        private String subtitleType;
        @SerializedName("subtitle_url")
        private String subtitleUrl;
        /**
         * 是否选中
         */
        private boolean isSelected;

        public Integer getDefaultStatus() {
            return defaultStatus;
        }

        public String getSubtitleName() {
            return subtitleName;
        }

        public String getSubtitleSize() {
            return subtitleSize;
        }

        public String getSubtitleType() {
            return subtitleType;
        }

        public String getSubtitleUrl() {
            return subtitleUrl;
        }

        /**
         * isSelected has no SerializedName and acts as a per-item selection flag; it starts false
         * and changes only through setSelected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setDefaultStatus(Integer defaultStatus) {
            this.defaultStatus = defaultStatus;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSubtitleName(String subtitleName) {
            this.subtitleName = subtitleName;
        }

        public void setSubtitleSize(String subtitleSize) {
            this.subtitleSize = subtitleSize;
        }

        public void setSubtitleType(String subtitleType) {
            this.subtitleType = subtitleType;
        }

        public void setSubtitleUrl(String subtitleUrl) {
            this.subtitleUrl = subtitleUrl;
        }
    }
}
