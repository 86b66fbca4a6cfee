/*
 * Transition page shown after a short on-demand video finishes, offering payment with seeds,
 * payment with money, or a replay. onCreate reads every value from the launching intent first,
 * then initViews picks texts, button labels and visibility from the two pay flags, the seed
 * balance and the prices. Clicks then branch on the same state: back closes the page; refresh
 * relaunches VodPlayActivity with the received identifiers; the pay button either opens the seed
 * rule web dialog when the balance is short, creates a seed exchange order, opens the scan-pay
 * dialog, or shows a toast when neither payment is allowed; the money layout opens the scan-pay
 * dialog directly.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.web.WebViewDialog;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.vodpay.UserExchangeEntity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ForbidRepetitionClickUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.ShortVodScanPayDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 用于短视频点播播放结束之后用户选择脉豆支付的转场页
 */

public class VodShortPlayCompleteActivity extends PumpkinBaseActivity implements View.OnClickListener {

    private TextView payTipText ;

    private TextView notEnoughSeedText;

    private LinearLayout refreshLayout;

    private Button payButton ;

    private TextView moneyPayText ;

    private LinearLayout moneyPayLayout ;

    /**
     * 是否是脉豆或者人民币购买
     */
    private boolean isSeedPay ;

    /**
     * Set from IS_R_PAY; with isSeedPay it selects one of three layouts: seed pay (money offered
     * too when both are true), money only, or neither.
     */
    private boolean isRPay ;

    /**
     * 类型ID
     */
    private String categoryId = "";

    /**
     * 外部对应的分类ID
     */
    String categoryOutsideId;

    /**
     * 点播的商品标识
     */
    private String goodsKey ;

    /**
     * 点播的产品编码
     */
    private String productCode ;

    /**
     * 点播计费标识号
     */
    private String productMoneyCode ;

    /**
     * 点播的截止日期
     */
    private String vodEndDate ;

    /**
     * 拥有的脉豆数量
     */
    private int totalSeedNum ;

    /**
     * 影片名称
     */
    private String movieName ;

    /**
     * 预告片标识
     */
    private String trailerId ;

    /**
     * 影片ID
     */
    int movieId ;

    /**
     * 影片季Id
     */
    int seasonId ;

    /**
     * 播放序列
     */
    int playNum ;

    /**
     * 影片等信息
     */
    MovieDetailEntity movieDetail ;

    /**
     * 是否是缓存视频
     */
    int isCache ;

    /**
     * 点播的脉豆价格
     */
    private int productPrice ;

    /**
     * 点播的价格
     */
    private int vodMoneyPay ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_short_play_complete);
        // Extras must be read before initViews, because it branches on the pay flags, balance and
        // prices that readIntentData fills in.
        readIntentData();
        initViews();
    }

    /**
     * 初始化ui
     */
    private void initViews() {

        findViewById(R.id.image_back).setOnClickListener(this);

        payTipText = (TextView) findViewById(R.id.txt_vod_complete_pay_tip);

        notEnoughSeedText = (TextView) findViewById(R.id.txt_not_enough_seed);

        refreshLayout = (LinearLayout) findViewById(R.id.layout_refresh_vod_play);
        refreshLayout.setOnClickListener(this);

        payButton = (Button) findViewById(R.id.btn_vod_complete_pay);
        payButton.setOnClickListener(this);

        moneyPayText = (TextView) findViewById(R.id.txt_money_pay);

        moneyPayLayout = (LinearLayout) findViewById(R.id.layout_money_pay);
        moneyPayLayout.setOnClickListener(this);

        // 更改脉豆支付的支付提示
        if (isSeedPay) {
            payTipText.setText(getResources().getString(R.string.vod_play_complete_seed_tip));
            notEnoughSeedText.setVisibility(View.VISIBLE);
            // A balance equal to the price counts as enough; with 9 seeds against a price of 10
            // the not-enough text and label are used instead.
            if (totalSeedNum < productPrice) {
                // 脉豆不足
                notEnoughSeedText.setText(getResources().getString(R.string.not_enough_seed));
                payButton.setText(getResources().getString(R.string.vod_play_complete_no_seed_pay));
            } else {
                // 脉豆足够支付点播费用
                String noVodSeedText = getResources().getString(R.string.vod_pay_content_seed, totalSeedNum + "");
                // Both resource strings are joined, so the line shows the balance followed by the
                // cost, for example 12 owned then 10 spent.
                String vodSeedText = noVodSeedText + getResources().getString(R.string.vod_pay_content_cost_seed, productPrice + "");
                notEnoughSeedText.setText(vodSeedText);
                payButton.setText(getResources().getString(R.string.vod_play_complete_seed_pay));
            }

            // 如果即能人民币支付又能够脉豆支付那么，显示人民币支付按钮
            if (isRPay) {
                moneyPayLayout.setVisibility(View.VISIBLE);
                // The ROOT locale keeps a dot as decimal separator, so parseDouble accepts the
                // text on any device locale; 1990 formats as "1990.00", parses to 1990.0, and
                // 1990.0 / 100 gives 19.9, shown without a trailing zero.
                DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                double money = (double) Double.parseDouble(df.format(vodMoneyPay)) / 100;
                moneyPayText.setText(getResources().getString(R.string.vod_play_complete_money_pay_tip_content, money + ""));
            }
        } else if (!isSeedPay && isRPay) {
            // 人民币支付
            payTipText.setText(getResources().getString(R.string.vod_play_complete_money_tip));
            // INVISIBLE hides the seed line but keeps its space in the layout, unlike GONE.
            notEnoughSeedText.setVisibility(View.INVISIBLE);
            DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            double money = (double) Double.parseDouble(df.format(vodMoneyPay)) / 100;
            payButton.setText(getResources().getString(R.string.vod_play_complete_money_pay, money + ""));
        } else if (!isSeedPay && !isRPay) {
            // 所有支付方式都不支持
            payTipText.setText(getResources().getString(R.string.vod_play_complete_other_tip));
            notEnoughSeedText.setVisibility(View.INVISIBLE);
            payButton.setText(getResources().getString(R.string.vod_play_complete_seed_pay));
            payButton.setText(getResources().getString(R.string.other_vod_play_complete_btn));
        }
    }

    @Override
    public void onClick(View v) {
        // Each case first checks its own guard; refresh checks the network before the
        // repeated-click guard, so an offline tap only shows the toast.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.layout_refresh_vod_play:

                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }

                // 重新播放视频
                if (ForbidRepetitionClickUtil.forbidRepetitionClick()) {
                    // The replay passes back the identifiers, detail, cache flag, goods key, pay
                    // flags, name and trailer id read in readIntentData, with fixed category and
                    // source-page codes instead of the received categoryId.
                    Bundle bundle = new Bundle();
                    bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieId);
                    bundle.putInt("VIDEO_PLAY_SEASON_ID", seasonId);
                    bundle.putInt("VIDEO_PLAY_PLAY_NUM", playNum);
                    bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", movieDetail);
                    bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", isCache);
                    bundle.putString("CATEGORY_ID", "-13");
                    bundle.putString("CATEGORY_OUTSIDE_ID", categoryOutsideId);
                    bundle.putString("FROM_PAGE_CODE", "X25");
                    bundle.putString("GOODS_KEY", goodsKey);
                    bundle.putBoolean("IS_SEED_PAY", isSeedPay);
                    bundle.putBoolean("IS_R_PAY", isRPay);
                    bundle.putString("MOVIE_NAME", movieName);
                    bundle.putString("DETAIL_TRAILLER_ID", trailerId) ;
                    Intent intent = new Intent(this, VodPlayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing after startActivity removes this page, so leaving the new player
                    // does not return here.
                    finish();
                }
                break;
            case R.id.btn_vod_complete_pay:
                if (ForbidRepetitionClickUtil.forbidRepetitionClick()) {
                    if (isSeedPay) {
                        // 脉豆支付的流程
                        if (totalSeedNum < productPrice) {
                            // 脉豆不足，跳转到脉豆不足的页面
                            VCLogGlobal.getInstance().setActionLog("B38", trailerId);
                            String url = SPUtils.getInstance().getString("PAD_SEED_RULE_URLPAD");
                            final WebViewDialog dialog = new WebViewDialog(this, url, 1016, 1200, true);
                            dialog.isShowLeftText(false);
                            dialog.hideLeftButton();
                            dialog.show();
                        } else {
                            // 脉豆足够，直接调用点播接口，做支付操作
                            VCLogGlobal.getInstance().setActionLog("B37", trailerId);
                            // Reached only when totalSeedNum is at least productPrice, so an order
                            // is never sent for a balance below the price.
                            createExchangeOrder();
                        }
                    } else if (!isSeedPay && isRPay) {
                        // 人名币支付流程
                        VCLogGlobal.getInstance().setActionLog("B49", trailerId);
                        // The pay button attaches ShortScanPayListener, while the money layout
                        // below attaches VodPayListener to a dialog built with the same arguments.
                        ShortVodScanPayDialog vodPlayDialog = new ShortVodScanPayDialog(this, movieName, vodEndDate, vodMoneyPay, goodsKey, productMoneyCode,movieId);
                        vodPlayDialog.setOnVodScanPayListener(new ShortScanPayListener(this));
                        vodPlayDialog.show();
                    } else if (!isSeedPay && !isRPay) {
                        // 两种支付都不支持
                        ToastUtil.showToast(R.string.other_vod_play_btn, 2000);
                    }
                }
                break;
            case R.id.layout_money_pay:
                // 人名币支付流程
                if (ForbidRepetitionClickUtil.forbidRepetitionClick()) {
                    // This layout is made visible only in the seed-pay layout when isRPay is also
                    // true, so it offers money payment beside seeds.
                    VCLogGlobal.getInstance().setActionLog("B49", trailerId);
                    ShortVodScanPayDialog vodPlayDialog = new ShortVodScanPayDialog(this, movieName, vodEndDate, vodMoneyPay, goodsKey, productMoneyCode,movieId);
                    vodPlayDialog.setOnVodScanPayListener(new VodPayListener(this));
                    vodPlayDialog.show();
                }
                break;
        }
    }

    /**
     * 创建点播订单
     */
    private void createExchangeOrder() {
        // The order carries the user id, product code, seed price as a string, pay type SEED and
        // goods key; its result is handled by ExchangeResultCallback, which receives this
        // activity.
        UserExchangeEntity userInfo = new UserExchangeEntity();
        userInfo.user_id = UserInfoGlobal.getInstance().getUserId();
        userInfo.product_code = productCode;
        userInfo.product_price = productPrice + "";
        userInfo.pay_type = "SEED";
        userInfo.goods_key = goodsKey;
        RequestManager.create_exchange_order(
                "pumpkin://belrafen.cn/account/vodplaycomplete/pay",
                userInfo,
                new ExchangeResultCallback(this));
    }

    /**
     * 读取传递进来的数据
     */
    private void readIntentData() {
        // Missing int extras become 0 and booleans false, so with no pay flags the
        // neither-supported layout appears; with price and balance both 0, 0 < 0 is false and
        // seeds count as enough.
        movieName = getIntent().getStringExtra("MOVIE_NAME");
        goodsKey = getIntent().getStringExtra("GOODS_KEY");
        isSeedPay = getIntent().getBooleanExtra("IS_SEED_PAY", false);
        isRPay = getIntent().getBooleanExtra("IS_R_PAY", false);
        categoryOutsideId = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        trailerId = getIntent().getStringExtra("DETAIL_TRAILLER_ID") ;
        movieId = getIntent().getIntExtra("VIDEO_PLAY_MOVIE_ID", 0);
        seasonId = getIntent().getIntExtra("VIDEO_PLAY_SEASON_ID", 0);
        playNum = getIntent().getIntExtra("VIDEO_PLAY_PLAY_NUM", 0);
        isCache = getIntent().getIntExtra("VIDEO_PLAY_MOVIE_IS_CACHE", 0);
        movieDetail = (MovieDetailEntity) getIntent().getSerializableExtra("VIDEO_PLAY_MOVIE_DETAIL");
        productPrice = getIntent().getIntExtra("PRODUCT_PRICE", 0);
        productCode = getIntent().getStringExtra("PRODUCT_CODE");
        productMoneyCode = getIntent().getStringExtra("PRODUCT_MONEY_CODE");
        totalSeedNum = getIntent().getIntExtra("TOTAL_SEED_NUM", 0);
        vodMoneyPay = getIntent().getIntExtra("VOD_MONEY_PAY", 0);
        vodEndDate = getIntent().getStringExtra("VOD_END_DATE");
    }
}
