package com.belrafen.cinema.pad.entity.shortmovie;

/**
 * 页码内容
 */
public class RenewExtendedContentEntity {

    /**
     * page_size : integer
     * last_page : boolean是否为最后一页
     * page_number : integer当前页
     * first_page : boolean是否是第一页
     * total_size : integer记录总数
     * total_page : integer总页数
     */

    public int page_size;
    /**
     * Absent fields default to 0 and false, so a missing last_page reads as more pages to come.
     */
    public boolean last_page;
    public int page_number;
    public boolean first_page;
    public int total_size;
    public int total_page;
}
