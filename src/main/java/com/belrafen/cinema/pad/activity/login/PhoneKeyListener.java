/*
 * Key listener for the phone-number field that pairs a phone-class input type with a digits-only
 * character filter.
 */
package com.belrafen.cinema.pad.activity.login;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 手机号输入框的键盘：弹出电话键盘，只接受数字
 */
class PhoneKeyListener extends NumberKeyListener {

    private final LoginActivity activity;

    PhoneKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    protected char[] getAcceptedChars() {
        // Characters such as '+', '-' or spaces from the phone keyboard are filtered out.
        return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    }
}
