/*
 * Restarts the equipment list from the first page on pull-to-refresh, using the same flags and
 * page counter that the load-more listener reads on MySettingDialog.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class MySettingRefreshListener implements OnRefreshListener {
    final MySettingDialog settingDialog;

    MySettingRefreshListener(MySettingDialog settingDialog) {
        this.settingDialog = settingDialog;
    }

    @Override
    public void onRefresh() {
        // While a page load is running the refresh indicator is closed at once, so the two
        // requests never overlap.
        if (RecyclerViewStateUtils.getFooterViewState(settingDialog.equipmentsRecycler) == LoadingFooter.State.Loading || settingDialog.isRequestPending) {
            settingDialog.equipmentsRecycler.refreshComplete();
            return;
        }
        RecyclerViewStateUtils.setFooterViewState(settingDialog.equipmentsRecycler, LoadingFooter.State.Normal);
        if (NetworkUtil.isNetworkValidate(settingDialog.context)) {
            // Clearing isDataLoaded lets load-more fetch again after the list had ended. Setting
            // isRequestPending blocks load-more until this request ends, and paging restarts at 0.
            settingDialog.isDataLoaded = false;
            settingDialog.equipmentAdapter.notifyDataSetChanged();
            settingDialog.isRequestPending = true;
            settingDialog.equipmentPage = 0;
            settingDialog.loadEquipments(settingDialog.equipmentPage, settingDialog.pageSize);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            // Without a network the pull indicator still has to be closed here, or it would stay
            // open.
            settingDialog.equipmentsRecycler.refreshComplete();
        }
    }
}
