/*
 * Turns a tap on a private channel row into a changeChannel call on the fragment's listener, after
 * logging the tap with the channel id.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.search.adapter.HotChannelAdapter;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;

/**
 * 选择频道
 */
class PrivateChannelItemClickListener implements HotChannelAdapter.OnItemClickListener {
    final PrivateChannelsFrament fragment;

    PrivateChannelItemClickListener(PrivateChannelsFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemClick(int index) {
        // When checkTag returns true for this tag, the tap is dropped before any state changes.
        if (ResumeCheckUtil.checkTag("PrivateChannelFragment")) {
            return;
        }
        // selectedIndex is stored before the bounds check. An index past the end of channels
        // therefore still updates it, but it triggers no log and no callback.
        fragment.selectedIndex = index;
        if (fragment.selectedIndex < fragment.channels.size()) {
            VCLogGlobal.getInstance().setActionLog("FYU11", fragment.channels.get(fragment.selectedIndex).channel_id);
            if (fragment.changeChannelListener != null) {
                fragment.changeChannelListener.changeChannel(fragment.channels.get(fragment.selectedIndex).channel_id,
                        fragment.channels.get(fragment.selectedIndex).channel_name, fragment.channels.get(fragment.selectedIndex).official_status, fragment.channels.get(fragment.selectedIndex).create_user_id
                );
            }
        }
    }
}
