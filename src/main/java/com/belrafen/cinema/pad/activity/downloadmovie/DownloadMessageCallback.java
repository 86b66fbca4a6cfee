/*
 * Handler callback that turns message 40000 into a MSG_START_DOWNLOAD post on the fragment's
 * handler.
 */
package com.belrafen.cinema.pad.activity.downloadmovie;

import android.os.Handler;
import android.os.Message;

/**
 * 消息回调处理
 */
class DownloadMessageCallback implements Handler.Callback {
    DownloadMessageCallback(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    final DownloadFragment fragment;

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 40000:
                fragment.messageHandler.sendEmptyMessage(DownloadFragment.MSG_START_DOWNLOAD);
                break;
        }
        // Returning false lets the Handler's own handleMessage still run for every message,
        // including 40000.
        return false;
    }
}
