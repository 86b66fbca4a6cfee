/*
 * Appends the channel warning from the warning request to the private chat list and scrolls to it.
 * A failure is only written to the error log.
 */
package com.belrafen.cinema.pad.activity.chat;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.activity.chat.adapter.PvtLiveChatAdapter;
import com.belrafen.cinema.pad.entity.privatelive.PvtWaringResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

final class WarningCallback extends ObserverCallback<PvtWaringResult> {
    final PvtLiveChatFragment fragment;

    WarningCallback(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PvtWaringResult result) {
        //content 消息不为空就添加到列表
        if (result != null && result.content != null) {
            // A null result or null content adds nothing. Otherwise the warning text becomes a new
            // row at the end; for example, with 5 rows it lands at index 5, and the list scrolls
            // there.
            PvtLiveChatAdapter.DataEntity warning = new PvtLiveChatAdapter.DataEntity(result.content.warning_desc);
            fragment.chatAdapter.addData(warning);
            fragment.chatRecyclerView.smoothScrollToPosition(fragment.chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onFailed(String exception) {
        BelrafenLogUtil.e("onFailed>", exception);
    }
}
