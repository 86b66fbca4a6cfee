/*
 * Reads the first item of the primary clip. When its text is non-empty and at most 200 characters,
 * it hands the text to CheckClipboardUtils to fetch the share channel.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.text.TextUtils;

class ClipboardReadTask implements Runnable {
    final CheckClipboardUtils utils;
    final Activity activity;

    ClipboardReadTask(CheckClipboardUtils utils, Activity activity) {
        this.utils = utils;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stored on utils because JoinHallDialogListener later uses this same manager to clear the
        // clipboard.
        utils.clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
        if (utils.clipboardManager == null || !utils.clipboardManager.hasPrimaryClip() || utils.clipboardManager.getPrimaryClip().getItemCount() <= 0) {
            return;
        }

        String clipboardText = String.valueOf(utils.clipboardManager.getPrimaryClip().getItemAt(0).getText());
        if (!TextUtils.isEmpty(clipboardText) && clipboardText.length() <= 200) {
            utils.fetchShareChannelKey(activity, clipboardText, utils.clipboardManager);
        }
    }
}
