/*
 * Turns a pending share's content and a result bundle into final content through the handler's
 * getResult, then sends that content with the pending share's listener. The conversion must finish
 * before sendShareRequest, which takes its output.
 */
package com.umeng.socialize.handler;

import android.os.Bundle;

import com.umeng.socialize.ShareContent;

class ShareResultTask implements Runnable {

    final UMAPIShareHandler handler;
    final UMAPIShareHandler.PendingShare task;
    final Bundle bundle;

    ShareResultTask(UMAPIShareHandler handler, UMAPIShareHandler.PendingShare task, Bundle bundle) {
        this.handler = handler;
        this.task = task;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        ShareContent shareContent = this.handler.getResult(this.task.content, this.bundle);
        this.handler.sendShareRequest(shareContent, this.task.listener);
    }
}
