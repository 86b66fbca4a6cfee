/*
 * Handles the chat history request for the private chat fragment. Success hides the loading view,
 * loads any history into the adapter and scrolls to the end. Failure shows the failed layout
 * instead. Both paths then add a one-time blank entry and only then request the warning, so any
 * warning row is appended after these rows.
 */
package com.belrafen.cinema.pad.activity.chat;

import android.view.View;

import com.belrafen.cinema.pad.activity.chat.adapter.PvtLiveChatAdapter;
import com.belrafen.cinema.pad.entity.privatelive.ChatContent;
import com.belrafen.cinema.pad.entity.privatelive.ChatHistory;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.List;

final class ChatHistoryCallback extends ObserverCallback<ChatHistory> {
    final PvtLiveChatFragment fragment;

    ChatHistoryCallback(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ChatHistory chatHistory) {
        fragment.loadingView.setVisibility(View.GONE);

        List<ChatContent> list = chatHistory.getContent();
        // An empty or null list leaves the adapter's existing rows as they are instead of clearing
        // them.
        if (list != null && !list.isEmpty()) {
            List<PvtLiveChatAdapter.DataEntity> entities = fragment.convertToEntities(list);
            fragment.chatAdapter.setData(entities);
        }

        /**
         * 添加介绍信息
         */
        if (!PvtLiveChatFragment.sayHiChannelIds.contains(fragment.channelId) && !fragment.roomOwner) {
            // The static set is shared by every fragment instance, so a channel that has already
            // been given the blank entry does not get another one. The room owner is never given
            // it.
            fragment.chatAdapter.addData(new PvtLiveChatAdapter.DataEntity());
            PvtLiveChatFragment.sayHiChannelIds.add(fragment.channelId);
        }

        fragment.chatRecyclerView.scrollToPosition(fragment.chatAdapter.getItemCount() - 1);

        //请求警告信息
        fragment.loadWaringInfo();
    }

    @Override
    public void onFailed(String exception) {
        fragment.loadingProgress.setVisibility(View.GONE);
        fragment.loadingFailedLayout.setVisibility(View.VISIBLE);
        /**
         * 添加介绍信息
         */
        if (!PvtLiveChatFragment.sayHiChannelIds.contains(fragment.channelId) && !fragment.roomOwner) {
            fragment.chatAdapter.addData(new PvtLiveChatAdapter.DataEntity());
            PvtLiveChatFragment.sayHiChannelIds.add(fragment.channelId);
        }

        //请求警告信息
        fragment.loadWaringInfo();
    }
}
