/*
 * Receives the decoded play URL and starts playback of the fragment's selected item with it. If
 * the URL is null or empty, it shows a no-data toast for 2000 ms instead.
 */
package com.belrafen.cinema.pad.activity.find;

import android.text.TextUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;

class FindPlayUrlListener implements DecodePlayUrlUtil.PlayUrlSuccessListener
{

    final FindListContentFragment fragment;

    FindPlayUrlListener(FindListContentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void getPlayUrlSuccess(String playUrl) {
        //获取播放地址成功！
        if (TextUtils.isEmpty( playUrl )) {
            ToastUtil.showToast(R.string.text_no_data, 2000);
        } else {
            fragment.startItemPlayback(playUrl);
        }

    }
}
