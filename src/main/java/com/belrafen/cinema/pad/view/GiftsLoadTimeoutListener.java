/*
 * Timer callback for HallOwnerChooseMoneyTypeDialog. When it fires, it closes the dialog with a
 * toast unless the dialog's gift list has reported a successful seed-count load.
 */
package com.belrafen.cinema.pad.view;

import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;

final class GiftsLoadTimeoutListener implements TimerUtil.IRxNext {
    final HallOwnerChooseMoneyTypeDialog dialog;

    GiftsLoadTimeoutListener(HallOwnerChooseMoneyTypeDialog hallOwnerChooseMoneyTypeDialog) {
        this.dialog = hallOwnerChooseMoneyTypeDialog;
    }

    @Override
    public final void doNext(long t) {
        GiftsListView gifView = this.dialog.gifView;
        if (!(gifView != null ? gifView.getGetSeedCountSuccess() : null)) {
            ToastUtil.showToast("加载失败请重试", 2000);
            // Dismissing here stops the dialog staying open with no gift data loaded.
            this.dialog.dismiss();
        }
    }
}
