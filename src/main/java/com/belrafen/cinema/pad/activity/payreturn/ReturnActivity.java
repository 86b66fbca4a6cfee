/*
 * Shows the outcome of a payment from the data URI the activity was opened with. Its query
 * parameters choose between a success view, which shows the paid amount and sets the global VIP
 * status, and a failure view. The confirm button and the back key both build the same
 * PayWebActivity intent, with the same extra and flag, then finish this page.
 */
package com.belrafen.cinema.pad.activity.payreturn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.web.PayWebActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

public class ReturnActivity extends PumpkinBaseActivity {

    private final static String TAG = ReturnActivity.class.getName();

    private TextView mTitleText, mTipText, mReminderText, mTotalFeeText;
    private ImageView mImageIcon;
    private Button mConfirmButton;

    /**
     * Builds the same intent as PayReturnClickListener's click, so back and the confirm button
     * leave the page the same way.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ReturnActivity.this, PayWebActivity.class);

        String payH5Url = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
        if (payH5Url != null) {
            intent.putExtra("PAY_H5_URL", payH5Url);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_retrun);

        /**
         * 获取页面组件
         */
        mTitleText = (TextView) findViewById(R.id.title_text);
        mImageIcon = (ImageView) findViewById(R.id.image_icon);
        mTipText = (TextView) findViewById(R.id.txt_tip);
        mReminderText = (TextView) findViewById(R.id.txt_reminder);
        mTotalFeeText = (TextView) findViewById(R.id.txt_total_fee);
        mConfirmButton = (Button) findViewById(R.id.btn_confirm);

        mTitleText.setText(R.string.pay_call_back);

        Intent intent = getIntent();
        intent.getScheme();
        String dataString = intent.getDataString();
        // Null when the activity was started without a URI, which sends it to the failure branch
        // below.
        Uri data = intent.getData();

        /**
         * 点击事件
         */
        mConfirmButton.setOnClickListener(new PayReturnClickListener(this));

        // Success needs is_success equal to T and trade_status equal to TRADE_FINISHED or
        // TRADE_SUCCESS; for example is_success=T&trade_status=TRADE_SUCCESS&total_fee=30.00 shows
        // ¥30.00, while is_success=F or any other status shows the failure view. Putting the
        // constants first keeps a missing parameter, which comes back as null, from throwing.
        if (data != null && "T".equals(data.getQueryParameter("is_success")) &&
                ("TRADE_FINISHED".equals(data.getQueryParameter("trade_status")) ||
                        "TRADE_SUCCESS".equals(data.getQueryParameter("trade_status")))) {

            String totalFee = data.getQueryParameter("total_fee");

            // Sets the shared global VIP status to 2 as soon as the returned parameters report
            // success.
            PumpkinGlobal.getInstance().vipStatus = 2;//设置VIP

            mImageIcon.setImageResource(R.mipmap.pay_success_icon);
            mTipText.setText(R.string.pay_success);
            mReminderText.setText("已完成签约并代扣 dataString=" + dataString);
            // A missing total_fee parameter gives null here, and string concatenation then shows
            // ¥null.
            mTotalFeeText.setText("¥" + totalFee);
            mReminderText.setVisibility(View.GONE);
            mTotalFeeText.setVisibility(View.VISIBLE);
        } else {
            mImageIcon.setImageResource(R.mipmap.pay_error_icon);
            mTipText.setText(R.string.pay_failed);
            // On failure both the reminder and the amount are hidden, leaving only the error icon
            // and the failure tip.
            mReminderText.setVisibility(View.GONE);
            mTotalFeeText.setVisibility(View.GONE);
        }
    }
}
