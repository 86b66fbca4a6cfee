/*
 * Handles the retry button: every click asks the private channels fragment to reload its list
 * through refreshChannels.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import android.view.View;

/**
 * 重试
 */
class PrivateChannelsRetryListener implements View.OnClickListener {
    final PrivateChannelsFrament fragment;

    PrivateChannelsRetryListener(PrivateChannelsFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshChannels();
    }
}
