/*
 * Pauses Glide image requests for CollectDialog's context while the list reports any scroll state
 * other than 0, and resumes them when the state returns to 0.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;


import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;

class CollectScrollListener implements LRecyclerView.LScrollListener {
    final CollectDialog dialog;

    CollectScrollListener(CollectDialog collectDialog) {
        this.dialog = collectDialog;
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollStateChanged(int i) {
        if (i != 0) {
            // The null check keeps Glide.with from being called once the dialog has no context.
            if (this.dialog.context != null) {
                Glide.with(this.dialog.context).pauseRequests();
            }
        } else if (this.dialog.context != null) {
            Glide.with(this.dialog.context).resumeRequests();
        }
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrolled(int i, int i2) {
    }
}
