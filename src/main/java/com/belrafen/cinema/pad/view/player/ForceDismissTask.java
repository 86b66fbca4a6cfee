/*
 * Runnable that closes the window at once through hideWindow, which skips the exit animation and
 * clears the dismissing flag.
 */
package com.belrafen.cinema.pad.view.player;

/**
 * 强制dismiss的逻辑
 */
class ForceDismissTask implements Runnable{

    final HdrPermissionWindow window;

    ForceDismissTask(HdrPermissionWindow window){
        this.window = window;
    }

        @Override
        public void run() {
            window.hideWindow();
        }
    }
