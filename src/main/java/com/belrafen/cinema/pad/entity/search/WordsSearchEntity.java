/*
 * Public fields with no accessors; each instance is one item of the content list in
 * WordsSearchResult.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class WordsSearchEntity extends BaseEntity {

    /**
     * 联想字段
     * movie_name_str:电影名字符串
     * type_str:匹配类型字符串 #a表示前缀匹配，#c表示包含匹配
     */

    public String movie_name_str;
    public String type_str;
}
