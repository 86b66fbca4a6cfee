/*
 * Feeds banner pages to a looping carousel built on RecyclePagerAdapter, which reuses scrapped
 * views, calls createView only when none is free, and calls setPage for every page shown. With two
 * or more banners the pager gets Integer.MAX_VALUE pages, and each position folds back onto the
 * banner list by modulo. Banners arrive through setData, and clicks go to the listener set by
 * setGoToVideoPlayerListener.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.banner.BannerEntity;
import com.belrafen.cinema.pad.listener.OnCinemavideoListener;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.CustomViewPager;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelPagerAdapter extends RecyclePagerAdapter {

    CustomViewPager viewPager;
    private List<BannerEntity> banners = new ArrayList<BannerEntity>();
    Context mContext;
    /**
     * Package-private so BannerClickListener can reach it. It is set by
     * setGoToVideoPlayerListener.
     */
    OnCinemavideoListener videoListener;
    private LayoutInflater inflater;

    private int firstIndex = 0;

    private int lastIndex = 0;

    private final String tag = WheelPagerAdapter.class.getName();


    public WheelPagerAdapter(Context context, CustomViewPager viewPager, int viewTypeCount) {
        super(context, viewTypeCount);
        mContext = context;
        this.viewPager = viewPager;
        this.inflater = LayoutInflater.from(context);
    }

    private int toBannerPosition(int position) {
        // With no banners every position maps to 0. With three banners, position 7 maps to 7 % 3 =
        // 1, the second banner.
        if (banners.size() == 0) {
            return 0;
        } else {
            return position % banners.size();
        }
    }


    @Override
    protected View createView(int position, int pageType) {
        View view = inflater.inflate(R.layout.pc_frag_ad_item_view, null);
        return view;
    }

    @Override
    public int getPageType(int position) {
        // Every page shares one type, so all recycled views go into a single scrap list.
        return 0;
    }

    @Override
    public int getCount() {
        // 广告轮播循环
        int bannersSize = banners.size();

        // A single banner gives one page, so it does not loop. Zero banners give an empty pager.
        if (bannersSize == 1) {
            return bannersSize;
        } else {
            return bannersSize > 0 ? Integer.MAX_VALUE : 0;
        }
    }

    /**
     * RecyclePagerAdapter.instantiateItem compares each new position with this to choose between
     * appending the page and inserting it at index 0.
     */
    @Override
    protected int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * 设置轮播内容
     *
     * @param banners
     */
    public void setData(List<BannerEntity> banners) {
        // Copies into the adapter's own list, so later changes to the caller's list are not seen.
        // A null argument just empties the carousel.
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        this.notifyDataSetChanged();

    }

    public void setGoToVideoPlayerListener(OnCinemavideoListener listener) {
        this.videoListener = listener;
    }

    @Override
    protected void setPage(View view, final int position) {
        final BannerEntity banner = banners.get(toBannerPosition(position));
        ImageView imageView = (ImageView) view.findViewById(R.id.pc_ad_img);
        ImageView pc_ad_img_add = (ImageView) view.findViewById(R.id.pc_ad_img_add);
        TextView textView = (TextView) view.findViewById(R.id.pc_ad_text_name);
        TextView dession = (TextView) view.findViewById(R.id.pc_ad_text);
        ImageView imgTag = (ImageView) view.findViewById(R.id.img_tag);
        //主图
        if (banner.banner_image_url != null) {
            // The main image is sized from the shorter screen side at a 54:39 ratio. For example,
            // a 1200 px side gives 1200 * 39 / 54 = 866 px of height.
            int imageWidth = ScreenUtils.getScreenWidth(mContext);  //焦点图图片宽度
            if (ScreenUtils.getScreenHeight(mContext) < ScreenUtils.getScreenWidth(mContext)) {
                imageWidth = ScreenUtils.getScreenHeight(mContext);  //焦点图图片宽度
            }
            int imageHeight = imageWidth * 39 / 54;  //焦点图图片高度
            String imageUrl = banner.banner_image_url.replace("<width>", String.valueOf(imageWidth)).replace("<height>", String.valueOf(imageHeight));

            GlideApp.with(mContext).load(imageUrl)
                    .placeholder(R.mipmap.pic_big_default)
                    .error(R.mipmap.pic_big_default)
                    .override(imageWidth, imageHeight)
                    .into(imageView);
        }
        //小图标
        imgTag.setVisibility(View.GONE);


        // A null or blank title hides both the title and the name text, so the name is shown only
        // alongside a title.
        if (banner.banner_title == null || "".equals(banner.banner_title.trim())) {
            textView.setVisibility(View.GONE);
            dession.setVisibility(View.GONE);
        } else {
            dession.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            dession.setText(banner.banner_title);
            textView.setText(banner.banner_name);
        }

        if (banner.banner_logo_image_url == null || "".equals(banner.banner_logo_image_url.trim())) {
            pc_ad_img_add.setVisibility(View.GONE);
        } else {
            // The logo is base_dimen_44 high and 30/7 of that wide, so 44 px gives 44 * 30 / 7 =
            // 188 px. Its LinearLayout params require the logo's parent to be a LinearLayout.
            int dimension = (int) PumpkinGlobal.getInstance().mContext.getResources().getDimension(R.dimen.base_dimen_44);
            int imageWidth = dimension * 30 / 7;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, dimension);
            layoutParams.leftMargin = (int) PumpkinGlobal.getInstance().mContext.getResources().getDimension(R.dimen.base_dimen_28);
            pc_ad_img_add.setLayoutParams(layoutParams);
            String imageUrl = banner.banner_logo_image_url.replace("<width>", String.valueOf(imageWidth)).replace("<height>", String.valueOf(dimension));

            pc_ad_img_add.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.mipmap.banner_auxiliary_bg)
                    .error(R.mipmap.banner_auxiliary_bg)
                    .into(pc_ad_img_add);
        }

        // Only the main image is clickable. The listener keeps the resolved banner, not the page
        // position.
        imageView.setOnClickListener(new BannerClickListener(this, banner));
    }
}
