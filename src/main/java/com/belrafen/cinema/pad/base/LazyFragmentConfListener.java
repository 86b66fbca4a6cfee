/*
 * Connects the app-wide configuration request to a lazily loading fragment. On success the
 * fragment starts loading and is marked as having loaded. On failure a toast is shown and the mark
 * stays unset.
 */
package com.belrafen.cinema.pad.base;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

class LazyFragmentConfListener implements PumpkinAppGlobal.OnRequestConfDataListener {
    final PumpkinBaseLazyFragment fragment;

    LazyFragmentConfListener(PumpkinBaseLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetConfDataSuccess() {
        fragment.loadDataStart();
        // The flag is set only after loadDataStart returns, so it still reads false during that
        // call.
        fragment.mHaveLoadData = true;
    }

    @Override
    public void onGetConfDataFail() {
        ToastUtil.showToast(R.string.conf_data_fail_tip, 2000);
    }
}
