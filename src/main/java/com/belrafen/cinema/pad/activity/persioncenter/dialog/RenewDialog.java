/*
 * Shows a renewal popup where the user picks a membership plan from tabs, scans a payment QR code
 * and can open a payment-record web page. onViewCreated sizes the layout, asks the renew presenter
 * for plan types and a QR code, and registers the dialog as the MQTT listener. The presenter
 * replies arrive through the IRenewView and IMineView callbacks. Payment results come in as MQTT
 * JSON. They update the shared login user and global VIP state, set userInfoLoaded and post
 * REFRESH_USER_MSG to the handler. The close, back and confirm clicks then read that state to
 * decide whether to finish the player, return to MainActivity or just dismiss.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.persioncenter.VipFragment;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindResult;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewSuccessMQTTMessageEntity;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.IMinePresenter;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.MinePresenterImpl;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.renewpresenter.IRenewPresenter;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.renewpresenter.RenewPresenterImpl;
import com.belrafen.cinema.pad.activity.persioncenter.view.IMineView;
import com.belrafen.cinema.pad.activity.persioncenter.view.renewview.IRenewView;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.persioncenter.VipListResult;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserPointsResult;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.CheckAppUtil;
import com.belrafen.cinema.pad.utils.GenerateQrCodeUtil;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.PumpkinHandleServiceManager;
import com.belrafen.cinema.pad.utils.ResponseJSUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.MyViewPager;
import com.belrafen.vcbase.lib_base.PumpkinBaseManager;
import com.belrafen.vcbase.lib_base.basewebview.PumpkinBaseWebView;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog fragment that is both the presenter view for plan, QR and user data and the MQTT
 * callback, so it must be registered before payment messages can reach it.
 */
public class RenewDialog extends DialogFragment implements IRenewView, IMineView, View.OnClickListener,
        MQTTClient.OnMQTTCallbackListener {
    private static final String TAG = "RenewDialog";

    /**
     * Message code posted to the handler each time payment or user data has just been updated.
     */
    private static final int REFRESH_USER_MSG = 1001;

    ScrollView renewContent;
    private TextView userPhoneText;
    private LinearLayout qrLayout;
    private TextView qrTipText;
    private ImageView adImage;
    private ImageView qrCodeImage;
    TextView paySuccessText;
    RelativeLayout paySuccessLayout;
    private TabLayout tabLayout;
    private MyViewPager viewPager;
    private Button sureButton;
    ImageView leftImage;
    private PumpkinBaseWebView webView;
    TextView titleText;
    private ImageView closeImage;
    TextView payRecordText;
    private OnDismissListener dismissListener;
    private IRenewPresenter renewPresenter;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Parallel lists: fragments[i] is the page for plan type i and tabTitles[i] is its tab name,
     * both filled in the same loop.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    private int tabIndex = 0;
    private int userId;

    private int movieId = 0;
    private PlayerListener playerListener;
    /**
     * Built with this dialog so queued REFRESH_USER_MSG messages are handled against it.
     */
    Handler handler = new RenewPaySuccessHandler(this);
    private int defaultLimit = 30;
    /**
     * VIP state captured from the global status when the dialog opens, before any payment. A value
     * of 3 is later read as "was expired", which triggers the return to MainActivity after
     * renewal.
     */
    private int originVipState;
    /**
     * Set true once a payment message or a fresh user fetch has updated userInfo. The close and
     * back handlers only trust userInfo while it is true, and the back button resets it.
     */
    private boolean userInfoLoaded;
    private String phoneNumber;
    /**
     * Read from SPUtils in onViewCreated, then has "?user_Id=" plus the user id appended there.
     */
    private String payRecordUrl;
    /**
     * Kept from the constructor and used for resources, display metrics and starting activities
     * instead of the fragment's own context.
     */
    Context hostContext;
    private IMinePresenter minePresenter;
    TextView payPhoneText;
    TextView payVipDateText;
    String h5Url;
    /**
     * 0 opens h5Url in NewWebViewActivity, while any other value shows AboutMeDialog. It starts at
     * 1.
     */
    int aboutMeType = 1;
    UserInfo userInfo;
    /**
     * Last msg_type handled from MQTT. The confirm button checks it for "apd_pay_success".
     */
    String payResultType = "";

    /**
     * Applies the dialog style before the dialog is created and keeps the context and phone number
     * that initPayView later renders.
     */
    public RenewDialog(@NonNull Context context, String phoneNumber) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.presonal_dialog_style);
        hostContext = context;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Chooses between the H5 page and the native about dialog using aboutMeType and h5Url.
     */
    public void aboutMe() {
        if (aboutMeType == 0) {
            Intent intent = new Intent(hostContext, NewWebViewActivity.class);
            intent.putExtra("WEB_H5", h5Url);
            hostContext.startActivity(intent);
        } else {
            AboutMeDialog startAgreementWeek = new AboutMeDialog(hostContext);
            startAgreementWeek.show();
        }
    }

    @Override
    public void availableMemberTypeSuccess(VipListResult result) {
        // Does nothing unless the result, its content and the type list are all present, so a
        // partial reply leaves the pager empty.
        if (result != null && result.content != null && result.content.available_member_types != null) {
            //保存在sp里
            SPUtils.getInstance().saveBoolean("IS_SUPPORT_HDR_FROM_SERVER", result.content.supported_device);
            for (int i = 0; i < result.content.available_member_types.size(); i++) {
                VipFragment vipFragment = new VipFragment();
                vipFragment.setType(result.content.available_member_types.get(i).type);
                fragments.add(vipFragment);
                tabTitles.add(result.content.available_member_types.get(i).name);
            }
            pagerAdapter = new RenewPagerAdapter(this, getChildFragmentManager());
            // Keeps every plan page alive off screen, so switching tabs does not recreate the
            // VipFragments. For example, 3 types give a limit of 3.
            viewPager.setOffscreenPageLimit(result.content.available_member_types.size());
            viewPager.setAdapter(pagerAdapter);
            // Builds the tabs from the adapter titles, so one tab appears per entry in tabTitles.
            tabLayout.setupWithViewPager(viewPager);
            //选择默认选中的标签
            if (result.content.supported_device) {
                if (tabLayout.getTabAt(0) != null) tabLayout.getTabAt(0).select();
            } else {
                if (tabLayout.getTabAt(1) != null) tabLayout.getTabAt(1).select();
            }
        }
    }

    @Override
    public void getCustomerConfigSuccess(AboutMeResult result) {
    }

    public void getCustomerConfig() {
        // Sends the customer-config request with an empty argument. The reply goes to
        // RenewDialogAboutMeCallback, not to getCustomerConfigSuccess.
        RequestManager.get_customer_config("",
                new RenewDialogAboutMeCallback(this));
    }

    @Override
    public void getInternationalUserDataSuccess(UserResult result) {
        // Overseas variant of the user refresh, triggered by an "apd_pay_success" message. It
        // stores the new user and also caches it in userInfo, so the click handlers see the fresh
        // VIP state.
        LoginUserManager.getInstance().setUserInfo(result.content);//再一次更新用户信息
        userInfo = LoginUserManager.getInstance().getUserInfo();
        userInfoLoaded = true;
        handler.sendEmptyMessage(REFRESH_USER_MSG);
    }

    @Override
    public void getRenewPayKindSuccess(RenewPayKindResult result) {
    }

    @Override
    public void getRenewQRCodeSuccess(ResponseEntity result) {
        // An empty or missing payload leaves the current QR image unchanged.
        if (result != null && !TextUtils.isEmpty(result.content)) {
            //生成二维码
            int size = qrCodeImage.getLayoutParams().width;//initPayView 设定的宽度,应答可能先于布局到达
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_logo);
            // Encodes the returned content string as a square QR bitmap of that size with the logo
            // drawn in.
            Bitmap qrCodeBitmap = GenerateQrCodeUtil.createQRCodeWithLogo(result.content, size, logoBitmap);
            qrCodeImage.setImageBitmap(qrCodeBitmap);
        }
    }

    @Override
    public void getUserInfoSuccess(UserResult result) {
        // Domestic variant of the refresh. Unlike the overseas one, it does not copy the user into
        // the userInfo field, so that field keeps whatever onMessageArrived last read.
        LoginUserManager.getInstance().setUserInfo(result.content);//更新用户信息
        userInfoLoaded = true;
        handler.sendEmptyMessage(REFRESH_USER_MSG);
    }

    @Override
    public void getUserPointsSuccess(UserPointsResult result) {
    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public void messageArrived(String message) {
        onMessageArrived(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm button on the payment-success screen.
            case R.id.btn_sure:
                //已支付成功且有影片时,关闭弹窗并结束播放器 埋点ZA18
                if (payResultType.equals("apd_pay_success") && movieId != 0) {
                    String movieUri = "pumpkin://belrafen.cn/source/movie?id=" + movieId;
                    BelrafenLogUtil.d("nihao_zmq", "uri   :    " + movieUri);
                    dismiss();
                    if (playerListener != null) {
                        playerListener.finish();
                    }
                    VCLogGlobal.getInstance().setActionLog("ZA18");
                } else {
                    //已是会员时关闭
                    if (userInfo.user_vip_state == 2) {
                        if (playerListener != null) playerListener.finish();
                        ToastUtil.showToast(R.string.pay_success, 2000);
                        if (originVipState == 3) {
                            //曾经到期的用户重新开通后,关闭青少年模式标志
                            SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",
                                    false);
                            Intent intent = new Intent(hostContext
                                    ,
                                    MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            hostContext.startActivity(intent);
                        }
                        dismiss();
                    }
                }
                break;
            // The close icon always dismisses. Only after payment data has loaded does it also
            // finish the player and, for a previously expired user who is now a member, go back to
            // MainActivity.
            case R.id.image_close_renew://关闭
                //关闭会结束掉播放器
                if (userInfoLoaded) {
                    if (playerListener != null) {
                        playerListener.finish();
                    }
                    if (userInfo.user_vip_state == 2) {
                        if (originVipState == 3) {
                            //曾经到期的用户重新开通后,关闭青少年模式标志
                            SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",
                                    false);
                            Intent intent = new Intent(hostContext
                                    ,
                                    MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            hostContext.startActivity(intent);
                        }
                    }
                }
                dismiss();
                break;
            // The back arrow handles two screens: the pay-success screen when userInfoLoaded is
            // true, and otherwise the payment-record web view.
            case R.id.image_left://返回按钮点击
                if (userInfoLoaded) {
                    Log.e("MQTTClient", "userInfo.user_vip_state ---->" + userInfo.user_vip_state);
                    if (playerListener != null) {
                        playerListener.finish();
                    }
                    // Newly active members who were expired go to MainActivity and the dialog
                    // closes. Other members slide the success layout out and see the plan content
                    // again.
                    if (userInfo.user_vip_state == 2) {
                        ToastUtil.showToast(R.string.pay_success, 2000);
                        Log.e("MQTTClient", "mOriginVipState ---->" + originVipState);
                        //已到期用户续费成功---回到主页
                        if (originVipState == 3) {
                            //曾经到期的用户重新开通后,关闭青少年模式标志
                            SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",
                                    false);
                            Intent intent = new Intent(hostContext
                                    ,
                                    MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            hostContext.startActivity(intent);
                            dismiss();
                        } else {
                            paySuccessLayout.setVisibility(View.GONE);
                            renewContent.setVisibility(View.VISIBLE);
                            Animation translate = AnimationUtils.loadAnimation(hostContext, R.anim.popul_right_exit);
                            paySuccessLayout.startAnimation(translate);
                        }
                    }
                    // Cleared so that a later back press treats the screen as the web view.
                    userInfoLoaded = false;
                } else {
                    renewContent.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    Animation translate = AnimationUtils.loadAnimation(hostContext, R.anim.popul_right_exit);
                    webView.startAnimation(translate);
                }
                // Restores the normal header: close icon and record link shown, back arrow hidden,
                // renewal title.
                closeImage.setVisibility(View.VISIBLE);
                payRecordText.setVisibility(View.VISIBLE);
                leftImage.setVisibility(View.GONE);
                titleText.setText(hostContext.getResources().getString(R.string.renew_vip));
                break;
            case R.id.text_pay_record://支付记录点击
                //如果没有支付记录地址,弹出提示
                if (TextUtils.isEmpty(payRecordUrl)) {
                    ToastUtil.showToast(R.string.text_no_data, 2000);
                } else {
                    //判断当前网络是否断开
                    if (NetworkUtil.isConnectNetwork(hostContext)) {
                        // INVISIBLE rather than GONE keeps the plan area's space, so the web view
                        // slides in over the same area. The header switches to back-arrow mode so
                        // the back handler can undo it.
                        renewContent.setVisibility(View.INVISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        Animation translate = AnimationUtils.loadAnimation(hostContext, R.anim.popul_right_enter);
                        webView.startAnimation(translate);
                        closeImage.setVisibility(View.GONE);
                        payRecordText.setVisibility(View.GONE);
                        leftImage.setVisibility(View.VISIBLE);
                        titleText.setText(hostContext.getResources().getString(R.string.pay_record));
                        webView.loadUrl(payRecordUrl);
                    } else {
                        //网络断开之后的操作
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only looks up views here. Listeners, sizes and network requests start in onViewCreated,
        // after the dialog and views exist.
        View view = inflater.inflate(R.layout.layout_dialog_renew, container, false);
        tabLayout = view.findViewById(R.id.ll_renew_tab);
        viewPager = view.findViewById(R.id.ll_renew_viewpager);
        userPhoneText = view.findViewById(R.id.text_renew_user_phone);
        payPhoneText = view.findViewById(R.id.tv_pay_phone);
        payVipDateText = view.findViewById(R.id.tv_pay_vipdate);
        qrLayout = view.findViewById(R.id.ll_qr);
        qrTipText = view.findViewById(R.id.text_qr_tip);
        adImage = view.findViewById(R.id.image_renew_ad);
        qrCodeImage = view.findViewById(R.id.image_pay_QR_code);
        renewContent = view.findViewById(R.id.renew_content);
        paySuccessText = view.findViewById(R.id.tv_pay_success);
        titleText = view.findViewById(R.id.text_renew_title);
        leftImage = view.findViewById(R.id.image_left);
        paySuccessLayout = view.findViewById(R.id.layout_pay_success);
        sureButton = view.findViewById(R.id.btn_sure);
        webView = view.findViewById(R.id.webview_pay_recode);
        closeImage = view.findViewById(R.id.image_close_renew);
        payRecordText = view.findViewById(R.id.text_pay_record);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Lets the fragment finish its own dismiss handling first, then notifies the optional
        // external listener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Empty messages, unparseable results and messages without content return early. Only the two
     * payment message types change any state.
     */
    public void onMessageArrived(String message) {
        Log.e("MQTTClient", "messageArrived-----message----" + message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        RenewSuccessMQTTMessageEntity entity = new Gson().fromJson(message, RenewSuccessMQTTMessageEntity.class);
        if (entity == null) {
            Log.e("MQTTClient", "entity is null");
            return;
        }
        RenewSuccessMQTTMessageEntity.ContentBean info = entity.content;
        if (info == null) {
            Log.e("MQTTClient", "info is null");
            return;
        }
        Log.e("MQTTClient", "entity.msg_type----" + entity.msg_type);
        // Reads the shared login user, which the pay_success branch then edits in place.
        userInfo = LoginUserManager.getInstance().getUserInfo();//获取当前用户信息
        if (entity.msg_type.equalsIgnoreCase("pay_success")) {//开通会员成功
            payResultType = entity.msg_type;
            Log.e("MQTTClient", "layout_pay_success----");
            // Copies the VIP state and dates from the message into the user, persists it under
            // "USERINFO" and updates the global VIP status and expiry flag. State 3 marks the user
            // as due.
            userInfo.user_vip_state = info.user_vip_state;
            userInfo.user_vip_start_date = info.user_vip_start_date;
            userInfo.user_vip_end_date = info.user_vip_end_date;
            SPUtils.getInstance().saveObject("USERINFO", userInfo);
            //更新整个APP的状态
            PumpkinGlobal.getInstance().vipStatus = userInfo.user_vip_state;
            LoginUserManager.getInstance().setUserInfo(userInfo);//更新用户信息
            PumpkinGlobal.getInstance().setUserIsVipDue(userInfo.user_vip_state == 3);
            userInfoLoaded = true;
            // The handler is what refreshes the UI, so this stays off the MQTT callback path.
            handler.sendEmptyMessage(REFRESH_USER_MSG);
        }
        // For this type no user data is taken from the message. The user is fetched again, and the
        // presenter reply later sets userInfoLoaded and posts the refresh.
        if (entity.msg_type.equalsIgnoreCase("apd_pay_success")) {//极享会员支付成功
            Log.e("MQTTClient", "极享会员支付成功    apd_pay_success----");
            payResultType = entity.msg_type;
            //更新用户信息
            if (PumpkinGlobal.getInstance().isOverseas) {
                minePresenter.getInternationalUserData("pumpkin://belrafen.cn/user");
            } else {
                minePresenter.getUserInfo("pumpkin://belrafen.cn/user");
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the window to 80% of the screen width every time the dialog starts. initPayView
        // uses the same fraction, so the sizes it computes fit this window.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = hostContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both presenters must exist before any request below. minePresenter must also exist
        // before an "apd_pay_success" message can arrive, because that branch calls it.
        renewPresenter = new RenewPresenterImpl(this);
        minePresenter = new MinePresenterImpl(this);
        payRecordUrl = SPUtils.getInstance().getString("PAY_RECODE_URL");
        //初始化支付界面
        initPayView();
        //请求可以购买的套餐
        renewPresenter.availableMemberType();
        //获取用户信息,请求续费二维码
        if (LoginUserManager.getInstance().getUserInfo() != null) {
            userId = LoginUserManager.getInstance().getUserInfo().user_id;
            renewPresenter.getRenewQRCode("pumpkin://belrafen.cn/account/pay", userId, UserInfoGlobal.getInstance().getmDeviceId());
            originVipState = PumpkinGlobal.getInstance().vipStatus;
            Log.e("MQTTClient", "onCreate------mOriginVipState ---->" + originVipState);
        }
        // The record URL always gets the id query. For example, a stored URL U and user 42 give
        // "U?user_Id=42".
        payRecordUrl = payRecordUrl + "?user_Id=" + userId;
        Log.e("RenewDialog", "mPayRecodeUrl---" + payRecordUrl);
        // Registers for payment messages only when a global MQTT client exists. Otherwise the
        // dialog never receives pay results.
        if (PumpkinGlobal.getInstance().mMQTT != null) {
            PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(this);
        }
    }

    /**
     * Non-zero ids make the confirm button take the movie branch after an "apd_pay_success"
     * payment.
     */
    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    public interface PlayerListener {
        void finish();
    }

    private void initPayView() {
        // Formats the renewal tip with the phone number. The "" + prefix turns a null number into
        // the text "null" instead of a null argument.
        String phoneText = hostContext.getResources().getString(R.string.renew_tip,
                "" + phoneNumber);
        userPhoneText.setText(phoneText);
        SpannableString spannableString = new SpannableString(phoneText);
        // Three color spans: light for the first 6 characters, gold for the middle, light for the
        // last 6. For a 20-character string that is 0-6, 6-14 and 14-20.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_eeeeee)), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ecc386)), 6, phoneText.length() - 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_eeeeee)), phoneText.length() - 6, phoneText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        userPhoneText.setText(spannableString);
        sureButton.setOnClickListener(this);
        webView.setBackgroundColor(hostContext.getResources().getColor(R.color.main_color));
        WebSettings webSettings = webView.getSettings();
        // Appends app and device markers to the existing user agent, so the web pages can tell
        // they run inside this pad app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";PumpkinFilm;AndroidPad");
        webView.init(titleText);
        closeImage.setOnClickListener(this);
        payRecordText.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        /*重新计算各元素大小--start*/
        Window window = getDialog().getWindow();
        int width;
        DisplayMetrics d = hostContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Every size below is a fraction of this width measured against an 830-unit design. With a
        // 2075 px screen, width is 1660: plan pager and tabs 936, QR box 562 by 634, QR image 470,
        // ad 1428 by 80, side margins 52.
        width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%

        int tabWidth = (width) * 468/830;
        LinearLayout.LayoutParams tabLayouts = new LinearLayout.LayoutParams(tabWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(tabLayouts);

        int QRWidth = (width) * 281/830;
        // The tab strip matches the pager width and has a fixed dimension resource as its height.
        LinearLayout.LayoutParams tabLayoutTabParams = new LinearLayout.LayoutParams(tabWidth, (int)hostContext.getResources().getDimension(R.dimen.base_dimen_85));
        tabLayoutTabParams.leftMargin = width * 26/830;
        tabLayout.setLayoutParams(tabLayoutTabParams);

        // Keeps the QR box at the design ratio of 281 wide by 317 high.
        int QRHeight = QRWidth  * 317/281;
        LinearLayout.LayoutParams qrLayouts = new LinearLayout.LayoutParams(QRWidth,QRHeight);
        qrLayouts.leftMargin = width * 26/830;
        qrLayout.setLayoutParams(qrLayouts);

        int QRCodeWidth = (width) * 235 / 830;
        LinearLayout.LayoutParams qrCodeParams = new LinearLayout.LayoutParams(QRCodeWidth,QRCodeWidth);
        qrCodeParams.topMargin = width * 23/830;
        qrCodeParams.gravity = Gravity.CENTER_HORIZONTAL;
        qrCodeImage.setLayoutParams(qrCodeParams);

        LinearLayout.LayoutParams qrTxtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        qrTxtParams.topMargin = width * 22/830;
        qrTxtParams.gravity = Gravity.CENTER_HORIZONTAL;
        qrTipText.setLayoutParams(qrTxtParams);

        int adWidth = width * 714/830;
        // Ad height follows the 714:40 design ratio from its computed width.
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(adWidth,adWidth*40/714);
        adParams.topMargin = width * 45 /830;
        adParams.bottomMargin = (int) getResources().getDimension(R.dimen.base_dimen_46);
        adParams.gravity = Gravity.CENTER;
        adImage.setLayoutParams(adParams);



          /*重新计算各元素大小--end*/
        //第一步,生成签名并传入用户参数,供网页通过JS交互使用
        PumpkinBaseManager.getInstance().setSignatureNonce(StringUtils.genNonceStr());//生成SIGNATURE签名
        PumpkinBaseManager.getInstance().setBeautifulSnowUser(ResponseJSUtils.setBeautifulSnowUser(webView));//初始化用户参数
        PumpkinBaseManager.getInstance().setOnGetBeautifulSnowUserListener(() -> {          //Web端重新获取用户参数时调用
            ResponseJSUtils.setBeautifulSnowUser(webView);
            return "";
        });
        // Reads the nickname from the login user, so a user must already be logged in when this
        // runs.
        PumpkinBaseManager.getInstance().setNickName(LoginUserManager.getInstance().getUserInfo().user_nickname);//设置用户昵称
        //第二步,注册webview页面加载完成
        PumpkinBaseManager.getInstance().setOnPageFinishedListener(isLogin -> {
        });
        //七步,提交成功后,从当前界面跳转到主页
        PumpkinBaseManager.getInstance().setOnSubmitSuccessListener(() -> {
            //埋点
            VCLogGlobal.getInstance().setActionLog("CH");

            UserInfo info = LoginUserManager.getInstance().getUserInfo();
            info.user_is_first_start = 1;//标记用户已经提交过
            LoginUserManager.getInstance().setUserInfo(info);
            SPUtils.getInstance().saveObject("USERINFO", info);
            Intent intent = new Intent(hostContext, MainActivity.class);
            hostContext.startActivity(intent);
            dismiss();
        });
        //第四步,Web端通知需要跳转的页面
        PumpkinBaseManager.getInstance().setOnJumpOtherPageListener((String uri) -> {
            if (TextUtils.isEmpty(uri)) return;
            PumpkinHandleServiceManager pumpkinHandleServiceManager = new PumpkinHandleServiceManager();
            pumpkinHandleServiceManager.jumpPage(hostContext, uri);
        });
        //第五步,联系客服
        PumpkinBaseManager.getInstance().setOnContactCustomerListener(type -> {
            if (type == 1) {
                getCustomerConfig();
            }
        });
        //第六步,调用App端,检测App是否有新版本
        PumpkinBaseManager.getInstance().setOnCheckNewAppVersionListener(() -> new CheckAppUtil().checkUpdate(true, hostContext));
        PumpkinBaseManager.getInstance().setOnBaseOpenAbleListener(new WebFileChooserListener(this));
        //第八步, 当前应用跳转到其他应用
        PumpkinBaseManager.getInstance().setOnJumpOtherAppListener((String uri) -> {
            BelrafenLogUtil.d(TAG, "jumpOtherApp-----uri----" + uri);
            if (TextUtils.isEmpty(uri)) return;
            // Opens the URI with whatever app handles ACTION_VIEW. If none does, the
            // ActivityNotFoundException is caught and only logged, so the dialog stays open.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            try {
                hostContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                BelrafenLogUtil.d(TAG, "jumpOtherApp-----no app for uri----" + uri);
            }
        });
        // 第九步,刷新手机号并重新初始化支付界面
        PumpkinBaseManager.getInstance().setOnGoPayWebPageListener(() -> {
           UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
           phoneNumber = userInfo.user_phone;
           initPayView();
        });
    }

    /**
     * 构建选择视频或图片文件的Intent
     */
    final void pickMedia() {
        String[] mimeTypes = {"video/*", "image/*"};
        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.addCategory(Intent.CATEGORY_OPENABLE);
        pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        pickPhoto.setType("*/*");
    }

    /**
     * Chrome client for the record web view that silences JavaScript alerts.
     */
    final class RenewWebChromeClient extends WebChromeClient {

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms the alert right away and returns true, telling WebView the alert was
            // handled, so no native dialog appears and the page script continues at once.
            result.confirm();
            return true;
        }
    }
}
