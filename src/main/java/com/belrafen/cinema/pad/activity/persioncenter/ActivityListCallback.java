/*
 * Fills MineFragment's activity banner from a fetched activity list. On success it stores the list
 * on the fragment, collects each entry's picture URL in list order and starts the banner, while a
 * missing or empty list hides the banner layout. BannerClickListener later indexes the stored list
 * by banner position, so image order and list order must stay the same. A failure changes nothing.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.view.View;

import com.belrafen.cinema.pad.entity.ActivityListEntity;
import com.belrafen.cinema.pad.entity.ActivityListResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.ArrayList;
import java.util.List;

class ActivityListCallback extends ObserverCallback<ActivityListResult> {

    final MineFragment outerFragment;

    ActivityListCallback(MineFragment fragment){
        outerFragment = fragment;
    }

    @Override
    public void onSuccess(ActivityListResult result) {

        List<ActivityListEntity> content = result.content;
        // Null and empty lists are treated alike: the layout is hidden and the fragment's earlier
        // activityList is left as it was.
        if (content == null || content.size() == 0) {

            outerFragment.activityLayout.setVisibility(View.GONE);
        } else {
            outerFragment.activityList = result.content;
            outerFragment.activityLayout.setVisibility(View.VISIBLE);

            List<String> images = new ArrayList<>();

            for (int i = 0; i < outerFragment.activityList.size(); i++) {
                images.add(outerFragment.activityList.get(i).activity_pic_url_str);
            }

            //设置图片加载器
            outerFragment.activityBanner.setImageLoader(outerFragment.new GlideImageLoader());
            //图片集合
            outerFragment.activityBanner.setImages(images);
            //轮播间隔时间
            outerFragment.activityBanner.setDelayTime(5000);
            //banner设置方法全部调用完毕时最后调用
            outerFragment.activityBanner.start();
        }
    }

    @Override
    public void onFailed(String errorMsg) {

    }
}
