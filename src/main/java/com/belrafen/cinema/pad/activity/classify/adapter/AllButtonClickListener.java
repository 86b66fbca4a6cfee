/*
 * Forwards a click on the footer's view-all button to the adapter's registered listener, and does
 * nothing when none is set.
 */
package com.belrafen.cinema.pad.activity.classify.adapter;

import android.view.View;

class AllButtonClickListener implements View.OnClickListener {
    final SubClassifyAdapter adapter;

    AllButtonClickListener(SubClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.itemClickListener) {
            adapter.itemClickListener.onClickAllBtn();
        }
    }
}
