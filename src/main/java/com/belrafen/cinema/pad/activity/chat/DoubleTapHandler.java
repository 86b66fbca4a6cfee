/*
 * Reacts to taps on the double-tap view of the private chat fragment. Each single tap bumps the
 * live activity's tap counter. When a tap run ends, its count is logged, uploaded for the current
 * channel, and the activity's text style is changed. Both activity calls run only when the host is
 * the private live activity and the network is connected.
 */
package com.belrafen.cinema.pad.activity.chat;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.network.HttpUtilForRetrofitKt;
import com.belrafen.cinema.pad.view.player.DoubleTapTopView;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

final class DoubleTapHandler implements DoubleTapTopView.DoubleTapListener {
    final PvtLiveChatFragment fragment;

    DoubleTapHandler(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEveryClick() {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof PrivateLiveActivity && NetworkUtil.isConnectNetwork(fragment.getContext())) {
            ((PrivateLiveActivity) activity).tapNumberPlusPlus();
        }
    }

    @Override
    public void onTapOver(int count) {
        // Without a channel id, nothing is logged, uploaded or restyled, and the tap count is
        // dropped.
        if (TextUtils.isEmpty(fragment.channelId)) {
            return;
        }
        int userId = UserInfoGlobal.getInstance().getUserId();

        //上传日志
        String log = fragment.channelId + "|" + userId + "|" + count;
        VCLogGlobal.getInstance().setActionLog("FYU44", log);
        //接口请求
        HttpUtilForRetrofitKt.getApiServiceInstance().uploadDoubleTapNum(userId, fragment.channelId, count).enqueue(new DoubleTapUploadCallback(this));
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof PrivateLiveActivity && NetworkUtil.isConnectNetwork(fragment.getContext())) {
            ((PrivateLiveActivity) activity).changeTextStype();
        }
    }
}
