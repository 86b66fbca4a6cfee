/*
 * Opens the web page behind a tapped banner in MineFragment. The banner position indexes
 * MineFragment.activityList, which ActivityListCallback filled in the same order as the banner
 * images, and that entry's URL goes to NewWebViewActivity.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.entity.ActivityListEntity;
import com.youth.banner.listener.OnBannerListener;

class BannerClickListener implements OnBannerListener {

    final MineFragment outerFragment;

    BannerClickListener(MineFragment fragment){
        outerFragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {

        //U15（个人中心点击banner）
        VCLogGlobal.getInstance().setActionLog("U15");

        String url = ((ActivityListEntity) outerFragment.activityList.get(position)).activity_url_str;

        //添加跳转页面
        outerFragment.startActivityForResult(new Intent(outerFragment.getActivity(), NewWebViewActivity.class)
                        .putExtra("WEB_H5", url)
                        .putExtra("IS_FROM_BANNER", true)//是否是从banner进入web页
                , 2);
    }

}
