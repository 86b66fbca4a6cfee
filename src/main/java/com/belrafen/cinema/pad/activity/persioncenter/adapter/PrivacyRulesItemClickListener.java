/*
 * Click handler for a privacy row's description: it passes the row position fixed at bind time to
 * the adapter's listener, and does nothing when no listener is set.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.view.View;

//设置-隐私设置：点击跳转到相关的隐私策略界面
class PrivacyRulesItemClickListener implements View.OnClickListener {
    final PrivacyRulesAdapter adapter;

    final int position;

    PrivacyRulesItemClickListener(PrivacyRulesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onRules(position);
        }
    }
}
