/*
 * Text watcher that cuts the live chat input back to 35 characters and keeps the send and invite
 * buttons in step with whether any text is present.
 */
package com.belrafen.cinema.pad.view.popupwindow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

class MaxLengthTextWatcher implements TextWatcher {

    final LiveChatInputPopWindow owner;

    MaxLengthTextWatcher(LiveChatInputPopWindow owner){
        this.owner = owner;
    }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 35) {
                owner.mCurrent = System.currentTimeMillis();
                // A toast is shown at most once per 3000 ms: after a toast at time T, over-length
                // edits show nothing until more than 3000 ms have passed.
                if (owner.mCurrent - owner.newTime > 3000) {
                    owner.newTime = owner.mCurrent;
                    Toast.makeText(owner.mContext,"弹幕最多35个字~", Toast.LENGTH_LONG).show();
                }
                // setText runs this watcher again with the 35-character text, which passes the
                // length check; the selection is then put at the end.
                owner.editText.setText(editable.subSequence(0, 35));
                owner.editText.setSelection(35);
            }
            // For type 2 the two buttons swap: with text, send shows and invite hides; with empty
            // input, send hides and invite shows.
            if(editable.length()>0){
                owner.sendButton.setVisibility(View.VISIBLE);
                if(owner.inputType == 2){
                    owner.inviteImage.setVisibility(View.GONE);
                }
            }else{
                owner.sendButton.setVisibility(View.GONE);
                if(owner.inputType == 2){
                    owner.inviteImage.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    }
