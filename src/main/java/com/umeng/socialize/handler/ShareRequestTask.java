/*
 * Runs the share step for a ShareAuthListenerWrapper by calling its handler's doShare with the
 * wrapper's content and listener.
 */
package com.umeng.socialize.handler;

class ShareRequestTask implements Runnable {

    final ShareAuthListenerWrapper owner;

    ShareRequestTask(ShareAuthListenerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.handler.doShare(this.owner.content, this.owner.listener);
    }
}
