/*
 * On click, passes empty text and both flags false to the fragment's edit listener, if one is
 * registered.
 */
package com.belrafen.cinema.pad.activity.chat;

import android.view.View;

final class InputClickListener implements View.OnClickListener {
    final PvtLiveChatFragment fragment;

    InputClickListener(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.clickEditListener != null) {
            fragment.clickEditListener.onClickEditListener("", false, false);
        }
    }
}
