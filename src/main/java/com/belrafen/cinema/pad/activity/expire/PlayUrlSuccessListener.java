/*
 * Receives the decoded play URL. An empty one shows a no-data toast and closes the activity;
 * otherwise the URL is stored on the activity and playback is started.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 获取播放地址成功
 */
class PlayUrlSuccessListener implements DecodePlayUrlUtil.PlayUrlSuccessListener {
    final NewExpireActivity activity;

    PlayUrlSuccessListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPlayUrlSuccess(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            activity.finish();
            return;
        }
        activity.playUrl = playUrl;
        BelrafenLogUtil.i("NewExpireActivity", "获取解密后的播放地址---->" + activity.playUrl);
        // When the IS_SHOW_EXPIRE_MORE preference reads false, the list is nudged 256 pixels
        // sideways and message 100004 follows two seconds later, instead of playing item 0 at
        // once.
        if (!SPUtils.getInstance().getBoolean("IS_SHOW_EXPIRE_MORE")) {
            activity.expireRecycler.scrollBy(256, 0);
            activity.messageHandler.sendEmptyMessageDelayed(100004, 2000);
        } else {
            activity.playVideoAt(0);
        }
    }
}
