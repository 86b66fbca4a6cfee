/*
 * Handles a tap on a channel in the results of SearchPvtLiveActivity, reading and writing the
 * activity's fields directly. A channel created by the current user opens PrivateLiveActivity at
 * once, unless its id is in the sticky InvalidChannelIds event. An official channel opens
 * LiveActivityNewPlayer. Any other channel is handed to the presenter's joinChannel, whose answer
 * comes back through the activity's joinChannel or joinError callbacks. The progress dialog shown
 * at the start is dismissed on every branch here except that join request, which leaves the
 * dismiss to those callbacks.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Intent;
import android.text.TextUtils;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.search.adapter.SearchChannelAdapter;
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer;
import com.belrafen.cinema.pad.entity.eventbus.InvalidChannelIds;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeEntity;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import org.greenrobot.eventbus.EventBus;

class ChannelItemClickListener implements SearchChannelAdapter.OnItemClickListener {
    final SearchPvtLiveActivity activity;

    ChannelItemClickListener(SearchPvtLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemClick(int position) {
        // A null list or an out-of-range position ignores the click, so a tap that arrives after
        // the list has shrunk does nothing.
        if (activity.channelList != null && position < activity.channelList.size()) {
            int userId = UserInfoGlobal.getInstance().getUserId();
            // With a user id of 0 the click is dropped before the dialog appears, so no request is
            // made and nothing is shown.
            if (userId == 0) {
                return;
            }
            activity.showProgressDialog(activity);
            // The position is stored for the MSG_JOIN_ERROR handler, which removes the row at this
            // index when a join fails.
            activity.clickedPosition = position;
            GetChannelByTypeEntity entity = activity.channelList.get(activity.clickedPosition);
            // Ownership compares create_user_id with the user id turned into a string. A null or
            // empty create_user_id always falls to the else branch.
            if (!TextUtils.isEmpty(entity.create_user_id) && entity.create_user_id.equals(String.valueOf(userId))) {
                //自己房间加入前的判定
                InvalidChannelIds ids = EventBus.getDefault().getStickyEvent(InvalidChannelIds.class);
                // getStickyEvent only reads the last posted InvalidChannelIds and does not consume
                // it. Each later click on a listed channel is refused the same way.
                if (ids != null && ids.ids != null && !ids.ids.isEmpty() && ids.ids.contains(entity.channel_id)) {
                    activity.dismissProgressDialog();
                    ToastUtil.showToast(R.string.join_channel_error, 3000);
                    return;
                }

                activity.dismissProgressDialog();
                // The header is attached only when the first result is not a search result (see
                // MSG_REFRESH_LIST), so this picks one of two action codes for those two cases.
                if (activity.recyclerViewAdapter.getHeaderViewsCount() == 0) {
                    VCLogGlobal.getInstance().setActionLog("YU19", entity.channel_id);
                } else {
                    VCLogGlobal.getInstance().setActionLog("YU20", entity.channel_id);
                }
                // The floating player service is stopped before either live screen is started.
                FloatPlayerService.stopPlayService(activity);
                Intent intent = new Intent(activity, PrivateLiveActivity.class);
                intent.putExtra("CHANNEL_ID", entity.channel_id);
                intent.putExtra("LIVE_VIEW_SOURCE", activity.liveViewSource);
                activity.startActivity(intent);
            } else {
                //判断是否有网络
                if (!NetworkUtil.isNetworkValidate(activity)) {
                    activity.dismissProgressDialog();
                    ToastUtil.showToast(R.string.no_net_tip, 2000);
                    return;
                }
                //官方频道不走加入接口
                if (entity.official_status == 1) {
                    // An official_status of 1 skips the join request and opens the player screen
                    // directly, passing -67 as CATEGORY_ID.
                    activity.dismissProgressDialog();
                    FloatPlayerService.stopPlayService(activity);
                    activity.startActivity(new Intent(activity, LiveActivityNewPlayer.class).putExtra("CHANNEL_ID", entity.channel_id).putExtra("CATEGORY_ID", "-67"));

                } else {
                    //加入房间
                    JoinChannelBody body = new JoinChannelBody(userId, entity.channel_id, "COMMON");
                    // No dismiss here: the dialog stays up until the presenter calls joinChannel,
                    // joinError or loadingError on the activity.
                    activity.presenter.joinChannel(body);
                }
            }
        }
    }
}
