/*
 * Server response for the tag list request; content holds the entries that TagListCallback
 * converts.
 */
package com.belrafen.cinema.pad.activity.alipush;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class TagListResult extends BaseEntity {

    public List<TagListBean> content;
}
