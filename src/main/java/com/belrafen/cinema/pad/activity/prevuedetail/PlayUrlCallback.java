/*
 * Receives the decoded play URL from `DecodePlayUrlUtil` after `getPrevuePlayUrlSuccess` hands it
 * the raw address. An empty result shows a no-data toast and closes the activity. Otherwise the
 * URL is stored in the activity's `playUrl` and playback starts on the first attached item.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;

class PlayUrlCallback implements DecodePlayUrlUtil.PlayUrlSuccessListener {

    final PrevueDetailActivity activity;

    PlayUrlCallback(PrevueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPlayUrlSuccess(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            activity.finish();
            return;
        }
        // 从服务获取到的是一个不固定的地址，当从解密工具类获取到时，说明已经拿到了正确的播放地址
        activity.playUrl = url;

        BelrafenLogUtil.i("PrevueDetailActivity", "获取解密后的播放地址---->" + activity.playUrl);

        // 0 is a child index among the `RecyclerView`'s currently attached views (`getChildAt`),
        // not an adapter position.
        activity.playVideoAt(0);
    }
}
