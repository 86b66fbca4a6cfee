package com.belrafen.cinema.pad.view.customdialog;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.equipmentmanager.AllEquipmentResult;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

import java.util.ArrayList;

class EquipmentListCallback extends ObserverCallback<AllEquipmentResult> {

       final CheckEquipmentsDialog dialog;

    EquipmentListCallback(CheckEquipmentsDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(AllEquipmentResult t) {
        // For an empty result on page 0 it shows a toast. For a later page it resets the footer.
        // In both cases a running refresh ends, and the count, tip and list stay unchanged.
        if (t == null || t.content == null || t.content.size() == 0) {
            if (dialog.pageIndex == 0) {
                ToastUtil.showToast(R.string.text_no_data, 2000);
            } else {
                dialog.isLoadingMore = true;
                RecyclerViewStateUtils.setFooterViewState(dialog.recyclerView, LoadingFooter.State.Normal);
                dialog.equipmentAdapter.notifyDataSetChanged();
            }
            if (dialog.isRefreshing) {
                dialog.isRefreshing = false;
                dialog.recyclerView.refreshComplete();
            }
            return;
        }
        // Without extended_content, the count, clean button, tip and main button are left as they
        // were.
        if (t != null && t.extended_content != null) {
            dialog.equipmentCount = t.extended_content.total_size;
            // INVISIBLE keeps the button's space in the layout.
            if(dialog.equipmentCount ==1){
                //如果仅剩1台设备的时候，隐藏清理按钮
                dialog.cleanEquipmentView.setVisibility(View.INVISIBLE);
            }else {
                dialog.cleanEquipmentView.setVisibility(View.VISIBLE);
            }
            String phone = "";
            UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                phone = userInfo.user_phone;
            }
            // The arguments are the device limit, the user's phone and the device count. The phone
            // is empty when there is no user info.
            String tip = dialog.hostContext.getResources().getString(R.string.equipment_tip, "" + PumpkinAppGlobal.limit_device, phone, "" + dialog.equipmentCount);
            dialog.equipmentTipView.setText(tip);
            // The button's background must be a GradientDrawable, or the cast throws.
            if (dialog.equipmentCount <= PumpkinAppGlobal.limit_device) {
                //展示设备小于最大限制
                dialog.removeEquipmentButton.setText(dialog.hostContext.getResources().getString(R.string.jump_home));
                GradientDrawable homeDrawable = (GradientDrawable) dialog.removeEquipmentButton.getBackground();
                homeDrawable.setColor(dialog.hostContext.getResources().getColor(R.color.color_ffbf5b));
                dialog.removeEquipmentButton.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_222222));
            } else {
                //展示设备大于最大限制
                int needRemoveCount = dialog.equipmentCount - PumpkinAppGlobal.limit_device;
                dialog.needRemoveCount = needRemoveCount;
                dialog.customerServiceUrl = dialog.hostContext.getResources().getString(R.string.need_remove_num_tip, "" + needRemoveCount);
                dialog.removeEquipmentButton.setText(dialog.customerServiceUrl);
                GradientDrawable removeDrawable = (GradientDrawable) dialog.removeEquipmentButton.getBackground();
                removeDrawable.setColor(dialog.hostContext.getResources().getColor(R.color.color_2c2c2c));
                dialog.removeEquipmentButton.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_ffbf5b));
            }
        }
        // Holds this page only until the adapter has taken it; below it is set to every row shown.
        dialog.equipmentList = t.content;
        //如果是第一页的话，直接赋值，
        if (dialog.pageIndex == 0) {
            dialog.equipmentAdapter.cleanData();
            dialog.equipmentAdapter.setDataList(dialog.equipmentList);
        } else {
            //如果是刷新的话，先清空原有的数据，
            if (dialog.isRefreshing) {
                dialog.equipmentAdapter.clear();
            }
            //如果当前列表不为空，后续加载数据
            if (dialog.equipmentList != null && dialog.equipmentList.size() > 0) {
                dialog.equipmentAdapter.addAll(dialog.equipmentList);
            }
        }
        // equipmentList holds every row the adapter shows, not only this page, so a delete removes
        // the same position from both and the count and clear-all cover every loaded page.
        dialog.equipmentList = new ArrayList<>(dialog.equipmentAdapter.getDataList());
        if (dialog.isRefreshing) {
            //结束刷新
            dialog.isRefreshing = false;
            dialog.recyclerView.refreshComplete();
        }
        RecyclerViewStateUtils.setFooterViewState(dialog.recyclerView, LoadingFooter.State.Normal);
    }

    /**
     * Failures end a running refresh, step back the page index of a failed load-more and reset the footer state.
     */
    @Override
    public void onFailed(String msg) {
        if (dialog.isRefreshing) {
            dialog.isRefreshing = false;
            dialog.recyclerView.refreshComplete();
        } else if (dialog.pageIndex > 0) {
            dialog.pageIndex--;
        }
        RecyclerViewStateUtils.setFooterViewState(dialog.recyclerView, LoadingFooter.State.Normal);
    }
}
