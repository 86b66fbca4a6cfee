/*
 * Calls the wrapper's handler to request user info, passing the wrapper's original listener so
 * results go to it directly.
 */
package com.umeng.socialize.handler;

class SinaAuthStartTask implements Runnable {

    final SinaAuthListenerWrapper owner;

    SinaAuthStartTask(SinaAuthListenerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.handler.requestUserInfo(this.owner.listener);
    }
}
