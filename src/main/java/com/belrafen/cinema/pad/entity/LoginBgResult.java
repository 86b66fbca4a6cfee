/*
 * Response model for the login page background, where content wraps a single image URL string.
 * Both content and the URL stay null until set, so a reader checks each level before use.
 */
package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 登录页背景图
 */
public class LoginBgResult extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String login_background_image_url;

        public String getLogin_background_image_url() {
            return login_background_image_url;
        }

        public void setLogin_background_image_url(String login_background_image_url) {
            this.login_background_image_url = login_background_image_url;
        }
    }
}
