/*
 * Keeps a ClearEditText in step with its text: on each edit it refreshes the field's drawable and
 * moves the caret.
 */
package com.belrafen.cinema.pad.view;

import android.text.Editable;
import android.text.TextWatcher;

class ClearEditTextWatcher implements TextWatcher {
    final ClearEditText clearEditText;

    ClearEditTextWatcher(ClearEditText clearEditText) {
        this.clearEditText = clearEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.clearEditText.setEditTextDrawable();
        // Placing the selection at s.length() keeps the caret after the last character after every
        // change.
        this.clearEditText.setSelection(s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
