/*
 * Opens the live player for one channel row of the search results, after checking the network and
 * stopping the floating player.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import android.content.Intent;
import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.Config;
import com.belrafen.cinema.pad.utils.NetworkUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;

//播放列表的点击事件
final class SearchLiveChannelClickListener implements View.OnClickListener {
    /**
     * Bound to one row's channel; the clicked view supplies the context that starts the activity.
     */
    SearchLiveChannelClickListener(SearchLiveChannelFragment.ChannelAdapter channelAdapter, ChannelOnlineListEntity.ContentBean dataBean) {
        adapter = channelAdapter;
        bean = dataBean;
    }

    final SearchLiveChannelFragment.ChannelAdapter adapter;
    /**
     * This is the row data whose channel id is sent to the player as CHANNEL_ID.
     */
    final ChannelOnlineListEntity.ContentBean bean;

    @Override
    public final void onClick(View view) {
        // Without a connection, only a toast is shown and the floating player is left running.
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
            return;
        }
        // The floating player service is stopped before the live activity starts. CATEGORY_ID
        // marks the launch as coming from the search live list.
        FloatPlayerService.stopPlayService(view.getContext());
        view.getContext().startActivity(
                new Intent(view.getContext(), LiveActivityNewPlayer.class)
                        .putExtra("CHANNEL_ID", bean.getChannel_id())
                        .putExtra("CATEGORY_ID", Config.INSTANCE.SEARCH_LIVE));
    }
}
