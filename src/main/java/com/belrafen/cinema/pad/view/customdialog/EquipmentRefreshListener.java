/*
 * Reloads the equipment dialog's device list from the first page on pull-to-refresh. It refuses
 * while a page load or refresh is already running, and it closes the refresh indicator itself
 * whenever it does not start a request.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class EquipmentRefreshListener implements OnRefreshListener {
    final CheckEquipmentsDialog dialog;

    EquipmentRefreshListener(CheckEquipmentsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        //如果RecyclerView当前不是正在加载数据的状态，才允许刷新
        if (RecyclerViewStateUtils.getFooterViewState(dialog.recyclerView) == LoadingFooter.State.Loading
                || dialog.isRefreshing) {
            // The indicator must still be closed here, or it would keep spinning after the refresh
            // is refused.
            dialog.recyclerView.refreshComplete();
            return;
        }
        //将底部视图状态切换为正常状态
        RecyclerViewStateUtils.setFooterViewState(dialog.recyclerView, LoadingFooter.State.Normal);
        //判断网络是否可用
        if (NetworkUtil.isNetworkValidate(dialog.hostContext)) {
            // Clearing isLoadingMore lets the load-more listener request pages again, and setting
            // pageIndex to 0 restarts paging from the first page.
            dialog.isLoadingMore = false;
            dialog.equipmentAdapter.notifyDataSetChanged();
            dialog.isRefreshing = true;
            dialog.pageIndex = 0;
            dialog.loadEquipments(dialog.pageIndex, dialog.pageSize);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            dialog.recyclerView.refreshComplete();
        }
    }
}
