package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

import java.lang.ref.WeakReference;

public class DataManager {

    private static WeakReference<DataManager> instanceRef;

    private static DataManager instance;

    /**
     * Held through a static reference, so the same instance and its fields are kept
     * for the life of the process.
     */
    public static DataManager getInstance(){
        if(instance == null){
            instance = new DataManager();
            instanceRef = new WeakReference<>(instance);
        }

        return instance;
    }

    /**
     * 电影时长
     */
    public long movieDuration;

    /**
     * 影片id
     */
    private String contentId;

    /**
     * drm状态
     */
    private boolean drmStatus;

    /**
     * 用户token
     */
    private String token;

    /**
     * Returns "" instead of null so callers can pass the value on unchecked.
     */
    public String getContent_id(){
        return contentId == null ? "" : contentId;
    }

    public String getToken(){
        return token == null ? "" : token;
    }

    public boolean isDrm_status(){
        return drmStatus;
    }

    public void setContent_id(String contentId){
        this.contentId = contentId;
    }

    /**
     * @param status   drm状态
     * @param cdn_type 未使用
     */
    public void setDrm_status(boolean status, String cdn_type){
        this.drmStatus = status;
    }

    public void setToken(String token){
        this.token = token;
    }

}
