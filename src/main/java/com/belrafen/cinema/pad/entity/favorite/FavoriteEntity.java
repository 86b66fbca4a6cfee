/*
 * A page of saved movies together with its paging block, whose sample shape is shown in the field
 * comment below.
 */
package com.belrafen.cinema.pad.entity.favorite;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class FavoriteEntity extends BaseEntity {
  /**
   * extended_content : {"total_size":2,"total_page":1,"page_size":20,"page_number":1,
   * "first_page":true,"last_page":true}
   */

  public ExtendedContentBean extended_content;
  public List<Favorite> content;

  /**
   * Declared as a non-static inner class, so each instance holds a reference to an enclosing
   * FavoriteEntity and a plain new call needs one.
   */
  public class ExtendedContentBean extends BaseEntity {
    /**
     * 影片总数
     */
    public int total_size;

    /**
     * 总页数
     */
    public int total_page;

    /**
     * 每页显示影片数量
     */
    public int page_size;

    /**
     * 当前页码
     */
    public int page_number;

    /**
     * 最后一页
     */
    public boolean last_page;

    /**
     * 是否是第一页
     */
    public boolean first_page;
  }
}
