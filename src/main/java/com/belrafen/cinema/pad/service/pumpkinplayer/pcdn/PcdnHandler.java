/*
 * Contract for turning a play URL into a playable one asynchronously, with the outcome reported to
 * a listener.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

/**
 * pcdn的处理接口
 */
public interface PcdnHandler {
    void handle(String url,OnHandleListener listener);
    
    interface OnHandleListener {
        void success(String handleUrl);
        void fail(String originUrl);
    }

}
