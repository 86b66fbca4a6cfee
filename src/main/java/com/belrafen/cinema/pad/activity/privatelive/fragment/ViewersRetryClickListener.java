/*
 * Retries loading the online viewer list for the fragment's channel. With no network it shows a
 * toast and stops; otherwise it logs an action, hides the empty and failure views, shows the
 * progress bar and asks the presenter for page 1.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.NetworkUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;

final class ViewersRetryClickListener implements View.OnClickListener {

    final ViewersListFragment fragment;

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils.isNetworkConnected(fragment.getContext())) {
            ToastUtil.showToast(R.string.no_net_tip, 2000);
            return;
        }
        // The action log entry is only written when a retry is actually sent.
        VCLogGlobal.getInstance().setActionLog("FYU47");
        fragment.emptyView.setVisibility(View.GONE);// 空视图隐藏
        fragment.loadingFailedLinear.setVisibility(View.GONE);// 失败视图隐藏
        fragment.loadingBar.setVisibility(View.VISIBLE);// 加载进度条视图
        fragment.pageIndex = 1;// 请求第一页

        // pageIndex is read back after the reset, so the presenter always receives 1 here.
        fragment.presenter.getOnlineUserList(fragment.channelId, fragment.pageIndex, 30);
    }

    ViewersRetryClickListener(ViewersListFragment fragment) {
        this.fragment = fragment;
    }
}
