/*
 * Handles the delete text of a TeleplayAdapter row. If a listener is set, it calls quickClose on
 * the holder's SwipeMenuView and reports the bind-time position through
 * OnTeleplayItemListener.onDeleteClick.
 */
package com.belrafen.cinema.pad.activity.cache.adapter;

import android.view.View;

class TeleplayDeleteClickListener implements View.OnClickListener {
    final TeleplayAdapter adapter;
    final TeleplayAdapter.TeleplayViewHolder holder;
    final int position;

    TeleplayDeleteClickListener(TeleplayAdapter adapter, TeleplayAdapter.TeleplayViewHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (this.adapter.itemListener != null) {
            this.holder.swipeMenuView.quickClose();
            this.adapter.itemListener.onDeleteClick(this.position);
        }
    }
}
