/*
 * Reacts to the app-wide configuration request on behalf of MineFragment: once configuration is
 * loaded it asks the presenter for the user's points, and on failure it shows a failure toast.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

class ConfDataListener implements PumpkinAppGlobal.OnRequestConfDataListener {

    final MineFragment outerFragment;

    ConfDataListener(MineFragment fragment){
        outerFragment = fragment;
    }

    @Override
    public void onGetConfDataSuccess() {
        // If the fragment has no presenter yet, the points request is skipped.
        if (outerFragment.presenter != null) {
            //配置数据获取成功后请求用户积分
            String href = "pumpkin://belrafen.cn/user";
            outerFragment.presenter.getUserPoints(href);
        }
    }

    @Override
    public void onGetConfDataFail() {

        ToastUtil.showToast(R.string.conf_data_fail_tip, 2000);
    }
}
