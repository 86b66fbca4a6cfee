/*
 * Long-press handler that asks AboutActivity to show its copy popup for sinaAccountView, whatever
 * view was pressed. Returning true consumes the press.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.view.View;

class AboutTextLongClickListener implements View.OnLongClickListener {
    final AboutActivity activity;

    AboutTextLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        activity.showCopyPopup(activity.sinaAccountView);
        return true;
    }
}
