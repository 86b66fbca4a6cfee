/*
 * Click listener for a chat row that ignores which view was clicked and always calls the adapter's
 * clearOtherItemStatus with -1, not with a row position.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import android.view.View;

class ClearStatusClickListener implements View.OnClickListener {
    final PvtLiveChatAdapter.BaseChatViewHolder holder;

    final PvtLiveChatAdapter adapter;

    ClearStatusClickListener(PvtLiveChatAdapter.BaseChatViewHolder baseChatViewHolder, PvtLiveChatAdapter adapter) {
        this.holder = baseChatViewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // -1 clears the status of every item
        this.adapter.clearOtherItemStatus(-1);
    }
}
