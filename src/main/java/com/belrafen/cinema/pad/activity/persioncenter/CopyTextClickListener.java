/*
 * On click, copies the trimmed text of the given TextView to the system clipboard and dismisses
 * the popup; the activity is used only to reach the clipboard service.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class CopyTextClickListener implements View.OnClickListener {

    final RepairFailActivity activity;
    final TextView textView;
    final PopupWindow popupWindow;

    CopyTextClickListener(RepairFailActivity activity, TextView textView, PopupWindow popupWindow) {
        this.activity = activity;
        this.textView = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        String phoneNumber = textView.getText().toString().trim();
        // This android.content.ClipboardManager's setText puts plain text on the clipboard,
        // replacing what was there.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(phoneNumber);
        popupWindow.dismiss();
    }
}
