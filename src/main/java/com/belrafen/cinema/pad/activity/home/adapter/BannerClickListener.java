/*
 * Click handler for one carousel banner. It keeps the banner bound by WheelPagerAdapter.setPage,
 * and on click it passes that banner's name, id, type and index to the adapter's videoListener.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.banner.BannerEntity;

class BannerClickListener implements View.OnClickListener {
    final BannerEntity banner;
    final WheelPagerAdapter adapter;

    BannerClickListener(WheelPagerAdapter adapter,BannerEntity banner) {
        this.adapter = adapter;

        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        adapter.videoListener.bannerOnClickListener(banner.banner_name, banner.banner_id, banner.banner_type, banner.banner_index);
    }
}
