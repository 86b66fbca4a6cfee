/*
 * Eagerly created, process-wide singleton that holds weak references to two activities: the one
 * shown now and the one that asked for the push popup. Each setter replaces the old reference.
 * Getters return null both when nothing was set and when that activity has since been garbage
 * collected, so callers must check for null.
 */
package com.belrafen.cinema.pad.activity.alipush;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityShowingManager {

    /**
     * Weak references keep this long-lived singleton from holding destroyed activities in memory.
     */
    private WeakReference<Activity> currentActivityRef,//当前正在显示的activity
            requestActivityRef;//请求开启推送广告activity
    private static ActivityShowingManager instance = new ActivityShowingManager();

    private ActivityShowingManager() {
    }

    public static ActivityShowingManager getInstance() {
        return instance;
    }


    /**
     * 获取当前正在显示的activity
     *
     * @return
     */
    public Activity getCurrentActivity() {
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }


    /**
     * 获取请求开启AliPushPopupActivity的activity
     *
     * @return
     */
    public Activity getRequestActivity() {
        return requestActivityRef != null ? requestActivityRef.get() : null;
    }


    /**
     * 设置当前显示的activity的对象
     *
     * @param activity
     */
    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }


    /**
     * 设置请求开启AliPushPopupActivity的activity的对象
     *
     * @param activity
     */
    public void setRequestActivity(Activity activity) {
        requestActivityRef = new WeakReference<>(activity);
    }

}
