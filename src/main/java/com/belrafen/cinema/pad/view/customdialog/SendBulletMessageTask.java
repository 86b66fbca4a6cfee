/*
 * Runnable that, when run, calls hideSystemUi on the PvtSendBulletMessageDialog it was created
 * with.
 */
package com.belrafen.cinema.pad.view.customdialog;

class SendBulletMessageTask implements Runnable {
    final PvtSendBulletMessageDialog dialog;

    SendBulletMessageTask(PvtSendBulletMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.hideSystemUi();
    }
}
