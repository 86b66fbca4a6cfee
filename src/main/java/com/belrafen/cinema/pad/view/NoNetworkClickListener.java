/*
 * Runs the onRefreshListener callback of a NoNetworkLayout, if one is set, each time the view is
 * clicked.
 */
package com.belrafen.cinema.pad.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class NoNetworkClickListener implements View.OnClickListener {
    final NoNetworkLayout noNetworkLayout;

    NoNetworkClickListener(NoNetworkLayout noNetworkLayout) {
        this.noNetworkLayout = noNetworkLayout;
    }

    @Override
    public final void onClick(View it) {
        // The Kotlin callback is read at click time; a null value makes the click do nothing, and
        // its Unit result is ignored.
        Function0<Unit> onRefreshListener = this.noNetworkLayout.onRefreshListener;
        if (onRefreshListener != null) {
            Unit unit = (Unit) onRefreshListener.invoke();
        }
    }
}
