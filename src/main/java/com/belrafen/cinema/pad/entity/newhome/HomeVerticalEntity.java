/*
 * Groups one HomeDailyEntity and a list of HomeCategoryEntity items, matching the two top-level
 * keys in the sample comment below. The getters return the stored fields directly with no null
 * handling, so both read null until their setters run.
 */
package com.belrafen.cinema.pad.entity.newhome;

import java.util.List;

public class HomeVerticalEntity {
    /**
     * daily_recommend : {"movie_list":[{"movie_direct":"直导1","movie_id":"1111","movie_name_img":"名字图片地址","movie_horizontal_img":"水平推荐图","vertical_show_count":5,"movie_type":1,"movie_season_list":[],"prevue_status":false,"movie_img":"封面图片","collection_status":0}],"recommentdation_desc":"每日推荐描述"}
     * home_template_info_list : [{"movie_list":[{"movie_id":"2222","movie_name_img":"名字图片地址","vertical_show_count":6,"movie_type":1,"movie_season_list":[],"prevue_status":false,"movie_img":"封面图片","collection_status":1}],"recommentdation_desc":"推荐描述","template_type":1,"module_name_img":"模块图片"}]
     */

    private HomeDailyEntity daily_recommend;
    /**
     * Because this list is null until set, code that loops over it must check for null first.
     */
    private List<HomeCategoryEntity> home_template_info_list;

    public HomeDailyEntity getDaily_recommend() {
        return daily_recommend;
    }

    public List<HomeCategoryEntity> getHome_template_info_list() {
        return home_template_info_list;
    }

    public void setDaily_recommend(HomeDailyEntity daily_recommend) {
        this.daily_recommend = daily_recommend;
    }

    public void setHome_template_info_list(List<HomeCategoryEntity> home_template_info_list) {
        this.home_template_info_list = home_template_info_list;
    }
}
