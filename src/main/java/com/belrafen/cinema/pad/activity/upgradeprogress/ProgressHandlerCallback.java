/*
 * Applies queued updates to ProgressDialogActivity's views on the handler's thread. Code 15
 * carries a ready speed string in obj, and code 16 carries a progress value in arg1; other codes
 * are ignored.
 */
package com.belrafen.cinema.pad.activity.upgradeprogress;

import android.os.Handler;

class ProgressHandlerCallback implements Handler.Callback {
    final ProgressDialogActivity activity;

    ProgressHandlerCallback(ProgressDialogActivity progressDialogActivity) {
        this.activity = progressDialogActivity;

    }

    @Override
    public boolean handleMessage(android.os.Message arg0) {

        switch (arg0.what) {
            // 速度更新
            case 15:
                // Drops any still-queued speed messages, so when a backlog builds up, only the
                // message being handled is shown.
                activity.handler.removeMessages(15);
                String speed = (String)arg0.obj;
                activity.speedText.setText(speed + "");
                break;
            // 进度更新
            case 16:
                // Same collapsing for progress messages still waiting in the queue.
                activity.handler.removeMessages(16);
                int progress = arg0.arg1;

                activity.progressBar.setProgress(progress);
                // The same number drives both the bar position and the percent text, for example
                // 42 shows "42%".
                activity.scheduleText.setText(progress + "%");

                break;
        }
        // Returning false lets the Handler's own handleMessage also run, which does nothing for a
        // plain Handler.
        return false;
    }
}
