/*
 * Mirrors each edit into a TeenagerPwdView: stores the text as code, shows it in codeTextView, and
 * calls inputFinishListener when exactly four characters are present.
 */
package com.belrafen.cinema.pad.view;

import android.text.Editable;
import android.text.TextWatcher;

class TeenagerPwdTextWatcher implements TextWatcher {
    final TeenagerPwdView teenagerPwdView;

    TeenagerPwdTextWatcher(TeenagerPwdView teenagerPwdView) {
        this.teenagerPwdView = teenagerPwdView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is copied on every change, so deletions also update code and the display.
        this.teenagerPwdView.code = s.toString();
        this.teenagerPwdView.codeTextView.setCodeText(this.teenagerPwdView.code);
        // notify once all four digits are entered
        if (this.teenagerPwdView.code.length() == 4 && this.teenagerPwdView.inputFinishListener != null) {
            // The check is an equality test, so the listener fires again whenever the length
            // returns to 4, for example after deleting and retyping the last digit.
            this.teenagerPwdView.inputFinishListener.onfinish(s.toString());
        }
    }
}
