/*
 * Applies a result code reported by the pay page. Codes 1 and 2 both promote the cached VIP status
 * to 2. After that, 1 reloads the page, while 2 shows a success toast, goes back and reloads 1500
 * ms later through ReloadWebTask. Any other code changes nothing.
 */
package com.belrafen.cinema.pad.activity.web;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

class PayResultTask implements Runnable {
    final PayWebActivity.PayJsBridge bridge;
    final String resultCode;

    PayResultTask(PayWebActivity.PayJsBridge bridge, String resultCode) {
        this.bridge = bridge;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // resultCode must not be null, because equals is called on it.
        if (resultCode.equals("1")) {
            String phone = LoginUserManager.getInstance().getUserInfo().user_phone_noscreat;
            // The guard makes the status change, log flush and common log happen only on the first
            // success; a repeated result only reloads.
            if (PumpkinGlobal.getInstance().vipStatus != 2) {
                PumpkinGlobal.getInstance().vipStatus = 2;
                VCLogGlobal.getInstance().checkAndSend(true);
                PumpkinGlobal.getInstance().setCommonLog(2, phone);
            }
            bridge.payWebActivity.webView.reload();
        } else if (resultCode.equals("0")) {

        } else if (resultCode.equals("2")) {
            String phone = LoginUserManager.getInstance().getUserInfo().user_phone_noscreat;
            if (PumpkinGlobal.getInstance().vipStatus != 2) {
                PumpkinGlobal.getInstance().vipStatus = 2;
                VCLogGlobal.getInstance().checkAndSend(true);
                PumpkinGlobal.getInstance().setCommonLog(2, phone);
            }
            ToastUtil.showToast(R.string.redeem_success, 2000);
            bridge.payWebActivity.webView.goBack();
            // The reload runs 1500 ms after goBack, so it reloads whichever page is current by
            // then.
            bridge.payWebActivity.handler.postDelayed(new ReloadWebTask(this), 1500);
        } else if (resultCode.equals("-1")) {

        }
    }
}
