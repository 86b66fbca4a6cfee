package com.belrafen.cinema.pad.entity.splendidpreview;

import java.io.Serializable;

/**
 * 精彩预告分页扩展信息
 *
 * 注意：字段名与后端返回保持一致，所以 Java 字段名必须用 snake_case，
 * 不能改回 camelCase（Gson 会按 JSON key 映射字段名）。
 */
public class SplendidPreviewExtendedContentEntity implements Serializable {

    /** 是否为第一页 */
    public boolean first_page;

    /** 是否为最后一页 */
    public boolean last_page;

    /** 当前页码 */
    public int page_number;

    /** 每页数量 */
    public int page_size;

    /** 总页数 */
    public int total_page;

    /** 总记录数 */
    public int total_size;

}
