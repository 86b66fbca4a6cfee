/*
 * Acts as the click handler for the warning dialog that BulletWarningRunnable shows, reaching the
 * activity through that runnable.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.utils.DialogUtils;

/**
 * Both buttons only close the dialog that DialogUtils.getInstance returns for activity.activity.
 */
class DialogClickListener implements DialogUtils.OnClickListener {
    /**
     * Holds the runnable, not an activity; its activity field gives the context for
     * DialogUtils.getInstance.
     */
    final BulletWarningRunnable activity;

    DialogClickListener(BulletWarningRunnable activity) {
        this.activity = activity;
    }

    @Override
    public void enter() {
        DialogUtils.getInstance(activity.activity).dismiss();
    }

    @Override
    public void cancel() {
        DialogUtils.getInstance(activity.activity).dismiss();
    }
}
