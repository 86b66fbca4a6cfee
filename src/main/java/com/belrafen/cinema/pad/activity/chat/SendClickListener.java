/*
 * On click, hands the text currently shown in the fragment's input tips view to sendInputText.
 */
package com.belrafen.cinema.pad.activity.chat;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    final PvtLiveChatFragment fragment;

    SendClickListener(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendInputText(fragment.chatInputTips.getText().toString());
    }
}
