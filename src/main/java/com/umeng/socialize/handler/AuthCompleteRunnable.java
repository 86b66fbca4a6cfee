/*
 * When run, calls the owner's wxHandler.getInfo and passes it the owner's stored listener.
 */
package com.umeng.socialize.handler;

class AuthCompleteRunnable implements Runnable {
    final WXAuthListener owner;

    AuthCompleteRunnable(WXAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.wxHandler.getInfo(this.owner.listener);
    }
}
