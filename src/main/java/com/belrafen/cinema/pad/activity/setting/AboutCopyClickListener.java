/*
 * Copies the trimmed text of the bound TextView to the system clipboard when clicked. It gets the
 * clipboard service through the owning AboutActivity, then dismisses the popup that holds the copy
 * button.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class AboutCopyClickListener implements View.OnClickListener {
    final TextView textView;
    final PopupWindow popupWindow;
    final AboutActivity activity;

    AboutCopyClickListener(AboutActivity activity, TextView textView, PopupWindow popupWindow) {
        this.activity = activity;
        this.textView = textView;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v) {
        String value = this.textView.getText().toString().trim();
        // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE. Setting text this way
        // replaces whatever clip was there before.
        ClipboardManager cmb = (ClipboardManager) this.activity.getSystemService("clipboard");
        cmb.setText(value);
        this.popupWindow.dismiss();
    }
}
