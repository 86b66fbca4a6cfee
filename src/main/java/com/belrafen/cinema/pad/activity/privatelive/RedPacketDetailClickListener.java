/*
 * Sends the red-packet detail dialog's actions back into PrivateLiveActivity. Tapping a winner's
 * avatar asks the presenter for that user's live profile. A follow change updates the activity's
 * follow fields, icon and channel list. Claiming turns the red-packet button into its claimed
 * look. The follow prompt is posted as a chat message that starts with "@" and the winner's name.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.privatelive.LuckListEntity;
import com.belrafen.cinema.pad.view.RedPacketDetailDialog;

class RedPacketDetailClickListener implements RedPacketDetailDialog.ClickDetailListener {

    final PrivateLiveActivity activity;

    RedPacketDetailClickListener(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickHead(LuckListEntity.ContentBean.UserListBean bean) {
        // Marks this profile request as coming from the detail list, not from the owner's icon.
        activity.fromOwnerIcon = false;
        activity.mPresenter.get_live_user_info(bean.getUser_id());
    }

    @Override
    public void followUser(boolean followStatus) {
        // followStatus is written before updateFollowIcon so the icon reads the new value, and
        // followed then copies the same value.
        activity.followStatus = followStatus;
        activity.updateFollowIcon();
        activity.followed = activity.followStatus;
        if (activity.channelsFragment != null) {
            activity.channelsFragment.updateChannel(activity.channelId);
        }
    }

    @Override
    public void getRedPacket() {
        // The label and the dark background show the packet as already claimed. Setting a null
        // animation detaches any animation from the packet's root layout.
        activity.redPacketTextView.setText("已领取");
        activity.redPacketTextView.setBackgroundResource(R.drawable.channel_redpacket_1c1c1c);
        activity.redPacketRootLayout.setAnimation(null);
    }

    @Override
    public void clickAttention(String name) {
        activity.sendLiveMessage("@" + name + " 都领了我的红包，那就关注我吧。");
    }
}
