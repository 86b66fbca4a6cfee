/*
 * Models a list response whose content holds one entry in self_info and a list of other users'
 * entries. Each entry has an id, a lucky value, member days, pumpkin seeds, a follow status and
 * profile fields. The two entry types have the same fields but are separate classes, so code that
 * reads both cannot share one type. Most string getters turn null into an empty string, while the
 * Integer getters and the gender getters pass null through, so callers must check those values
 * before they unbox or use them.
 */
package com.belrafen.cinema.pad.entity.privatelive;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class LuckListEntity extends BaseEntity{
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this. content = content;
    }

    /**
     * Static nested class, so it can be created without a LuckListEntity instance.
     */
    public static class ContentBean {
        private SelfBean self_info;
        private List<UserListBean> user_list;

        /**
         * The accessor names drop the _info suffix of the self_info field. The getter returns null
         * when no self entry was set.
         */
        public SelfBean getSelf() {
            return self_info;
        }

        /**
         * Returns a fresh empty ArrayList when user_list is null, so callers can loop over it
         * without a check. Items added to that empty list are not stored back, so use setUser_list
         * to keep them. When user_list is set, the stored list itself is returned, and changes
         * made to it do persist.
         */
        public List<UserListBean> getUser_list() {
            return user_list == null ? new ArrayList<>() : user_list;
        }

        public void setSelf(SelfBean self_info) {
            this. self_info = self_info;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this. user_list = user_list;
        }

        /**
         * One entry of user_list.
         */
        public static class UserListBean {
            private Integer follow_status;
            private String  id;
            private String  lucky;
            private Integer member_day;
            private Integer pumpkin_seed;
            private String  user_gender;
            private String  user_id;
            private String  user_img;
            private String  user_name;
            private String  widget_url;

            /**
             * Returns an Integer that may be null; assigning it to an int unboxes it and throws
             * NullPointerException when the value is unset.
             */
            public Integer getFollow_status() {
                return follow_status;
            }

            public String getId() {
                // Null becomes an empty string, so callers can compare or display it without a
                // null check. An empty value in the data therefore looks the same as a missing
                // one.
                return id == null?"":id;
            }

            public String getLucky() {
                return lucky == null?"":lucky;
            }

            public Integer getMember_day() {
                return member_day;
            }

            /**
             * Member days and pumpkin seeds follow the same null rule as the follow status.
             */
            public Integer getPumpkin_seed() {
                return pumpkin_seed;
            }

            /**
             * Unlike the other string getters, this one passes null through.
             */
            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_id() {
                return user_id == null?"":user_id;
            }

            public String getUser_img() {
                return user_img == null?"":user_img;
            }

            public String getUser_name() {
                return user_name  == null?"":user_name;
            }

            public String getWidget_url() {
                return widget_url == null?"":widget_url;
            }

            public void setFollow_status(Integer follow_status) {
                this. follow_status = follow_status;
            }

            public void setId(String id) {
                this. id = id;
            }

            public void setLucky(String lucky) {
                this. lucky = lucky;
            }

            public void setMember_day(Integer member_day) {
                this. member_day = member_day;
            }

            public void setPumpkin_seed(Integer pumpkin_seed) {
                this. pumpkin_seed = pumpkin_seed;
            }

            public void setUser_gender(String user_gender) {
                this. user_gender = user_gender;
            }

            public void setUser_id(String user_id) {
                this. user_id = user_id;
            }

            public void setUser_img(String user_img) {
                this. user_img = user_img;
            }

            public void setUser_name(String user_name) {
                this. user_name = user_name;
            }

            public void setWidget_url(String widget_url) {
                this. widget_url = widget_url;
            }
        }

        /**
         * The entry held in self_info, with the same fields as UserListBean.
         */
        public static class SelfBean {
            private Integer follow_status;
            private String  id;
            private String  lucky;
            private Integer member_day;
            private Integer pumpkin_seed;
            private String  user_gender;
            private String  user_id;
            private String  user_img;
            private String  user_name;
            private String  widget_url;

            /**
             * Follow status, member days and pumpkin seeds may be null here too, as in
             * UserListBean.
             */
            public Integer getFollow_status() {
                return follow_status;
            }

            public String getId() {
                return id == null?"":id;
            }

            public String getLucky() {
                return lucky == null?"":lucky;
            }

            public Integer getMember_day() {
                return member_day;
            }

            public Integer getPumpkin_seed() {
                return pumpkin_seed;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_id() {
                return user_id == null?"":user_id;
            }

            public String getUser_img() {
                return user_img == null?"":user_img;
            }

            /**
             * Unlike UserListBean.getUser_name, and unlike this class's other string getters apart
             * from gender, this returns null when no name was set.
             */
            public String getUser_name() {
                return user_name;
            }

            public String getWidget_url() {
                return widget_url == null?"":widget_url;
            }

            public void setFollow_status(Integer follow_status) {
                this. follow_status = follow_status;
            }

            public void setId(String id) {
                this. id = id;
            }

            public void setLucky(String lucky) {
                this. lucky = lucky;
            }

            public void setMember_day(Integer member_day) {
                this. member_day = member_day;
            }

            public void setPumpkin_seed(Integer pumpkin_seed) {
                this. pumpkin_seed = pumpkin_seed;
            }

            public void setUser_gender(String user_gender) {
                this. user_gender = user_gender;
            }

            public void setUser_id(String user_id) {
                this. user_id = user_id;
            }

            public void setUser_img(String user_img) {
                this. user_img = user_img;
            }

            public void setUser_name(String user_name) {
                this. user_name = user_name;
            }

            public void setWidget_url(String widget_url) {
                this. widget_url = widget_url;
            }
        }
    }
}
