/*
 * Tab list for a film person's detail page. getContent never returns null: when no list is set, it
 * builds a new empty ArrayList on each call, so items added to that returned list are not kept.
 * The tab name and type getters also default to an empty string.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影人详情 Tab数据
 */

public class MoviePersonTabsEntity extends BaseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private Integer default_choose_status;
        private String tab_name;
        private String tab_type;

        /**
         * Returns the boxed Integer as it is, so it can be null; unboxing it into an int throws
         * NullPointerException.
         */
        public Integer getDefault_choose_status() {
            return default_choose_status;
        }

        public void setDefault_choose_status(Integer default_choose_status) {
            this.default_choose_status = default_choose_status;
        }

        public String getTab_name() {
            return tab_name == null ? "" : tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public String getTab_type() {
            return tab_type == null ? "" : tab_type;
        }

        public void setTab_type(String tab_type) {
            this.tab_type = tab_type;
        }
    }
}
