/*
 * Description of a ranking list, where content holds its title, description text and header image
 * address as public string fields.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;

/**
 * 榜单的描述：标题、说明与头图
 */
public class MovieTopDescResult extends BaseEntity {

    public ContentEntity content;

    public static class ContentEntity implements Serializable {
        public String title;
        public String desc;
        public String img;
    }
}
