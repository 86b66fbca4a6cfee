package com.belrafen.cinema.pad.application;

/**
 * 应用配置的集合
 */

public class ApplicationConfig {
    /**
     * 地址
     */
    public static final String URL = "http://203.0.113.45:8677/v2.0/rest/";

    /**
     * 超时时间是6秒
     */
    public static final int TIMEOUT_6_SEC = 6;

    /**
     * 屏幕的宽度
     */
    public static int WIDTH;

    /**
     * 屏幕的高度
     */
    public static int HEIGHT;

    /**
     * 屏幕的密度
     */
    public static float DENSITY;

    /**
     * 首页资源的接口路径
     */
    public static final String HOME = "home/getHomeResource/";

    /**
     * 当前的版本号
     */
    public static String appVersion;

    /**
     * 平台id
     */
    public static final String PLATFORM = "4";
}
