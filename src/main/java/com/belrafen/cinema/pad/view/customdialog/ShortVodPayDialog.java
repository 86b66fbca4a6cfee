/*
 * Asks the user how to pay for a short video, either from a seed balance or with money. The
 * constructor only stores values; onCreate builds the view, and onClick routes taps on the close
 * image, the money button and the continue button. When seedCost exceeds userSeed, the texts say
 * the balance is short and continue opens a rules web page. Otherwise continue sends a SEED
 * exchange order through a callback object built with this dialog. The money button reports
 * onDismissed(false) and, unless hideMoneyPay is set, opens a scan-pay dialog.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.web.WebViewDialog;
import com.belrafen.cinema.pad.entity.vodpay.UserExchangeEntity;
import com.belrafen.cinema.pad.entity.vodpay.UserExchangeResult;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ForbidRepetitionClickUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ShortVodPayDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; every use below checks it for null first.
     */
    OnSeedPaySuccessedListener seedPayListener;
    private Context context;
    private String contentText;
    private String userSeed;
    private String videoName;
    private String seedCost;
    private String productCode;
    private String goodsKey;
    private int priceFen;
    private String extraInfo;
    private int payType;
    private boolean hideMoneyPay;
    private String videoId;
    private String logPage;


    public ShortVodPayDialog(@NonNull Context context,
                             String content,String userSeed, String videoName, String seedCost,
                             String productCode, String goodsKey,
                             int priceFen, String extraInfo,
                             int payType, boolean hideMoneyPay, String logPage) {
        super(context, R.style.dialog_activity_style);
        this.context = context;
        this.contentText = content;
        this.videoId = videoId;
        this.videoName = videoName;
        this.seedCost = seedCost;
        this.productCode = productCode;
        this.goodsKey = goodsKey;
        this.userSeed = userSeed;
        this.priceFen = priceFen;
        this.extraInfo = extraInfo;
        this.payType = payType;
        this.hideMoneyPay = hideMoneyPay;
        this.logPage = logPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void setOnSeedPaySuccessedListener(OnSeedPaySuccessedListener listener){
        this.seedPayListener = listener;
    }

    public interface OnSeedPaySuccessedListener{
        void onSuccessed();
        void onDismissed(boolean isShowLoginPassDialog);
    }

    private void initView(){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_short_vod_pay,null);
        setContentView(view);

//        视频名字-
        TextView mPayVideoName = view.findViewById(R.id.txt_vod_pay_name);
        String videoNameText = context.getResources().getString(R.string.vod_pay_video_name,videoName+"");
        mPayVideoName.setText(videoNameText);

        //视频提示
        TextView mTxtVodContent = view.findViewById(R.id.txt_vod_pay_content);
        TextView mPayVideoContent = view.findViewById(R.id.txt_vod_pay_content_seed);
        TextView payVideoContinue = view.findViewById(R.id.txt_vod_pay_continue);
        payVideoContinue.setOnClickListener(this);

        // seedCost and userSeed must be decimal integer strings, since Integer.valueOf throws
        // NumberFormatException otherwise. For example, cost "30" with balance "12" takes this
        // not-enough branch.
        if (Integer.valueOf(seedCost) > Integer.valueOf(userSeed)) {

            String enoughSeedPay = context.getResources().getString(R.string.not_enough_seed_content,seedCost + "");
            SpannableString spannableString = new SpannableString(enoughSeedPay);
            ColorStateList colorStateList = ColorStateList.valueOf(0xffdbb272);

            TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(null, 0, 0, colorStateList, null);
            // Colours seedCost.length() characters starting at index 5, relying on where the
            // formatted string places the cost. Cost "30" gives the range 5 to 7, end exclusive.
            spannableString.setSpan(appearanceSpan, 5, seedCost.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtVodContent.setText(spannableString);

            String enoughSeedPayTip = context.getResources().getString(R.string.not_enough_seed_content_tip);
            mPayVideoContent.setText(enoughSeedPayTip);

            String noSeedPay = context.getResources().getString(R.string.vod_play_complete_no_seed_pay);
            payVideoContinue.setText(noSeedPay);
        } else {
            mTxtVodContent.setText(contentText);

            // This local shadows the contentText field, so the field still holds the constructor's
            // content that is later passed to ShortVodScanPayDialog.
            String contentText = context.getResources().getString(R.string.vod_pay_content_seed,userSeed);
            String contentUseSeedText = context.getResources().getString(R.string.vod_pay_content_cost_seed,seedCost);

            ColorStateList colorStateList = ColorStateList.valueOf(0xffdbb272);
            SpannableString spannableString = new SpannableString(contentText);
            TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(null, 0, 0, colorStateList, null);
            // Colours from index 6 up to, but not including, the last character of the balance
            // text.
            spannableString.setSpan(appearanceSpan, 6, contentText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPayVideoContent.setText(spannableString);

            TextView mPayVideoContentUseSeed = view.findViewById(R.id.txt_vod_pay_content_cost_seed);

            if (!TextUtils.isEmpty(contentUseSeedText) && !TextUtils.isEmpty(seedCost)) {
                SpannableString contentUseSeedString = new SpannableString(contentUseSeedText);
                TextAppearanceSpan contentUseSeedSpan = new TextAppearanceSpan(null, 0, 0, colorStateList, null);
                // Highlights the cost digits taken to sit just before the last four characters. A
                // 20-character text with cost "15" is coloured from 14 to 16.
                contentUseSeedString.setSpan(contentUseSeedSpan, contentUseSeedText.length() -4 - seedCost.length()
                        , contentUseSeedText.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mPayVideoContentUseSeed.setText(contentUseSeedString);
            }

            String noSeedPay = context.getResources().getString(R.string.s_vod_play_btn);
            payVideoContinue.setText(noSeedPay);
        }

//        花钱购买
        TextView payMoney = view.findViewById(R.id.txt_vod_pay_cancel);

        // When money payment is hidden, this button only reads as cancel.
        if (hideMoneyPay) {
            String noMoneyPay = context.getResources().getString(R.string.cacel);
            payMoney.setText(noMoneyPay);
        } else {

            // Locale.ROOT keeps '.' as the decimal separator, so parseDouble can read the text
            // back. For example, 990 fen formats as "990.00", parses to 990.0 and shows as 9.9
            // yuan.
            DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            double roundedFen=Double.parseDouble(df.format(priceFen));
            double priceYuan = roundedFen/100;

            String payMoneyTip = context.getResources().getString(R.string.vod_play_complete_money_pay_tip_content,priceYuan + "");
            payMoney.setText(payMoneyTip);
        }
        payMoney.setOnClickListener(this);

        ImageView payVodClose = view.findViewById(R.id.image_close_dialog_vod);
        payVodClose.setOnClickListener(this);

        //调整dialog大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int axis = d.widthPixels;
        // One third of the longer screen side: 1920x1080 gives 640 pixels, and the same in
        // portrait.
        int size = axis/3;
        if(d.heightPixels > axis){
            axis = d.heightPixels;
            size = axis/3;
        }
        lp.width = size;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {

        // Only the close image dismisses. The money and continue buttons leave this dialog open.
        switch (view.getId()) {
            case R.id.image_close_dialog_vod:
                dismiss();
                break;
            case R.id.txt_vod_pay_cancel:

                // The listener gets onDismissed(false) on every tap of this button, before the
                // hideMoneyPay and repeat-click checks, even though the dialog itself stays open.
                if(seedPayListener != null){
                    seedPayListener.onDismissed(false);
                }

                if (hideMoneyPay) {
                    break;
                }
                // When forbidRepetitionClick returns false, the tap is dropped without logging or
                // opening anything.
                if (!ForbidRepetitionClickUtil.forbidRepetitionClick()) {
                    break;
                }

                //日志上报
                if (Integer.valueOf(seedCost) > Integer.valueOf(userSeed)) {
                    // Logs one of two action codes under logPage, chosen by whether seedCost
                    // exceeds userSeed.
                    VCLogGlobal.getInstance().setActionLog("B47", logPage);
                }else {
                    VCLogGlobal.getInstance().setActionLog("B48", logPage);
                }

                ShortVodScanPayDialog dialog = new ShortVodScanPayDialog(context,videoName, contentText, priceFen, goodsKey, extraInfo, payType);
                // The scan-pay result listener object is built around this dialog.
                dialog.setOnVodScanPayListener(new ShortVodPayResultListener(this));
                dialog.show();

                break;
            case R.id.txt_vod_pay_continue:
                if (!ForbidRepetitionClickUtil.forbidRepetitionClick()) {
                    break;
                }
                // Short of seeds: continue opens the rules page whose URL is stored under a fixed
                // SPUtils key, and the break skips creating an order.
                if (Integer.valueOf(seedCost) > Integer.valueOf(userSeed)) {
                    VCLogGlobal.getInstance().setActionLog("B41", logPage);

                    String url = SPUtils.getInstance().getString("PAD_SEED_RULE_URLPAD");


                        WebViewDialog seedRuleDialog = new WebViewDialog(context,url,1016,1200, true);

                    seedRuleDialog.isShowLeftText(false);
                    seedRuleDialog.hideLeftButton();
                    seedRuleDialog.show();
                    break;
                }
                // Enough seeds: the action is logged and the exchange order is sent, and this
                // dialog is not dismissed here.
                VCLogGlobal.getInstance().setActionLog("B39", logPage);
                createExchangeOrder();


                break;
        }

    }
    /**
     * Builds an exchange request from the current user id, the product code, the goods key and
     * seedCost as the price, with pay type SEED. The lint CheckResult warning is suppressed
     * because the return value of the request call is not kept.
     */
    @SuppressLint("CheckResult")
    private void createExchangeOrder() {
        UserExchangeEntity userExchangeEntity = new UserExchangeEntity();
        userExchangeEntity.user_id = UserInfoGlobal.getInstance().getUserId();
        userExchangeEntity.product_code = productCode;
        userExchangeEntity.product_price = seedCost;
        userExchangeEntity.pay_type = "SEED";
        userExchangeEntity.goods_key = goodsKey;

        RequestManager.create_exchange_order("app://media.example/source/vodpreview", userExchangeEntity,
                new ShortVodExchangeCallback(this));
    }

    /**
     * Counts a result as a success only when the result and its content are non-null and either
     * is_success or success is true. On success, a two-second toast appears and onSuccessed fires
     * if a listener is set. Any other result is ignored without feedback.
     */
    final void handlePayResult(UserExchangeResult result) {
        if (result != null && (result.content != null) && (result.content.is_success || result.content.success)) {
            ToastUtil.showToast(R.string.pay_success, 2 * 1000);
            if(seedPayListener !=null ){
                seedPayListener.onSuccessed();
            }
        }
    }
}
