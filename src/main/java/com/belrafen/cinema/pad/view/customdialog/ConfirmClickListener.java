/*
 * Handles clicks on the report confirm button, which ReportReasonCheckedListener attaches once a
 * reason is picked. It checks the network first, and only then logs action FY9 and asks the share
 * dialog to send the report.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.NetworkUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.base.BaseApplication;

/*
 * 点击确认按钮，提交举报
 */
final class ConfirmClickListener  implements View.OnClickListener{
    final ReportReasonCheckedListener checkedListener;
    ConfirmClickListener(ReportReasonCheckedListener outter){
        checkedListener = outter;
    }
    /*
     * 点击确认按钮，提交举报
     */
    @Override
    public final void onClick(View paramView) {
        // With no connection a toast shows for 3000 ms and nothing is logged or sent.
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getContext())) {
            ToastUtil.showToast(com.belrafen.cinema.pad.R.string.text_no_network, 3000);
            return;
        } else {

            VCLogGlobal.getInstance().setActionLog("FY9");
            checkedListener.dialog.reportChannel();
        }
    }
}
