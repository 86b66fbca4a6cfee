/*
 * Keeps the bullet dialog, the chat fragment's emoji picker and a shared flag on the send-money
 * dialog in step with the soft keyboard. Showing the keyboard hides both emoji panels and sets the
 * flag. Hiding it closes the bullet dialog unless its expression panel is in use, closes the chat
 * popup and clears the flag.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.utils.SoftKeyBoardListener;
import com.belrafen.cinema.pad.view.HallOwnerSendMoneyDialog;

class SoftKeyboardCallback implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    final PrivateLiveActivity activity;

    SoftKeyboardCallback(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void keyBoardShow(int height) {
        if (activity.bulletDialog != null && activity.bulletDialog.isShowing()) {
            // Hides the emoji panel so it and the keyboard are not shown at the same time.
            activity.bulletDialog.hideExpression();
        }
        if (activity.chatFragment != null) {
            activity.chatFragment.setEmojiSelectorIsShow(false);
        }
        HallOwnerSendMoneyDialog.Companion.setShowSoft(true);
    }

    @Override
    public void keyBoardHide(int height) {
        if (activity.bulletDialog != null && activity.bulletDialog.isShowing()) {
            // When showExpression is true the keyboard is giving way to the emoji panel, so the
            // dialog stays open.
            if (!activity.bulletDialog.showExpression) {
                activity.bulletDialog.dismiss();
            }
        }

        if (activity.chatFragment != null) {
            activity.chatFragment.dismissPopWindow();
        }

        HallOwnerSendMoneyDialog.Companion.setShowSoft(false);

        if (!activity.isNormalScreen) {
        }
    }
}
