package com.belrafen.cinema.pad.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 电影跳过片头信息表
 */
public class MovieSkipEntity extends LitePalSupport {

    /** 格式化后的电影名字*/
    public String movie_id;

    /** 片头开始时间, s  第一秒是 1秒   第 1000毫秒是 1秒     -1为不跳过*/
    public int skip_start;

    /** 片头结束时间, s   没有片尾的电影        -1为不跳过*/
    public int skip_end;

    /** 片头跳过次数ic */
    public int skip_start_num;

    /** 片尾跳过次数 */
    public int skip_end_num;
}
