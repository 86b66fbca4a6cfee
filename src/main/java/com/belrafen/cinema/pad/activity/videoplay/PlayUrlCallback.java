/*
 * Handles the decoded play URL for VodPlayActivity. An empty or null result shows a no-data toast
 * for 2000 ms and closes the activity; otherwise the URL and the activity's movieName go to
 * injectPlayerData.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.text.TextUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;

class PlayUrlCallback implements DecodePlayUrlUtil.PlayUrlSuccessListener {
    final VodPlayActivity activity;

    PlayUrlCallback(VodPlayActivity vodPlayActivity) {
        this.activity = vodPlayActivity;
    }

    @Override
    public void getPlayUrlSuccess(String str) {
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            this.activity.finish();
            return;
        }
        this.activity.injectPlayerData(str, this.activity.movieName, false);
    }
}
