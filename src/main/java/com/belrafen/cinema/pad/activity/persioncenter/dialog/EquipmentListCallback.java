package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.equipmentmanager.AllEquipmentResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

import java.util.ArrayList;

class EquipmentListCallback extends ObserverCallback<AllEquipmentResult> {
    final MySettingDialog dialog;

    EquipmentListCallback(MySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(AllEquipmentResult t) {
        // Only a non-empty page is applied; a null or empty result falls through to the checks
        // below.
        if (t != null && t.content != null && t.content.size() != 0) {
            this.dialog.equipmentList = t.content;
            // Page 0 replaces the adapter's contents. Later pages append, but a pending
            // pull-to-refresh clears the adapter first.
            if (this.dialog.equipmentPage == 0) {
                this.dialog.equipmentAdapter.cleanData();
                this.dialog.equipmentAdapter.setDataList(this.dialog.equipmentList);
            } else {
                if (this.dialog.isRequestPending) {
                    this.dialog.equipmentAdapter.clear();
                }
                if (this.dialog.equipmentList != null && this.dialog.equipmentList.size() > 0) {
                    this.dialog.equipmentAdapter.addAll(this.dialog.equipmentList);
                }
            }
            // equipmentList then holds every row the adapter shows, not only this page, so a
            // delete removes the same position from both.
            this.dialog.equipmentList = new ArrayList<>(this.dialog.equipmentAdapter.getDataList());
            // The refresh indicator is stopped only after the data has been applied.
            if (this.dialog.isRequestPending) {
                this.dialog.isRequestPending = false;
                this.dialog.equipmentsRecycler.refreshComplete();
            }
            RecyclerViewStateUtils.setFooterViewState(this.dialog.equipmentsRecycler, LoadingFooter.State.Normal);
            return;
        }
        // An empty first page shows a toast and ends a pending refresh; the footer and
        // isDataLoaded are left unchanged.
        if (this.dialog.equipmentPage == 0) {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            if (this.dialog.isRequestPending) {
                this.dialog.isRequestPending = false;
                this.dialog.equipmentsRecycler.refreshComplete();
            }
            return;
        }
        // An empty later page marks the end of the data.
        this.dialog.isDataLoaded = true;
        RecyclerViewStateUtils.setFooterViewState(this.dialog.equipmentsRecycler, LoadingFooter.State.Normal);
        this.dialog.equipmentAdapter.notifyDataSetChanged();
    }

    /**
     * Failures end a pending refresh, step back the page index of a failed load-more and return
     * the footer to its normal state.
     */
    @Override
    public void onFailed(String error) {
        if (this.dialog.isRequestPending) {
            this.dialog.isRequestPending = false;
            this.dialog.equipmentsRecycler.refreshComplete();
        } else if (this.dialog.equipmentPage > 0) {
            this.dialog.equipmentPage--;
        }
        RecyclerViewStateUtils.setFooterViewState(this.dialog.equipmentsRecycler, LoadingFooter.State.Normal);
    }
}
