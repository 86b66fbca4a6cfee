/*
 * Calls onSetting on the adapter's listener, without any row position, when a privacy row's
 * setting area is clicked and a listener is set.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.view.View;

//设置-隐私设置：点击设置
class PrivacyRulesSettingClickListener implements View.OnClickListener {
    final PrivacyRulesAdapter adapter;

    PrivacyRulesSettingClickListener(PrivacyRulesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSetting();
        }
    }
}
