/*
 * When the history dialog reports that an item was deleted, this listener asks the owning home
 * fragment to reload its data by calling refreshHomeData with false for both flags.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.HistoryDialog;

final class HistoryDeleteListener implements HistoryDialog.HistoryDialogListener {
    final HomeNewFragment owner;

    @Override // com.belrafen.cinema.pad.activity.persioncenter.dialog.HistoryDialog.HistoryDialogListener
    public final void onDeleteItem() {
        this.owner.refreshHomeData(false, false);
    }

    HistoryDeleteListener(HomeNewFragment homeNewFragment) {
        this.owner = homeNewFragment;
    }
}
