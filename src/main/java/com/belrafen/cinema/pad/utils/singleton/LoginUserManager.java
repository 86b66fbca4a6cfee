/*
 * Process-wide holder of the logged-in user and of download figures, reached only through
 * getInstance(). The fields are public and unguarded, so any caller can read or overwrite them,
 * and the user info stays null until setUserInfo is called.
 */
package com.belrafen.cinema.pad.utils.singleton;

import com.belrafen.cinema.pad.entity.user.UserInfo;

/**
 * APP公共参数类
 */
public class LoginUserManager {

    public int startDownloadSize;
    public int moviePathType = 0;

    //下载开始时间
    public long startDownloadTime;
    //下载结束时间
    public long endDownloadTime;
    //下载完成大小
    public long endDownloadSize;
    public String downloadCdnIp;
    //下载地址
    public String downloadUrl;
    //下载类型
    public int downloadCategoryID;
    //渠道号
    public String channel;
    //头像ICON地址
    public String headUrl;
    //区分渠道
    public int ChannelCategoryID = 100;
    public boolean isStartDownload = true;

    //用户信息
    private UserInfo userInfo;

    //单例模型
    private static LoginUserManager instance;

    private LoginUserManager() {
    }

    /**
     * Creates the single instance on the first call; the second check inside the class lock stops
     * a second construction when two threads pass the first check together.
     */
    public static LoginUserManager getInstance() {
        if (instance == null) {
            //保证异步处理安全操作
            synchronized (LoginUserManager.class) {
                if (instance == null) {
                    instance = new LoginUserManager();
                }
            }
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
