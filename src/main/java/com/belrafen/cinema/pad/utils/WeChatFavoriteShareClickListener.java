/*
 * Click handler for the WeChat favorites entry: it dismisses the popup first, then calls
 * UMShareUtils.shareWeb with WEIXIN_FAVORITE, the stored share data and a fixed app address
 * string.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到微信收藏的点击监听
 */
final class WeChatFavoriteShareClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final Activity activity;
    final String url;
    final String thumbUrl;
    final String title;
    final String description;
    /**
     * Lands in shareWeb's shareDecription parameter.
     */
    final String extraText;
    /**
     * Lands in shareWeb as is_vip, which is checked only together with Sina, so favorites text
     * always carries the invitation prefix.
     */
    final boolean showPrefix;


    WeChatFavoriteShareClickListener(PopupWindow popupWindow, Activity activity, String url, String thumbUrl, String title, String description, String extraText, boolean showPrefix) {
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.title = title;
        this.description = description;
        this.extraText = extraText;
        this.showPrefix = showPrefix;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        UMShareUtils.shareWeb(activity, SHARE_MEDIA.WEIXIN_FAVORITE, url, thumbUrl, title, description, "http://www.wandoujia.com/apps/cn.belrafen.cinema", extraText, showPrefix);

    }
}
