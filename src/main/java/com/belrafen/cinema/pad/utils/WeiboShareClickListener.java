/*
 * Click handler for the Sina Weibo entry: it dismisses the popup, then shares through
 * UMShareUtils.shareWeb only if AppUtil reports the Weibo app installed, otherwise shows a
 * not-installed toast, in which case no share or progress dialog starts.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belrafen.cinema.pad.R;
import com.belrafen.vcinemalibrary.utils.AppUtil;

/**
 * 分享到新浪微博的点击监听
 */
final class WeiboShareClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final Activity activity;
    final String url;
    final String thumbUrl;
    final String title;
    final String description;
    final String extraText;
    /**
     * Reaches shareWeb as is_vip; for Sina a true value makes the share text just the title.
     */
    final boolean showPrefix;


    WeiboShareClickListener(PopupWindow popupWindow, Activity activity, String url, String thumbUrl, String title, String description, String extraText, boolean showPrefix) {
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
        // The popup closes before the install check, so it is gone on both paths.
        popupWindow.dismiss();
        if (AppUtil.isInstallWB(activity)) {
            UMShareUtils.shareWeb(activity, SHARE_MEDIA.SINA, url, thumbUrl, title, description, "", extraText, showPrefix);
        } else {
            ToastUtil.showToast(R.string.weibo_check_noins_failed, 2000);
        }
    }
}
