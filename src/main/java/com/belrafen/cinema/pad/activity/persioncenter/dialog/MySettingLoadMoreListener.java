/*
 * Loads the next page of equipment when the list reaches its end, using the page counter and flags
 * kept on the shared MySettingDialog, which the refresh listener also changes. A request already
 * in flight or a footer already loading stops a second request. Once isDataLoaded is set, the
 * footer shows its end state and nothing is fetched. With no network the footer is removed and a
 * toast is shown.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.app.Activity;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class MySettingLoadMoreListener implements OnLoadMoreListener {
    final MySettingDialog settingDialog;

    MySettingLoadMoreListener(MySettingDialog settingDialog) {
        this.settingDialog = settingDialog;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(settingDialog.equipmentsRecycler);
        // Without this guard an overlapping call would advance equipmentPage twice and skip a
        // page.
        if (state == LoadingFooter.State.Loading || settingDialog.isRequestPending) {
            return;
        }
        if (!settingDialog.isDataLoaded) {
            if (NetworkUtil.isNetworkValidate(settingDialog.context)) {
                // The footer switches to loading before the counter moves. The value passed is
                // (equipmentPage + 1) * pageSize, for example 30 for page 2 with a pageSize of 10.
                RecyclerViewStateUtils.setFooterViewState((Activity) settingDialog.context, settingDialog.equipmentsRecycler, (settingDialog.equipmentPage + 1) * settingDialog.pageSize, LoadingFooter.State.Loading, null);
                settingDialog.equipmentPage += 1;
                settingDialog.loadEquipments(settingDialog.equipmentPage, settingDialog.pageSize);
            } else {
                if (state == LoadingFooter.State.Loading || settingDialog.isRequestPending) {
                    settingDialog.isRequestPending = false;
                    settingDialog.equipmentsRecycler.refreshComplete();
                    settingDialog.equipmentAdapter.notifyDataSetChanged();
                }
                settingDialog.equipmentsRecycler.removeFooter();
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        } else {
            // isDataLoaded means no further pages exist, so the footer only shows the end state
            // and no request is made.
            RecyclerViewStateUtils.setFooterViewState((Activity) settingDialog.context, settingDialog.equipmentsRecycler, (settingDialog.equipmentPage + 1) * settingDialog.pageSize, LoadingFooter.State.TheEnd, null);
        }
    }
}
