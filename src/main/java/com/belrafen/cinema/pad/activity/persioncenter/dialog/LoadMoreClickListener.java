/*
 * Handles a tap on the history list's load-more control. With a valid network it shows the loading
 * footer, advances the dialog's page index and requests that page at 30 rows; otherwise it shows a
 * three-second network toast.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.view.View;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class LoadMoreClickListener implements View.OnClickListener {
    final HistoryDialog dialog;

    LoadMoreClickListener(HistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkValidate(dialog.context)) {
            // This runs before page is incremented, so the count is 30 times the new page number;
            // for example, page 1 gives 60.
            RecyclerViewStateUtils.setFooterViewState(dialog.activity, dialog.recyclerView, 30 * (dialog.page + 1), LoadingFooter.State.Loading, null);
            dialog.page = dialog.page + 1;
            // The page size 30 must match the 30 used in the footer count above.
            dialog.requestPage(dialog.page, 30);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
        }
    }
}
