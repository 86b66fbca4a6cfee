/*
 * Drives the activity's event icon from the activity-list response. A missing or empty list hides
 * and disables the icon. Otherwise the list is stored on the activity, and Glide loads the first
 * entry's picture into the icon. A failure leaves the icon in whatever state it had.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.view.View;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.entity.ActivityListResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class ActivityListCallback extends ObserverCallback<ActivityListResult> {
    final NewExpireActivity activity;

    ActivityListCallback(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ActivityListResult result) {
        // A null list and a list of size zero are treated the same way.
        if (result.content == null || result.content.size() == 0) {
            //没有活动的时候，活动标签隐藏
            activity.eventIcon.setVisibility(View.GONE);
            activity.eventIcon.setClickable(false);
            activity.eventIcon.setEnabled(false);
            return;
        }
        // Re-enabling here undoes the disabled state left by an earlier empty response.
        activity.eventIcon.setEnabled(true);
        activity.eventIcon.setClickable(true);
        //更新activity列表
        activity.activityList = result.content;
        activity.eventIcon.setVisibility(View.VISIBLE);
        // Only entry 0 is shown; the size check above guarantees it exists.
        Glide.with(activity).load(activity.activityList.get(0).activity_pic_url_str).into(activity.eventIcon);
    }

    @Override
    public void onFailed(String errorMessage) {
        //获取活动列表失败，不做处理
    }
}
