/*
 * Runs one background polling thread that, for as long as the stored state is PLAYING, calls
 * DLNAControl.getPositionInfo with the page's Handler and then sleeps. setCurrentState feeds the
 * loop condition, startUpdateSeekBar starts the thread, and pauseUpdateSeekBar or destroy
 * interrupts it and waits for it to end.
 */
package com.library.upnpdlna;

import android.os.Handler;

import org.fourthline.cling.support.model.TransportState;

/**
 * While the TV plays, asks it for the play position every Config.REQUEST_GET_INFO_INTERVAL ms; the
 * answers reach the page's Handler through DLNAControl.
 */
public class MediaPlayerController {

    private final Handler handler;
    /**
     * Volatile so the polling thread sees a state set from another thread at its next loop check;
     * a thread started while the state is not PLAYING ends at once, so set PLAYING before
     * starting.
     */
    private volatile TransportState currentState = TransportState.STOPPED;
    private Thread updateThread;

    public MediaPlayerController(Handler handler) {
        this.handler = handler;
    }

    public void setCurrentState(TransportState state) {
        this.currentState = state;
    }

    /**
     * 开始定时获取投屏进度
     */
    public synchronized void startUpdateSeekBar() {
        // At most one live poller; a second start while one runs is ignored.
        if (updateThread != null && updateThread.isAlive()) {
            return;
        }
        updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted() && currentState == TransportState.PLAYING) {
                    DLNAControl.getPositionInfo(handler);
                    try {
                        Thread.sleep(Config.REQUEST_GET_INFO_INTERVAL);
                    } catch (InterruptedException e) {
                        // An interrupt during the sleep ends the loop here, while the check at the
                        // top of the loop catches one that arrives during the request.
                        return;
                    }
                }
            }
        }, "DlnaPositionUpdate");
        updateThread.start();
    }

    /**
     * 停止获取进度，等待更新线程结束
     */
    public synchronized void pauseUpdateSeekBar() throws InterruptedException {
        Thread thread = updateThread;
        // Cleared before joining so a later start creates a new thread; since both methods are
        // synchronized, a concurrent start waits until the old poller has ended.
        updateThread = null;
        if (thread != null) {
            thread.interrupt();
            thread.join();
        }
    }

    public void destroy() {
        try {
            pauseUpdateSeekBar();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared, so the calling thread still sees
            // it.
            Thread.currentThread().interrupt();
        }
    }
}
