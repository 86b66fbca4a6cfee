/*
 * On click, forwards to the fragment's edit listener with empty text and both flags false, but
 * only when a listener is set.
 */
package com.belrafen.cinema.pad.activity.chat;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
    final PvtLiveChatFragment fragment;

    EditClickListener(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.clickEditListener != null) {
            fragment.clickEditListener.onClickEditListener("", false, false);
        }
    }
}
