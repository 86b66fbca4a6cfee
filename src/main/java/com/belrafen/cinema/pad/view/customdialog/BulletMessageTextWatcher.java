/*
 * Caps the dialog's message input at 35 characters. Longer text is cut back into the dialog's
 * messageEdit. A length Toast is shown at most once per 3000 ms, using the dialog's mCurrent and
 * newTime fields as the throttle clock.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class BulletMessageTextWatcher implements TextWatcher {

    final PvtSendBulletMessageDialog dialog;

    BulletMessageTextWatcher(PvtSendBulletMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 35) {
            dialog.mCurrent = System.currentTimeMillis();
            // For example, with the last warning at 10000 and a new overflow at 12000, the gap is
            // 2000, so only the truncation happens.
            if (dialog.mCurrent - dialog.newTime > 3000) {
                dialog.newTime = dialog.mCurrent;
                Toast.makeText(dialog.context, "弹幕最多35个字~", Toast.LENGTH_LONG).show();
            }

            // setText calls afterTextChanged again with 35 characters, which fails the length
            // check, so the re-entry stops after one round.
            dialog.messageEdit.setText(s.subSequence(0, 35));
            dialog.messageEdit.setSelection(35);
        }
    }
}
