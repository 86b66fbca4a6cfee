/*
 * Sends a lock icon click to the owner's external clickListener when one is set. Otherwise it
 * toggles the lock state.
 */
package cn.tortetec.exoplayer.view;

import android.view.View;

class LockClickListener implements View.OnClickListener {
    final LockScreenAnimView owner;

    LockClickListener(LockScreenAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.clickListener != null) {
            owner.clickListener.onClick(v);
        } else {
            owner.toggle();
        }
    }
}
