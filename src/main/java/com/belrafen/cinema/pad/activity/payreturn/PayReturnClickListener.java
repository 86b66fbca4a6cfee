/*
 * On click, opens PayWebActivity with the stored payment page address when one is saved, then
 * finishes the return activity.
 */
package com.belrafen.cinema.pad.activity.payreturn;

import android.content.Intent;
import android.view.View;

import com.belrafen.cinema.pad.activity.web.PayWebActivity;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 充值支付完成以后 跳转页面的点击事件
 */
class PayReturnClickListener implements View.OnClickListener {

    final ReturnActivity activity;

    PayReturnClickListener(ReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, PayWebActivity.class);

        // The extra is added only when the preference lookup gives a non-null value; otherwise
        // PayWebActivity starts without it.
        String payH5Url = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
        if (payH5Url != null) {
            intent.putExtra("PAY_H5_URL", payH5Url);
        }
        // CLEAR_TOP reuses a PayWebActivity already in the task and closes the activities above
        // it, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
