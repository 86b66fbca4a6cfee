/*
 * Response wrapper whose content is the list of sub-category sections.
 */
package com.belrafen.cinema.pad.entity.subclassify;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 二级分类页接口返回的bean
 */
public class SubClassifyResult extends BaseEntity {

    public List<SubClassifyEntity> content; //返回的二级分类的内容列表

}
