/*
 * Receives the row count from a LitePal update or delete for MySettingDialog and writes it to the
 * error log under the MySettingDialog tag.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

class RowsAffectedLogCallback implements UpdateOrDeleteCallback {
    final MySettingDialog dialog;

    RowsAffectedLogCallback(MySettingDialog mySettingDialog) {
        this.dialog = mySettingDialog;
    }

    @Override
    public void onFinish(int rowsAffected) {
        BelrafenLogUtil.e("MySettingDialog", "rowsAffected:" + rowsAffected);
    }
}
