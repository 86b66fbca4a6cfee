/*
 * Switches RenewDialog to its payment-success view when message 1001 arrives; other message codes
 * are ignored. The renew content is hidden and the success layout slides in. The title, phone
 * number, VIP end date and success text are filled from the dialog's user info.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.belrafen.cinema.pad.R;

class RenewPaySuccessHandler extends Handler {
    final RenewDialog dialog;

    RenewPaySuccessHandler(RenewDialog renewDialog) {
        this.dialog = renewDialog;
    }

    @Override
    public void handleMessage(Message message) {
        RenewDialog renewDialog;
        String successText;
        super.handleMessage(message);
        if (message.what == 1001) {
            // Dropping any other queued 1001 messages stops the switch and its animation from
            // running again.
            this.dialog.handler.removeMessages(1001);
            // INVISIBLE rather than GONE keeps the renew content's layout space while the success
            // layout is shown.
            this.dialog.renewContent.setVisibility(View.INVISIBLE);
            this.dialog.paySuccessLayout.setVisibility(View.VISIBLE);
            this.dialog.paySuccessLayout.startAnimation(AnimationUtils.loadAnimation(this.dialog.hostContext, R.anim.popul_right_enter));
            this.dialog.titleText.setText(this.dialog.hostContext.getResources().getString(R.string.pay_success_title));
            this.dialog.leftImage.setVisibility(View.VISIBLE);
            this.dialog.payRecordText.setVisibility(View.GONE);
            this.dialog.payPhoneText.setText("会员账号：" + this.dialog.userInfo.user_phone);
            this.dialog.payVipDateText.setText("到期时间：" + this.dialog.userInfo.user_vip_end_date);
            // A payResultType of "apd_pay_success" selects one success text; any other value
            // selects the other.
            if (this.dialog.payResultType.equals("apd_pay_success")) {
                renewDialog = this.dialog;
                successText = "\u6781\u4eab\u4f1a\u5458\u652f\u4ed8\u6210\u529f";
            } else {
                renewDialog = this.dialog;
                successText = "\u4f1a\u5458\u652f\u4ed8\u6210\u529f";
            }
            renewDialog.paySuccessText.setText(successText);
        }
    }
}
