/*
 * Receives the decoded play address for the preview screen. An empty result shows a no-data toast
 * and closes the activity. Otherwise the address is stored on the activity and preview playback
 * starts at position 0.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * 得到播放地址
 */
class PlayUrlDecodeListener implements DecodePlayUrlUtil.PlayUrlSuccessListener
{
    private final SplendidPreviewActivity activity;

    PlayUrlDecodeListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void getPlayUrlSuccess(String playUrl)
    {
        // Catches both a null and an empty address.
        if (TextUtils.isEmpty(playUrl))
        {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            activity.finish();
            return;
        }
        activity.playUrl = playUrl;
        BelrafenLogUtil.i("SplendidPreviewActivity", "获取解密后的播放地址---->" + activity.playUrl);
        activity.startPreviewAt(0);
    }
}
