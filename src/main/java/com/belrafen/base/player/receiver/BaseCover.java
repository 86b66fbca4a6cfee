package com.belrafen.base.player.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belrafen.base.player.event.InterEvent;

/**
 * A receiver with a view laid over the video. The view is made in the constructor, through
 * onCreateCoverView; null means the cover shows nothing.
 */
public abstract class BaseCover extends BaseReceiver {

    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        return mCoverView;
    }

    /**
     * Covers of higher priority lie above those of lower.
     */
    public int getCoverPriority() {
        return 0;
    }

    public final void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    public final void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    /**
     * bundle holds the target position in ms under int_data.
     */
    public final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }
}
