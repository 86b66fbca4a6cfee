/*
 * One filter category with its display name, type, index and the options it offers; the index is a
 * string, not a number.
 */
package com.belrafen.cinema.pad.entity.filtrate;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * webview中的子列表
 */
public class FiltrateEntity extends BaseEntity {


  public String filtrate_catg_name;//展示的文字的名字
  public List<FiltrateInfo> filtrate_catg_obj;
  public String filtrate_catg_index;//分类中索引
  public String filtrate_catg_type;//分类中类型，例如，国家、类别
}
