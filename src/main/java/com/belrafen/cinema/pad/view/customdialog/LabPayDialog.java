/*
 * Runs a purchase dialog that offers two ways to buy a product: with money, through a QR code
 * panel, or with seeds the user already owns. initData must be called after the dialog is created,
 * because it writes prices into views built in onCreate. It also records the product code and seed
 * price for each payment type. While shown, the dialog takes over the global MQTT callback so that
 * pay-success and notice pushes reach it, and it hands the callback back in onStop. Order requests
 * go through RequestManager with callback objects that receive this dialog.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.entity.messagenotice.NoticeBean;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySeedPaySuccessResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedOrderRequestBody;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedProductEntity;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedProductResult;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaybackSpeedControlOrderBody;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 试验田购买弹窗
 */
public class LabPayDialog extends PumkinBaseDialog implements View.OnClickListener, MQTTClient.OnMQTTCallbackListener {

    /**
     * Codes that messageArrived posts to handler for a pay-success push or an unread-notice
     * update.
     */
    static final int MSG_PAY_SUCCESS = 0X2711;
    private static final int MSG_NOTICE_UPDATE = 0X2712;

    OnLabPayDialogListener listener;
    private Button payButton;
    /** 关闭按钮 */
    private ImageView closeButton;
    /** 钱支付 */
    private LinearLayout moneyPayLayout;
    /** 种子支付 */
    private LinearLayout seedPayLayout;
    /** 用户手机号 钱支*/
    private TextView moneyUserPhoneText;
    /** 用户手机号 */
    private TextView userPhoneText;
    /** 支付产品id */
    private String productCode;
    /** 支付金额 */
    private TextView moneyPriceText;
    private TextView seedPriceText;
    /** 我已拥有的种子 */
    private TextView seedNumText;
    /**
     * Picks which flow the pay button starts; money is the default until the seed tile is tapped.
     */
    private boolean isMoneyPay = true;

    /**
     * messageArrived only posts codes here instead of touching views itself.
     */
    Handler handler = new PayHandler(this);
    Context context;
    private boolean isLive;
    /**
     * Set by initData from the S-type product, and compared with the owned seed count when paying
     * with seeds.
     */
    private int seedPrice;
    private String goodsKey;
    /**
     * Taken from the R-type product and used when the paid money order is turned into a product
     * order.
     */
    private String moneyProductCode;
    private RelativeLayout contentLayout;
    private RelativeLayout qrLayout;
    private TextView qrPriceText;
    private ImageView moneyCloseButton;
    ImageView qrImage;
    private TextView payTipText;
    /** The MQTT listener this dialog replaced while shown; it gets the messages back on dismiss. */
    private MQTTClient.OnMQTTCallbackListener previousMqttListener;

    /**
     * Starts the money flow after the QR panel has been shown; the callback receives this dialog.
     */
    private void requestOrder() {
        RequestManager.get_order("", new LabGetOrderCallback(this));
    }

    public LabPayDialog(Context context) {
        super(context, R.style.setting_dialog_style);
        this.context = context;
    }

    public interface OnLabPayDialogListener {
        void onMoneyPay();
        void onSeedPay();
        void onPaySuccess(String orderNo);
    }

    /** 开始创建 种子兑换购买订单*/
    final void createSeedOrder() {
        // Builds a seed-paid order for the S product with the seed price sent as text, e.g. a
        // price of 30 is sent as "30", together with the goods key from initData.
        PlaySpeedOrderRequestBody playSpeedOrderRequestBody = new PlaySpeedOrderRequestBody();
        playSpeedOrderRequestBody.user_id = UserInfoGlobal.getInstance().getUserId() + "";
        playSpeedOrderRequestBody.package_key = "";
        playSpeedOrderRequestBody.product_code = productCode;
        playSpeedOrderRequestBody.product_price = seedPrice + "";//本次购买的产品的种子金额
        playSpeedOrderRequestBody.pay_type = "SEED";
        playSpeedOrderRequestBody.goods_key = goodsKey;
        RequestManager.create_playback_speed_orders("", playSpeedOrderRequestBody, new LabPlaySpeedOrderCallback(this));
    }

    /**
     * 初始化产品数据
     */
    public void initData(PlaySpeedProductResult result, String goodsKey, boolean isLive) {
        // A missing result, content list or goods key returns early and leaves every field and
        // price text untouched.
        if (result == null || result.content == null) {
            return;
        }
        if (TextUtils.isEmpty(goodsKey)) {
            return;
        }
        this.goodsKey = goodsKey;
        this.isLive = isLive;
        // Paid types are matched ignoring case; if several entries share a type the last one wins,
        // and entries of any other type are skipped.
        for (PlaySpeedProductEntity entity : result.content) {
            if (entity.goods_paid_type.equalsIgnoreCase("R")) {
                moneyProductCode = entity.product_code;
                moneyPriceText.setText(entity.product_price_desc);
                qrPriceText.setText(entity.product_price_desc);
            }
            if (entity.goods_paid_type.equalsIgnoreCase("S")) {
                seedPrice = entity.seed_price;
                productCode = entity.product_code;
                seedPriceText.setText(entity.product_price_desc);
            }
        }
        // Live purchases hide the pay tip, and nothing in this dialog shows it again.
        if (isLive) {
            payTipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void messageArrived(String msg) {
        BelrafenLogUtil.i("MQTTClient","LabPayDialog---messageArrived----" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The text is parsed twice: fastjson reads msg_type to pick a branch, then Gson maps the
        // whole text onto the matching bean.
        JSONObject jsonObject = JSON.parseObject(msg);
        String msg_type = jsonObject.getString("msg_type");
        BelrafenLogUtil.i("MQTTClient","LabPayDialog---JSONObject---msg_type----" + msg_type);
        if (msg_type.equalsIgnoreCase("message_notification")) {
            NoticeBean msgEntity = new Gson().fromJson(msg, NoticeBean.class);
            // Only notices with code "10" update the shared unread count in PumpkinGlobal before
            // the handler is told.
            if (msgEntity != null && msgEntity.content != null && msgEntity.msg_code.equals("10")) {
                int num = msgEntity.content.unread_message_number;
                PumpkinGlobal.getInstance().mNavigationTotalNum = num;
                BelrafenLogUtil.d("MainActivity","updateNotice----" + num);
                handler.sendEmptyMessage(MSG_NOTICE_UPDATE);
            }
        } else {
            // Any other msg_type is read as a payment result, and only pay_success is forwarded.
            PlaySeedPaySuccessResult result = new Gson().fromJson(msg, PlaySeedPaySuccessResult.class);
            if (result == null) {
                return;
            }
            BelrafenLogUtil.i("MQTTClient","LabPayDialog---result.msg_type----" + result.msg_type);
            if (result.msg_type.equalsIgnoreCase("pay_success")) {
                handler.sendEmptyMessage(MSG_PAY_SUCCESS);
            }
        }
    }


    @Override
    public void onClick(View v) {
        ConfirmDialog mConfirmDialog;
        // One listener serves all five registered views by id: the two payment tiles, the pay
        // button and the two close icons.
        switch (v.getId()) {
            case R.id.image_close_lab_pay:
                dismiss();
                break;
            case R.id.btn_lab_pay:// 支付
                if (isMoneyPay) {
                    qrLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    requestOrder();
                } else {
                    // The seed total in PumpkinAppGlobal decides the branch; with a price of 30,
                    // owning exactly 30 is enough.
                    if (seedPrice <= PumpkinAppGlobal.mSeedNum) {//种子数量够
                        int mLabSeedPayRes = R.string.lab_seed_pay;
                        if (isLive) {
                            mLabSeedPayRes = R.string.lab_live_broadcast_pay;
                        }
                        String mSeedPayMessage = PumpkinApplication.getInstance().getApplicationContext().getResources().getString(mLabSeedPayRes, seedPrice);
                        // The prompt text depends on the scene: live passes the fully formatted
                        // message, while other scenes pass only the price.
                        mConfirmDialog = new ConfirmDialog(context, R.string.lab_seed_pay, R.string.affirm, R.string.cancel);
                        mConfirmDialog.show();
                        mConfirmDialog.setShowTip();
                        if (isLive) {
                            mConfirmDialog.setContentTextSize(mSeedPayMessage, 15);
                        } else {
                            mConfirmDialog.setSeedPayContent(seedPrice + "", 15);
                        }
                        // The prompt's buttons are handled by LabPayRuleListener, which is given
                        // this dialog and the prompt.
                        mConfirmDialog.setClicklistener(new LabPayRuleListener(LabPayDialog.this, mConfirmDialog));
                    } else {
                        // Too few seeds opens a different prompt, handled by
                        // LabPayConfirmListener.
                        mConfirmDialog = new ConfirmDialog(context, R.string.lab_seed_no_enough, R.string.lab_get_seed, R.string.cancel);
                        mConfirmDialog.show();
                        mConfirmDialog.setShowTip();
                        mConfirmDialog.setContentTextSize("", 15);
                        mConfirmDialog.setClicklistener(new LabPayConfirmListener(LabPayDialog.this, mConfirmDialog));
                    }
                }
                break;
            case R.id.ll_money_pay:
                VCLogGlobal.getInstance().setActionLog("NG2");
                // The two tile cases mirror each other: each sets the mode, toggles the owned-seed
                // line and swaps the selected background.
                isMoneyPay = true;
                seedNumText.setVisibility(View.GONE);
                moneyPayLayout.setBackgroundResource(R.drawable.shape_lab_pay_selected_bg);
                seedPayLayout.setBackgroundResource(R.drawable.shape_color333333_2dp);
                break;
            case R.id.ll_seed_pay:
                VCLogGlobal.getInstance().setActionLog("NG3");
                isMoneyPay = false;
                seedNumText.setVisibility(View.VISIBLE);
                moneyPayLayout.setBackgroundResource(R.drawable.shape_color333333_2dp);
                seedPayLayout.setBackgroundResource(R.drawable.shape_lab_pay_selected_bg);
                break;
            // Closing the QR panel returns to the choice panel without dismissing the dialog.
            case R.id.image_close_lab_money_pay:
                qrLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Saves the current MQTT listener so onStop can put it back; with no client, the swap is
        // skipped.
        if (PumpkinGlobal.getInstance().mMQTT != null) {
            BelrafenLogUtil.i("MQTTClient","LabPayDialog---setOnMQTTCallbackListener----");
            previousMqttListener = PumpkinGlobal.getInstance().mMQTT.getOnMQTTCallbackListener();
            PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate has swapped; the != this check keeps the dialog
        // from saving itself as the listener to restore.
        if (PumpkinGlobal.getInstance().mMQTT != null && PumpkinGlobal.getInstance().mMQTT.getOnMQTTCallbackListener() != this) {
            previousMqttListener = PumpkinGlobal.getInstance().mMQTT.getOnMQTTCallbackListener();
            PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Restores only while this dialog is still the active listener, so a listener that other
        // code installed later is not overwritten.
        if (PumpkinGlobal.getInstance().mMQTT != null && PumpkinGlobal.getInstance().mMQTT.getOnMQTTCallbackListener() == this) {
            PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(previousMqttListener);
        }
        // Cleared so the next onStart saves a fresh previous listener.
        previousMqttListener = null;
    }

    public void setOnLabPayDialogListener(OnLabPayDialogListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lab_pay, null);
        setContentView(view);

        // The width is 700/1024 of the longer screen side; a 2048-pixel side gives 1400, the
        // square tiles 1400*180/700 = 360, and the window height 1400*456/700 = 912.
        int mWidth = ScreenUtils.getScreenWidth(context)*700/1024;
        if(ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)) {
            mWidth = ScreenUtils.getScreenHeight(context)*700/1024;
        }
        userPhoneText = (TextView) view.findViewById(R.id.tv_lab_user_phone);
        // The same phone text is reused on the QR panel below.
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        String userPhone = context.getResources().getString(R.string.current_user,userInfo.user_phone);
        userPhoneText.setText(userPhone);

        closeButton = (ImageView) view.findViewById(R.id.image_close_lab_pay);
        closeButton.setOnClickListener(this);

        payTipText = (TextView) view.findViewById(R.id.tv_lab_pay_tip);

        int mLayoutWidth = mWidth*180/700;
        int mLayoutHeight = mWidth*180/700;
        moneyPayLayout = (LinearLayout) view.findViewById(R.id.ll_money_pay);
        moneyPayLayout.setOnClickListener(this);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(mLayoutWidth, mLayoutHeight);
        moneyPayLayout.setLayoutParams(mLayoutParams);
        moneyPriceText = (TextView) view.findViewById(R.id.tv_money_pay_price);

        seedPayLayout = (LinearLayout) view.findViewById(R.id.ll_seed_pay);
        seedPayLayout.setOnClickListener(this);
        LinearLayout.LayoutParams mSeedLayoutParams = new LinearLayout.LayoutParams(mLayoutWidth, mLayoutHeight);
        mSeedLayoutParams.gravity = Gravity.CENTER;
        seedPayLayout.setLayoutParams(mSeedLayoutParams);
        seedPriceText = (TextView) view.findViewById(R.id.tv_seed_pay_price);
        seedNumText = (TextView) view.findViewById(R.id.tv_lab_seed_num);
        // The owned-seed count is read from PumpkinAppGlobal only when the view is built.
        String payContent = context.getResources().getString(R.string.lab_pay_content_seed,PumpkinAppGlobal.mSeedNum+"");
        seedNumText.setText(payContent);


        payButton = (Button) view.findViewById(R.id.btn_lab_pay);
        payButton.setOnClickListener(this);


        qrLayout = view.findViewById(R.id.rl_lab_qr);
        moneyUserPhoneText = (TextView) view.findViewById(R.id.tv_money_user_phone);
        moneyUserPhoneText.setText(userPhone);

        qrPriceText = view.findViewById(R.id.tv_lab_money_price);
        qrImage = view.findViewById(R.id.image_qr_lab_money);

        moneyCloseButton = (ImageView) view.findViewById(R.id.image_close_lab_money_pay);
        moneyCloseButton.setOnClickListener(this);

        contentLayout = view.findViewById(R.id.rl_lab_content);

        int mHeight = mWidth*456/700;

        // The window is sized and pinned to the bottom only after the content has been set.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = mWidth;
        lp.height = mHeight;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    /** 支付成功 生成订单*/
    final void createPlaybackControlOrder(String payOrderNo) {
        // Ties the paid money order number to the R product and the goods key, and reports to
        // LabOrderQrCallback.
        PlaybackSpeedControlOrderBody playbackSpeedControlOrderBody = new PlaybackSpeedControlOrderBody();
        playbackSpeedControlOrderBody.product_code = moneyProductCode;
        playbackSpeedControlOrderBody.pay_type = "";
        playbackSpeedControlOrderBody.order_no = payOrderNo;
        playbackSpeedControlOrderBody.user_id = UserInfoGlobal.getInstance().getUserId();
        playbackSpeedControlOrderBody.goods_key = goodsKey;
        RequestManager.create_playback_speed_control_order("",  playbackSpeedControlOrderBody, new LabOrderQrCallback(this));
    }

    /** 获取当前场景对应的业务类型*/
    final String getBusinessType() {
        // Depends only on the isLive flag from initData, so before initData runs it returns
        // "play_speed".
        String businessType;
        if (isLive) {
            businessType = "live";
        } else {
            businessType = "play_speed";
        }
        return businessType;
    }
}
