/*
 * Long-press handler that asks AboutActivity to show its copy popup for wechatAccountView,
 * whatever view was pressed. Returning true consumes the press.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.view.View;

class AboutViewLongClickListener implements View.OnLongClickListener {
    final AboutActivity activity;

    AboutViewLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        activity.showCopyPopup(activity.wechatAccountView);
        return true;
    }
}
