package com.belrafen.cinema.pad.view;

import android.widget.PopupWindow;

/**
 * Tells the action listener that the subtitle window has closed.
 */
class DismissListener implements PopupWindow.OnDismissListener {
    final SubtitlePopupWindow popupWindow;

    DismissListener(SubtitlePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onDismiss() {
        if (popupWindow.actionListener != null) {
            popupWindow.actionListener.dismiss();
        }
    }
}
