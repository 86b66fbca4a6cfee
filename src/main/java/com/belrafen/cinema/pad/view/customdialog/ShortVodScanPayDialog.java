/*
 * Shows a pay-per-view QR code for a short video and closes itself when a payment-success message
 * arrives over MQTT. The constructor builds and sizes the views at once, registers this dialog as
 * the global MQTT client's callback listener, then requests the QR code. The response is handled
 * by a ShortVodQrCodeCallback bound to this dialog, and showQrCode renders a bitmap from it.
 * messageArrived dismisses the dialog and reports onPay(true) to the listener given through
 * setOnVodScanPayListener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.vodpay.VodPayQRCodeResult;
import com.belrafen.cinema.pad.entity.vodpay.VodScanPayMQTTMessageEntity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.GenerateQrCodeUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 短片付费 订购
 * 弹出的收费二维码
 */
public class ShortVodScanPayDialog extends Dialog implements MQTTClient.OnMQTTCallbackListener {
    private static final String TAG = "ShortVodScanPayDialog";
    private Context context;
    private String videoName;
    private String payDate;
    /**
     * Price in hundredths of the display unit; initViews divides it by 100 before showing it.
     */
    private int price;
    /**
     * Receives onPay(true) on payment success; while it is null, success messages are ignored and
     * the dialog stays open.
     */
    OnVodScanPayListener payListener;

    /**
     * 二维码图片
     */
    private ImageView qrImageView;
    /**
     * 视频名称
     */
    private TextView videoNameText;
    /**
     * 支付的日期
     */
    private TextView payDateText;
    /**
     * 支付的价格
     */
    private TextView priceText;

    public ShortVodScanPayDialog(@NonNull Context context, String videoName, String payDate, int price, String scheme_code, String scheme_id, int payType) {
        super(context, R.style.dialog_activity_style);
        this.context = context;
        this.videoName = videoName;
        this.payDate = payDate;
        this.price = price;
        // Views are built here rather than in onCreate, so the text and image fields exist before
        // the QR code request below can answer.
        initViews();
        // Registration is skipped when no MQTT client exists, and then no payment message reaches
        // this dialog.
        if (PumpkinGlobal.getInstance().mMQTT != null) {
            PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(this);
        }
        //获取二维码的信息
        requestPayQrCode(scheme_code, scheme_id, payType);
    }

    @Override
    public void messageArrived(String message) {
        com.belrafen.cinema.pad.utils.Log.e("MQTTClient", "---messageArrived-----message----" + message);
        // Parses the JSON message and acts only when msg_type is movie_pay_success and
        // content.pay_status is success; any other message, or one missing either field, is
        // dropped.
        if (!TextUtils.isEmpty(message)) {
            VodScanPayMQTTMessageEntity mqttMessageEntity = new Gson().fromJson(message, VodScanPayMQTTMessageEntity.class);
            if (mqttMessageEntity != null && !TextUtils.isEmpty(mqttMessageEntity.msg_type)) {
                VodScanPayMQTTMessageEntity.VodScanPayMQTTMessageInfo messageInfo = mqttMessageEntity.content;
                if (messageInfo != null && !TextUtils.isEmpty(messageInfo.pay_status)) {
                    if (mqttMessageEntity.msg_type.equals("movie_pay_success") && mqttMessageEntity.content.pay_status.equals("success")) {
                        if (payListener != null) {
                            // Dismisses before calling the listener, so the dialog is already
                            // closing when the caller reacts to the payment.
                            dismiss();
                            payListener.onPay(true);
                        }
                    }
                }
            }
        }
    }

    public void setOnVodScanPayListener(OnVodScanPayListener payListener) {
        com.belrafen.cinema.pad.utils.Log.e(TAG, "setOnVodScanPayListener");
        this.payListener = payListener;
    }


    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_vod_scan_pay, null);
        //设置指定的View
        setContentView(contentView);
        //短片的名称
        videoNameText = contentView.findViewById(R.id.txt_vod_scan_pay_name);
        String videoN = context.getResources().getString(R.string.vod_scan_pay_video_name, "" + videoName);
        videoNameText.setText(videoN);
        RelativeLayout.LayoutParams videoNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Margins scale from a 1536-pixel reference on the shorter screen side: a 1920x1200
        // landscape screen gives 1200*104/1536 = 81 px, and a portrait screen uses its width
        // instead.
        int videoNameTop = ScreenUtils.getScreenHeight(context) * 104 / 1536;
        if (ScreenUtils.getScreenHeight(context) > ScreenUtils.getScreenWidth(context)) {
            videoNameTop = ScreenUtils.getScreenWidth(context) * 104 / 1536;
        }
        videoNameParams.topMargin = videoNameTop;
        videoNameText.setLayoutParams(videoNameParams);
        //支付日期的位置
        payDateText = contentView.findViewById(R.id.txt_vod_scan_pay_content);
        String dateString = context.getResources().getString(R.string.vod_pay_content_date, "" + payDate);
        payDateText.setText(dateString);
        RelativeLayout.LayoutParams payDateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        payDateParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        payDateParams.addRule(RelativeLayout.BELOW, R.id.txt_vod_scan_pay_name);
        int payDateTop = ScreenUtils.getScreenHeight(context) * 48 / 1536;
        if (ScreenUtils.getScreenHeight(context) > ScreenUtils.getScreenWidth(context)) {
            payDateTop = ScreenUtils.getScreenWidth(context) * 48 / 1536;
        }
        payDateParams.topMargin = payDateTop;
        payDateText.setLayoutParams(payDateParams);
        //支付金额的位置
        priceText = contentView.findViewById(R.id.txt_vod_scan_pay_content_price);
        // Locale.ROOT keeps a dot as the decimal separator so Double.parseDouble can read the
        // formatted text back. For 990 the steps give "990.00", then 990.0, then 9.9, and the
        // shown string is "9.9" because a double prints without trailing zeros.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        double p = Double.parseDouble(decimalFormat.format(price));
        p = p / 100;
        // This local shadows the price field, which keeps the raw value.
        String price = context.getResources().getString(R.string.vod_pay_video_price, "" + p);
        priceText.setText(price);
        // 二维码
        RelativeLayout qrLayout = contentView.findViewById(R.id.layout_vod_scan_pay_qr);
        // The QR box is 560/1536 of the shorter side, so a 1536 px side gives a 560x560 box.
        int qr = ScreenUtils.getScreenHeight(context) * 560 / 1536;
        if (ScreenUtils.getScreenHeight(context) > ScreenUtils.getScreenWidth(context)) {
            qr = ScreenUtils.getScreenWidth(context) * 560 / 1536;
        }
        RelativeLayout.LayoutParams qrParams = new RelativeLayout.LayoutParams(qr, qr);
        qrParams.topMargin = payDateTop;
        int qrMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_16);
        // setMargins sets all four margins, so the top margin becomes base_dimen_16 and replaces
        // the payDateTop value set just above.
        qrParams.setMargins(qrMargin, qrMargin, qrMargin, qrMargin);
        qrParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        qrParams.addRule(RelativeLayout.BELOW, R.id.txt_vod_scan_pay_content_price);
        qrLayout.setLayoutParams(qrParams);
        qrImageView = contentView.findViewById(R.id.img_vod_scan_pay_qr);
        //右上角的关闭按钮
        ImageView closeImage = contentView.findViewById(R.id.image_close_renew);
        closeImage.setOnClickListener(new ShortVodScanPayCloseListener(this));
        //支付的提示语言
        TextView payTypeTip = contentView.findViewById(R.id.text_pay_type_tip);
        RelativeLayout.LayoutParams payTypeTipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        payTypeTipParams.addRule(RelativeLayout.BELOW, R.id.layout_vod_scan_pay_qr);
        payTypeTipParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        payTypeTipParams.topMargin = payDateTop;
        payTypeTip.setLayoutParams(payTypeTipParams);

        //window 小于的尺寸
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Window height is 1128/1536 of the shorter side, which is 1128 px on a 1536-high
        // landscape screen; the width is not changed here.
        int height = d.heightPixels * 1128 / 1536;
        if (d.heightPixels > d.widthPixels) {
            height = d.widthPixels * 1128 / 1536;
        }
        lp.height = height;
        dialogWindow.setAttributes(lp);

    }

    /**
     * 获取支付的二维码信息
     */
    private void requestPayQrCode(String scheme_code, String scheme_id, int payType) {
        // The response goes to a ShortVodQrCodeCallback that holds this dialog.
        RequestManager.get_tpaid_qr_code("app://vod.example/source/vodpreview", scheme_code, scheme_id, payType, new ShortVodQrCodeCallback(this));
    }

    /**
     * 将二维码的信息填充
     */
    final void showQrCode(VodPayQRCodeResult qrCodeEntity) {
        // Needs a non-empty tpaid_qr_code; otherwise the image view is left unchanged.
        if (qrCodeEntity != null && qrCodeEntity.content != null && !TextUtils.isEmpty(qrCodeEntity.content.tpaid_qr_code)) {
            int width = qrImageView.getWidth();
            int height = qrImageView.getHeight();
            if (!TextUtils.isEmpty(qrCodeEntity.content.tpaid_qr_code)) {
                // The returned string may hold <width> and <height> placeholders, which are filled
                // with the image view's current pixel size. The bitmap is then encoded at that
                // same size, so this relies on the view having been laid out.
                String qrUrl = qrCodeEntity.content.tpaid_qr_code.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                com.belrafen.cinema.pad.utils.Log.e(TAG, "url---" + qrUrl);
                Bitmap bitmap = GenerateQrCodeUtil.createQRImage(qrUrl, width, height);
                qrImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 支付的回调
     */
    public interface OnVodScanPayListener {
        /**
         * This class calls it only with true, after a success message.
         */
        void onPay(boolean isContinueWatch);
    }
}
