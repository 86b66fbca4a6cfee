/*
 * Loads the next page of the equipment dialog's device list when its recycler view asks for more.
 * It shares the dialog's paging fields and its refresh and load-more flags with the refresh
 * listener. A page request starts only when no load or refresh is running, isLoadingMore is clear
 * and the network is usable.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class EquipmentLoadMoreListener implements OnLoadMoreListener {
    final CheckEquipmentsDialog dialog;

    EquipmentLoadMoreListener(CheckEquipmentsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadMore() {
        //获取当前底部视图的状态
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(dialog.recyclerView);
        //如果当前正在刷新数据或者状态为正在加载更多数据，不允许刷新数据，也不允许加载更多数据
        if (state == LoadingFooter.State.Loading
                || dialog.isRefreshing) {
            return;
        }
        // When isLoadingMore is set, no request is made and the footer is put in its end state;
        // the refresh listener clears this flag.
        if (!dialog.isLoadingMore) {
            if (NetworkUtil.isNetworkValidate(dialog.hostContext)) {
                //设置底部视图状态为正在加载中状态
                RecyclerViewStateUtils.setFooterViewState((Activity) dialog.hostContext,
                        dialog.recyclerView, (dialog.pageIndex + 1)* dialog.pageSize,
                        LoadingFooter.State.Loading, null);
                //请求下一页数据
                dialog.pageIndex++;
                dialog.loadEquipments(dialog.pageIndex, dialog.pageSize);
            } else {
                //若仍处于加载或刷新状态，结束刷新状态
                if (state == LoadingFooter.State.Loading || dialog.isRefreshing) {
                    dialog.isRefreshing = false;
                    //停止刷新状态
                    dialog.recyclerView.refreshComplete();
                    dialog.equipmentAdapter.notifyDataSetChanged();
                }
                // Without a network the footer is removed rather than left showing its loading
                // state.
                dialog.recyclerView.removeFooter();
                //给出网络错误提示
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        } else {
            //设置底部视图状态为没有更多数据
            RecyclerViewStateUtils.setFooterViewState((Activity) dialog.hostContext, dialog.recyclerView
                    , (dialog.pageIndex + 1)* dialog.pageSize, LoadingFooter.State.TheEnd, null);
        }


    }
}
