/*
 * Shows a login dialog that signs a user in either with a phone number plus a texted code or by
 * scanning a QR code on another device, and then stores the session and routes to the next screen.
 * Presenter callbacks (loginSuccess, internationalLoginSuccess) and MQTT messages (messageArrived)
 * all post a Message to LoginHandler, so every successful login goes through the same persistence
 * and navigation code on the handler's thread. onCreate must run first: initViews connects MQTT,
 * builds the presenter, starts the QR request and creates the countdown timer that onClick and
 * getCodeFailed later use. The flags codeSendable and loggingIn are shared between the click
 * handler, the text watcher and the timer to throttle code requests and repeated login taps.
 */
package com.belrafen.cinema.pad.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.login.presenter.LoginPresenter;
import com.belrafen.cinema.pad.activity.login.presenter.LoginPresenterImpl;
import com.belrafen.cinema.pad.activity.login.view.LoginView;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.web.WebViewDialog;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.entity.common.SendCodeResponseEntity;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginEntity;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginResult;
import com.belrafen.cinema.pad.entity.login.LoginQrCodeEntity;
import com.belrafen.cinema.pad.entity.login.LoginQrCodeResult;
import com.belrafen.cinema.pad.entity.login.ScanLoginSuccessMessage;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.GenerateQrCodeUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.TipDialog;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.RegexUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * Acts as its own click listener, as the LoginView that the presenter calls back, and as the MQTT
 * callback once the scan-login panel has been opened.
 */
public class LoginDialog  extends PumkinBaseDialog implements View.OnClickListener , LoginView , MQTTClient.OnMQTTCallbackListener
{
    private static final String TAG  ="LoginDialog";
    /**
     * Message codes for LoginHandler; the international code is turned into a MSG_LOGIN_SUCCESS
     * message after its entity is mapped to a UserInfo.
     */
    private static final int MSG_LOGIN_SUCCESS = 1110;
    private static final int MSG_UNUSED = 1111;
    private static final int MSG_INTERNATIONAL_LOGIN_SUCCESS = 1112;
    /**
     * Created in initViews with a 60 s span and 1 s ticks; it is started by the get-code button
     * and cancelled by getCodeFailed.
     */
    CodeCountDownTimer codeCountDownTimer;
    private EditText phoneNumEt;
    private TextView getCodeButton;
    EditText identifyCodeEt;
    private Button loginButton;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the dialog, and every login result is handled there.
     */
    private LoginHandler loginHandler = new LoginHandler();
    /**
     * True while a new code may be requested; the first timer tick sets it false, and it goes back
     * to true only in onFinish or getCodeFailed.
     */
    private  boolean codeSendable =true;
    private  LoginPresenter loginPresenter;
    private LinearLayout phoneLoginLayout;
    private LinearLayout scanLoginLayout;
    private ImageView qrCodeImage;

    private int agreeLoginStatus;
    /**
     * Blocks repeat taps on the login button; it is set when a request is sent and cleared by a
     * delayed runnable 3000 ms later, whatever the server answers.
     */
    boolean loggingIn=false;
    private String phoneNum;
    /**
     * Passed to ScreenUtils.getRealWidthPx as the design reference width with every design-pixel
     * size below, so all dialog measures scale together with the screen.
     */
    private static final int DESIGN_BASE = 2048;
    /**
     * A value of 1 changes the login button to the free-trial text and picks the login-success
     * toast for domestic users; other values keep the defaults.
     */
    private int loginType=0;
    private Context context;
    private Activity activity;

    /**
     * The context must be an Activity, because it is cast here and later used to start activities;
     * any other Context type makes the cast throw ClassCastException.
     */
    public LoginDialog(@NonNull Context context,int loginType) {
        super(context, R.style.login_dialog_style);
        this.context = context;
        activity = (Activity) context;
        this.loginType =loginType ;
    }

    /**
     * Performs the shared post-login work for every login path, so changes to what happens after
     * sign-in belong here and not in the callbacks.
     */
    class LoginHandler  extends Handler
    {
        final LoginDialog dialog = LoginDialog.this;

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what)
            {
                // Saves the session and user data, resets per-user local data, and then chooses
                // among the tip dialog, the expiry screen and the main screen.
                case MSG_LOGIN_SUCCESS:
                    // Drops any other success message still queued, so when the button, the text
                    // watcher and MQTT all report a login, only the message being handled runs
                    // this code.
                    loginHandler.removeMessages(MSG_LOGIN_SUCCESS);
                    UserInfo userInfo = (UserInfo) msg.obj;
                    BelrafenLogUtil.i("SplashActivity","login success");
                    BelrafenLogUtil.i("HHHHHBVGU","user_vip_state:"+userInfo.user_vip_state);
                    //保存session 到本地
                    SPUtils.getInstance().saveString("session_id",userInfo.user_session_id_str);
                    // Both the session id and the whole UserInfo are written to SPUtils before the
                    // global singletons are updated, so later app starts can restore the user.
                    SPUtils.getInstance().saveObject("USERINFO",userInfo);
                    PumpkinGlobal.getInstance().vipStatus = userInfo.user_vip_state;
                    LoginUserManager.getInstance().setUserInfo(userInfo);
                    UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
                    UserInfoGlobal.getInstance().setPhone(userInfo.user_phone_noscreat);


                    //MQTT更新连接状态
                    PumpkinGlobal.getInstance().connectMqtt("login dialog LOGIN_SUCCESS");
                    //清除旧用户的历史记录
                    PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
                    //清除旧用户收藏
                    PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();

                    //发送日志
                    VCLogGlobal.getInstance().checkAndSend(true);
                    // Log fields are refreshed with the new VIP state and phone, after the local
                    // history and favorites of the previous user have been cleared.
                    PumpkinGlobal.getInstance().setCommonLog(userInfo.user_vip_state,userInfo.user_phone_noscreat);

                    agreeLoginStatus = userInfo.is_agree_login_status;

                    // The tip dialog applies only to domestic users whose user_is_first_start is
                    // 0, who have a VIP end date, and whose VIP state is not 3; every other case
                    // falls through to the VIP-state routing below.
                    if (!PumpkinGlobal.getInstance().isOverseas && userInfo.user_is_first_start==0&& userInfo.user_vip_end_date != null && userInfo.user_vip_state != 3) {
                        // When user_old_vip_state is 0, a tip dialog shows the membership end date
                        // and waits for the user before opening the main screen.
                        if (userInfo.user_old_vip_state == 0) {
                            TipDialog tipDialog = null;
                            String content = "";
                            if (userInfo.user_old_vip_state == 1) {
                                content = context.getResources().getString(R.string.login_old_is_vip_tip);
                            } else {
                                content = "您的橙子影院会员使用期";
                            }

                            // The end date from the server is appended after a line break, so the
                            // dialog shows the prefix text and then the end date on the next line.
                            content = content + " \n截止到：" + userInfo.user_vip_end_date;
                            tipDialog = new TipDialog(activity, content, "", context.getResources().getString(R.string.affirm));
                            tipDialog.show();
                            // Both buttons of the tip dialog open MainActivity, so either choice
                            // continues the login the same way.
                            tipDialog.setClicklistener(new TipDialog.OnClickListner() {
                                public void doRenew() {
                                    startMainActivity();
                                }

                                @Override
                                public void doConfirm() {
                                    startMainActivity();
                                }
                            });

                            // Returning here skips the success toast and the VIP-state routing
                            // below; the tip dialog buttons are then the only way forward.
                            return;
                        }
                    }

                    // VIP state 3 sends the user to the expiry screen for their region instead of
                    // MainActivity, and no toast is shown.
                    if(userInfo.user_vip_state== 3) {
                        PumpkinGlobal.getInstance().vipStatus = 3;
                        if (!PumpkinGlobal.getInstance().isOverseas) {
                            Intent intent = new Intent(activity, NewExpireActivity.class);
                            activity.startActivity(intent);
                        }else {
                            Intent intent = new Intent(activity, OverseasActivity.class);
                            activity.startActivity(intent);
                        }
                    }else {
                        // Only domestic logins opened with loginType 1 get the login-success
                        // toast; overseas logins and other types get the welcome toast.
                        if(!PumpkinGlobal.getInstance().isOverseas&&loginType==1) {
                            ToastUtil.showToast(R.string.login_success,2000);
                        }else {
                            ToastUtil.showToast(R.string.login_welcome_to_app,2000);
                        }

                        startMainActivity();
                    }

                    break;
                // Converts the overseas login entity into a UserInfo and posts it again as
                // MSG_LOGIN_SUCCESS, so storage and navigation stay in a single place.
                case MSG_INTERNATIONAL_LOGIN_SUCCESS:
                    loginHandler.removeMessages(MSG_INTERNATIONAL_LOGIN_SUCCESS);
                    InternationalUserLoginEntity internationalLogin = (InternationalUserLoginEntity) msg.obj;
                    if (internationalLogin!=null) {
                        UserInfo info = new UserInfo();
                        info.user_id = internationalLogin.user_id;
                        info.user_nickname = internationalLogin.user_nickname;
                        info.user_phone = internationalLogin.user_phone;
                        info.user_photo = internationalLogin.user_photo;
                        info.user_gender = internationalLogin.user_gender;
                        info.user_date_of_birth = internationalLogin.user_date_of_birth;
                        info.user_is_first_start = internationalLogin.user_is_first_start;
                        info.user_give_vip = internationalLogin.user_give_vip;
                        info.user_vip_start_date =  internationalLogin.international_user_start_date;
                        info.user_vip_end_date = internationalLogin.international_user_end_date;
                        info.user_session_id_str = internationalLogin.user_session_id_str;
                        // The user type string sets the VIP state. For example, "VIP" gives type 1
                        // and state 2, which leads to the welcome toast and MainActivity.
                        // "NEW_USER" and "PAST_DUE" both give state 3, which opens the overseas
                        // expiry screen. Any other string leaves both fields at the defaults of a
                        // new UserInfo.
                        if ("NEW_USER".equals(internationalLogin.international_user_type)) {
                            info.user_type_int = 0;
                            info.user_vip_state = 3;
                        } else if ("VIP".equals(internationalLogin.international_user_type)) {
                            info.user_type_int = 1;
                            info.user_vip_state = 2;
                        } else if ("PAST_DUE".equals(internationalLogin.international_user_type)) {
                            info.user_vip_state = 3;
                        }
                        // Since isOverseas is true on this path, the tip-dialog branch is skipped
                        // when the message is handled, and routing depends on user_vip_state
                        // alone.
                        Message loginMessage = loginHandler.obtainMessage(MSG_LOGIN_SUCCESS);
                        loginMessage.obj = info;
                        loginHandler.sendMessage(loginMessage);
                    }else {
                        // A null entity ends the flow with a no-data toast, and nothing is stored.
                        ToastUtil.showToast(R.string.movie_id_no_data, 2000);
                    }

                    break;
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 获取验证码失败
     */
    @Override
    public void getCodeFailed() {
        // CountDownTimer.cancel does not call onFinish, so this method restores the resend text,
        // colour and clickability itself, and sets codeSendable so the user can ask again at once.
        codeCountDownTimer.cancel();
        codeSendable =true;
        getCodeButton.setTextColor(context.getResources().getColor(R.color.tab_select));
        getCodeButton.setText(context.getResources().getString(R.string.identity_code_resend));
        getCodeButton.setClickable(true);
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void getCodeSuccess(SendCodeResponseEntity entity) {
        // Only shows a toast; the countdown started by the button keeps running and keeps the
        // button disabled until it ends.
        ToastUtil.showToast(R.string.identity_code_sent,2000);
    }

    /**
     * 海外登录成功
     */
    @Override
    public void internationalLoginSuccess(InternationalUserLoginResult result) {
        // Passes the result to the handler only when it has content; unlike loginSuccess, this
        // method does not dismiss the progress dialog itself.
        if (result!=null&&result.content!=null) {
            Message msg = loginHandler.obtainMessage(MSG_INTERNATIONAL_LOGIN_SUCCESS);
            msg.obj = result.content;
            loginHandler.sendMessage(msg);
        }else {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
        }
    }

    /**
     * 登录失败
     */
    @Override
    public void loadError(String errormsg) {
        // Hides the progress dialog and shows the server message; loggingIn is not reset here and
        // is cleared only by the 3-second runnable.
        dismissProgressDialog();
        ToastUtil.showToast(errormsg,2000);
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess(UserResult userResult) {
        // Dismisses progress first, then hands the user content to the handler; a null result or
        // null content only shows a wrong-data toast.
        dismissProgressDialog();
        if (userResult!=null&&userResult.content!=null) {
            Message msg = loginHandler.obtainMessage(MSG_LOGIN_SUCCESS);
            msg.obj = userResult.content;
            loginHandler.sendMessage(msg);
        }else {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
        }

    }

    @Override
    public void messageArrived(String message) {
        BelrafenLogUtil.i("MQTTClient","login---messageArrived-----");


        if(TextUtils.isEmpty(message)){
            return;
        }
        Gson gson = new Gson();
        ScanLoginSuccessMessage scanLoginSuccessMessage = gson.fromJson(message,ScanLoginSuccessMessage.class);
        if(scanLoginSuccessMessage==null){
            return;
        }

        // The message must carry this device's id; pushes meant for other devices that share the
        // topic are ignored.
        if(TextUtils.isEmpty(scanLoginSuccessMessage.device_id)||!scanLoginSuccessMessage.device_id.equals(UserInfoGlobal.getInstance().getmDeviceId())){
            //忽略其他设备的登录请求
            return;
        }
        // Only the msg_type "login" goes on, so other push types on the same channel cannot sign
        // the user in.
        if(!scanLoginSuccessMessage.msg_type.equals("login")){
            return;
        }
        ScanLoginSuccessMessage.ScanLoginSuccessInfo scanLoginSuccessInfo = scanLoginSuccessMessage.content;
        // Copies the pushed fields into a fresh UserInfo, including user_old_vip_state and
        // is_agree_login_status, which the handler reads when it decides on the tip dialog.
        UserInfo userInfo = new UserInfo();

        userInfo.user_id = scanLoginSuccessInfo.user_id;
        userInfo.user_nickname = scanLoginSuccessInfo.user_nickname;
        userInfo.user_phone = scanLoginSuccessInfo.user_phone;
        userInfo.user_photo = scanLoginSuccessInfo.user_photo;
        userInfo.user_gender = scanLoginSuccessInfo.user_gender;
        userInfo.user_date_of_birth = scanLoginSuccessInfo.user_date_of_birth;
        userInfo.user_is_first_start = scanLoginSuccessInfo.user_is_first_start;
        userInfo.user_vip_start_date = scanLoginSuccessInfo.user_vip_start_date;
        userInfo.user_vip_end_date = scanLoginSuccessInfo.user_vip_end_date;
        userInfo.user_vip_state = scanLoginSuccessInfo.user_vip_state;
        userInfo.user_session_id_str = scanLoginSuccessInfo.user_session_id_str;
        userInfo.user_old_vip_state = scanLoginSuccessInfo.user_old_vip_state;
        userInfo.is_agree_login_status = scanLoginSuccessInfo.is_agree_login_status;


        // Posting to loginHandler runs the login work on the handler's looper thread instead of
        // the thread that delivered the MQTT callback.
        Message msg = loginHandler.obtainMessage(MSG_LOGIN_SUCCESS);
        msg.obj = userInfo;
        loginHandler.sendMessage(msg);
    }

    /**
     * 验证码倒计时，结束后可以重新获取验证码
     */
    class CodeCountDownTimer extends CountDownTimer
    {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs once the 60-second span ends; it re-enables the code button and sets codeSendable
         * so the next tap may request a code.
         */
        @Override
        public void onFinish()
        {
            codeCountDownTimer.cancel();
            getCodeButton.setTextColor(context.getResources().getColor(R.color.tab_select));
            getCodeButton.setText(context.getResources().getString(R.string.identity_code_resend));
            getCodeButton.setClickable(true);
            codeSendable = true;
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            if (codeSendable) {
                codeSendable = false;
                // Reads the phone field at send time; onClick has already checked it for 11 digits
                // before starting the timer.
                loginPresenter.sendCode("app://service.example/service/login", phoneNumEt.getText().toString().trim());
                getCodeButton.setClickable(false);
                getCodeButton.setTextColor(Color.GRAY);
            }
            // Shows whole seconds left by integer division; a first tick with a value just under
            // 60000 ms shows 59.
            getCodeButton.setText(context.getResources().getString(R.string.timekeeping, millisUntilFinished / 1000 + ""));
        }
    }

    /**
     * All view setup happens in initViews, after the base dialog's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Connects MQTT and creates the presenter before the views are wired, because the QR request
     * at the end of this method and the later scan-login listener both need them.
     */
    private void initViews() {

        //开始连接服务器
        PumpkinGlobal.getInstance().connectMqtt("login dialog init");

        View view = LayoutInflater.from(context).inflate(R.layout.activity_login_dialog, null );
        setContentView(view);

        loginPresenter = new LoginPresenterImpl(this);
        //init window
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 1360 design pixels scaled against DESIGN_BASE, and height keeps a 2:1 ratio;
        // for example, a computed width of 1020 px gives a height of 1020*680/1360 = 510 px.
        lp.width = ScreenUtils.getRealWidthPx(context,1360,DESIGN_BASE);// 宽度
        lp.height =lp.width*680/1360;// 高度


        dialogWindow.setAttributes(lp);

        phoneLoginLayout = view.findViewById(R.id.ll_phone_login);
        phoneLoginLayout.setVisibility(View.VISIBLE);
        ImageView logoImage = (ImageView)view.findViewById(R.id.image_head_logo);
        // The logo is a square of 120 design pixels, centred, with a 48-pixel top margin on the
        // same scale.
        int logoSize = ScreenUtils.getRealWidthPx(context,120,DESIGN_BASE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(logoSize, logoSize);

        params.topMargin= ScreenUtils.getRealWidthPx(context,48,DESIGN_BASE);
        params.gravity=Gravity.CENTER_HORIZONTAL;


        logoImage.setLayoutParams(params);

        LinearLayout phoneLinearLayout = (LinearLayout) view.findViewById(R.id.ll_phone) ;
        LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The phone row, the code row, their underlines, the policy row and the scan entry all use
        // the same 280-pixel side margins, so they line up; only the top margins differ.
        phoneLayoutParams.leftMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        phoneLayoutParams.rightMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        phoneLayoutParams.topMargin = ScreenUtils.getRealWidthPx(context,52,DESIGN_BASE);

        phoneLinearLayout.setLayoutParams(phoneLayoutParams);
        View phoneNumHorizontalLine = view.findViewById(R.id.line_phone);
        LinearLayout.LayoutParams phoneLineLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2);
        phoneLineLayoutParams.leftMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        phoneLineLayoutParams.rightMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        phoneLineLayoutParams.topMargin = ScreenUtils.getRealWidthPx(context,24,DESIGN_BASE);
        phoneNumHorizontalLine.setLayoutParams(phoneLineLayoutParams);


        LinearLayout codeLinearLayout = (LinearLayout) view.findViewById(R.id.ll_code);
        LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        codeLayoutParams.leftMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        codeLayoutParams.rightMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        codeLayoutParams.topMargin = ScreenUtils.getRealWidthPx(context,44,DESIGN_BASE);

        codeLinearLayout.setLayoutParams(codeLayoutParams);

        View codeHorizontalLine = view.findViewById(R.id.line_code);
        LinearLayout.LayoutParams codeLineLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2);
        codeLineLayoutParams.leftMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        codeLineLayoutParams.rightMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        codeLineLayoutParams.topMargin = ScreenUtils.getRealWidthPx(context,28,DESIGN_BASE);
        codeHorizontalLine.setLayoutParams(codeLineLayoutParams);

        LinearLayout serviceTermAndPrivacyPolicyLinearLayout = (LinearLayout) view.findViewById(R.id.layout_service_and_policy);
        LinearLayout.LayoutParams policyLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        policyLayoutParams.leftMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        policyLayoutParams.rightMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        policyLayoutParams.topMargin = ScreenUtils.getRealWidthPx(context,24,DESIGN_BASE);
        serviceTermAndPrivacyPolicyLinearLayout.setLayoutParams(policyLayoutParams);


        LinearLayout scanLoginEntryLayout = (LinearLayout) view.findViewById(R.id.ll_scan_login);
        LinearLayout.LayoutParams scanLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scanLayoutParams.leftMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        scanLayoutParams.rightMargin = ScreenUtils.getRealWidthPx(context,280,DESIGN_BASE);
        scanLayoutParams.topMargin = ScreenUtils.getRealWidthPx(context,108,DESIGN_BASE);
        scanLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        scanLoginEntryLayout.setLayoutParams(scanLayoutParams);
        TextView scanText = (TextView)view.findViewById(R.id.text_scan_login);
        scanText.setOnClickListener(this);
        phoneNumEt = (EditText) view.findViewById(R.id.phone_num_et);
        getCodeButton = (TextView) view.findViewById(R.id.get_code_bt);
        getCodeButton.setOnClickListener(this);
        identifyCodeEt = (EditText) view.findViewById(R.id.identify_code_et);
        loginButton = (Button) view.findViewById(R.id.login_bt);
        loginButton.setOnClickListener(this);

        TextView serviceTermTextView = (TextView) view.findViewById(R.id.service_term);
        serviceTermTextView.setOnClickListener(this);
        TextView privacyPolicyTextView = (TextView) view.findViewById(R.id.private_policy);
        privacyPolicyTextView.setOnClickListener(this);

        // loginType 1 shows the free-trial text on the login button.
        if(loginType==1) {
            loginButton.setText(R.string.pre_login_button_free_trial);
        }

        serviceTermTextView.setText(Html.fromHtml("<u>" + context.getString(R.string.service_term) + "</u>"));
        privacyPolicyTextView.setText(Html.fromHtml("<u>" + context.getString(R.string.private_policy) + "</u>"));
        // Both fields get a watcher of the same type, so an edit to either one checks the phone
        // and the code together.
        phoneNumEt.addTextChangedListener(new PhoneTextWatcher());
        identifyCodeEt.addTextChangedListener(new PhoneTextWatcher());
        // 60000 ms in total with 1000 ms ticks; this matches the seconds shown on the code button.
        codeCountDownTimer = new CodeCountDownTimer(60000, 1000);

        // Pre-fills the phone that the text watcher saved on an earlier auto-login attempt and
        // puts the cursor after its last digit.
        String mobile = SPUtils.getInstance().getString("USER_PHONE");
        if (!TextUtils.isEmpty(mobile)) {
            phoneNumEt.setText(mobile);
            phoneNumEt.setSelection(mobile.length());
        }

        // The scan panel starts hidden; the text_scan_login click swaps it in and registers the
        // MQTT listener.
        scanLoginLayout = (LinearLayout) view.findViewById(R.id.layout_scan_login);
        scanLoginLayout.setVisibility(View.GONE);
        ImageView backView = (ImageView) view.findViewById(R.id.scan_login_back);
        backView.setOnClickListener(this);

        ImageView loginIntroImage = (ImageView) view.findViewById(R.id.image_scan_login_guide);
        // The guide image width is 324/2048 of the longer screen side. For example, a 2048x1536
        // screen gives 324 px wide and 324*558/324 = 558 px tall, so the image keeps its 324:558
        // shape.
        int introImageWidth  = ScreenUtils.getScreenWidth(context) * 324 / 2048;
        if(ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)){
            introImageWidth  = ScreenUtils.getScreenHeight(context) * 324 / 2048;
        }
        int introImageHeight = introImageWidth * 558 / 324;
        RelativeLayout.LayoutParams introImageLayoutParams = new RelativeLayout.LayoutParams(introImageWidth,introImageHeight);
        loginIntroImage.setLayoutParams(introImageLayoutParams);
        // The guide picture loads only when a URL has been set; otherwise the ImageView keeps its
        // layout size with no image.
        String pictureUrl = PumpkinAppGlobal.login_intro_pic;
        if(!TextUtils.isEmpty(pictureUrl)){
            Glide.with(context).load(pictureUrl).into(loginIntroImage);
        }

        TextView loginTipText = (TextView) view.findViewById(R.id.text_scan_login_tip);
        // An opaque colour is applied by a TextAppearanceSpan to part of the scan tip.
        ColorStateList colorText = ColorStateList.valueOf(0xfff42c2c);
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.scan_login_tip));
        // Colours characters 2 to 8 (end index 9 is exclusive), so the scan_login_tip string must
        // be at least 9 characters long or setSpan throws.
        spannableString.setSpan(new TextAppearanceSpan(null,0,0,colorText,null),2,9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTipText.setText(spannableString);
        qrCodeImage = (ImageView)view.findViewById(R.id.image_scan_login_qr);
        TextView qrCodeServiceTermTextView = (TextView) view.findViewById(R.id.scan_service_term);
        qrCodeServiceTermTextView.setOnClickListener(this);
        qrCodeServiceTermTextView.setText(Html.fromHtml("<u>" + context.getString(R.string.service_term) + "</u>"));
        TextView qrCodePolicyServiceTermTextView = (TextView) view.findViewById(R.id.scan_private_policy);
        qrCodePolicyServiceTermTextView.setOnClickListener(this);
        qrCodePolicyServiceTermTextView.setText(Html.fromHtml("<u>" + context.getString(R.string.private_policy) + "</u>"));

        //获取二维码图片
        loginPresenter.getLoginQrCode("app://service.example/service/login");

    }


    @Override
    public void onClick(View v) {
        phoneNum = phoneNumEt.getText().toString().trim();
        String identityCode = identifyCodeEt.getText().toString().trim();
        ToastUtil.cancelToast();
        switch (v.getId()) {
            // Checks run in this order: code request throttle, 11-digit phone, network, config
            // loaded; the first failure shows its toast and stops.
            case R.id.get_code_bt:
                VCLogGlobal.getInstance().setActionLog("L5");
                if (!codeSendable) {
                    ToastUtil.showToast(R.string.identity_code_too_freq,2000);
                    return;
                }
                // The phone must be exactly 11 characters, all digits; for example, a 10-digit
                // number or one containing a space is rejected.
                if (phoneNum == null || "".equals(phoneNum) || phoneNum.toString().trim().length() != 11 || !RegexUtils.checkDigit(phoneNum)) {
                    ToastUtil.showToast(R.string.phone_num_error,2000);
                    return;
                }

                if (!NetworkUtil.isNetworkAvailable(context)) {//无网络
                    ToastUtil.showToast(R.string.net_error_check_net,2000);
                    return;
                }

                // With config loaded, the code field gets focus and the timer starts, and its
                // first tick sends the request; without config, a config fetch is started and no
                // code is sent on this tap.
                if (PumpkinAppGlobal.isGetConfDataSuccess) {
                    identifyCodeEt.requestFocus();
                    codeCountDownTimer.start();

                } else {
                    //重新获取
                    PumpkinAppGlobal.getInstance().getConfig();
                    PumpkinAppGlobal.getInstance().setOnRequestConfDataListener(new LoginDialogConfDataListener(this));
                    return;
                }



                break;
            case R.id.login_bt:
                VCLogGlobal.getInstance().setActionLog("L6");
                // The login button requires an 11-character phone and a 4-character code before it
                // checks the network.
                if (phoneNum != null && !"".equals(phoneNum) && phoneNum.toString().trim().length() == 11) {
                    if (identityCode == null || identityCode.equals("") || identityCode.length() != 4) {
                        ToastUtil.cancelToast();
                        ToastUtil.showToast(R.string.identity_code_null,2000);
                        return;
                    }

                    if (!NetworkUtil.isNetworkAvailable(context)) {//无网络
                        ToastUtil.showToast(R.string.net_error_check_net,2000);
                        return;
                    } else {
                        // showProgressDialog is called only once per 3-second window, even if the
                        // user taps again before a response comes back.
                        if (!loggingIn) {
                            loggingIn =true;
                            showProgressDialog(context);
                            if (PumpkinGlobal.getInstance().isOverseas) {
                                loginPresenter.internationalLogin(phoneNum, identityCode);
                            }else {
                                loginPresenter.login("app://service.example/service/login", phoneNum, identityCode);
                            }

                            // Clears loggingIn and the progress dialog after 3000 ms, even when
                            // the request is still pending, so a slow reply can arrive after the
                            // user may already tap again.
                            loginHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loggingIn=false;
                                    dismissProgressDialog();
                                }
                            },3000);
                        }

                    }
                } else {
                    ToastUtil.showToast(R.string.phone_num_error,2000);
                }
                break;
            case R.id.service_term:
            case R.id.scan_service_term: {
                // The terms and privacy links on both panels open the same web dialog size as this
                // dialog's design size, 1360x680.
                WebViewDialog webViewDialog = new WebViewDialog(context, Constants.TERMOFSERVICEURL, 1360, 680, false);
                webViewDialog.show();
                break;
            }
            case R.id.private_policy:
            case R.id.scan_private_policy:{
                WebViewDialog webViewDialog = new WebViewDialog(context, Constants.PRIVACYPOLICYURL, 1360, 680, false);
                webViewDialog.show();
                break;
            }
            // Only after this tap does the dialog receive MQTT messages; if mMQTT is still null,
            // scan logins cannot reach messageArrived.
            case R.id.text_scan_login:{ //显示扫码登录界面
                VCLogGlobal.getInstance().setActionLog("L4");
                //切换监听到登录成功状态
                if (PumpkinGlobal.getInstance().mMQTT != null) {
                    BelrafenLogUtil.i("MQTTClient","login---setOnMQTTCallbackListener----");
                    PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(this);
                }

                scanLoginLayout.setVisibility(View.VISIBLE);
                phoneLoginLayout.setVisibility(View.GONE);
                Animation bottomShowAnimation = AnimationUtils.loadAnimation(context,R.anim.popul_right_enter);
                scanLoginLayout.startAnimation(bottomShowAnimation);
                // The keyboard is hidden because the phone field is no longer visible once the
                // phone panel is gone.
                hideKeyboard(phoneNumEt);
                break;
            }
            // Switches back to phone login; this dialog stays set as the MQTT listener, so a scan
            // login can still complete from the phone panel.
            case R.id.scan_login_back:{ //显示手机号登录界面
                phoneLoginLayout.setVisibility(View.VISIBLE);
                Animation bottomDissAnimation = AnimationUtils.loadAnimation(context,R.anim.popul_right_exit);
                scanLoginLayout.startAnimation(bottomDissAnimation);
                scanLoginLayout.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }

    }

    /**
     * 输入框监听
     */
    class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Recomputes the button styles after every edit, and sends a login with no tap once a
         * valid 11-digit phone and a 4-character code are both present.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String phoneNum = phoneNumEt.getText().toString().trim();
            String identityCode = identifyCodeEt.getText().toString().trim();
            // The phone must be 11 characters, all digits, before either button is styled as
            // active or an auto-login is tried.
            if (phoneNum != null && phoneNum.length() == 11 && RegexUtils.checkDigit(phoneNum)) {
                if (identityCode != null && identityCode.length() == 4) {
                    loginButton.setTextColor(context.getResources().getColor(R.color.white_color));
                    loginButton.setBackgroundResource(R.drawable.login_btn);
                    if (identityCode.length() == 4) {
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            showProgressDialog(context);
                            // The phone is saved before the request, so initViews pre-fills it
                            // next time even if this login fails.
                            SPUtils.getInstance().saveString("USER_PHONE", phoneNum);

                            // This path does not check or set loggingIn, so any edit that leaves
                            // both fields valid sends another login request.
                            if (PumpkinGlobal.getInstance().isOverseas) {
                                loginPresenter.internationalLogin(phoneNum, identityCode);
                            }else {
                                loginPresenter.login("app://service.example/service/login", phoneNum, identityCode);
                            }
                        } else {
                            ToastUtil.showToast(R.string.net_error_check_net,2000);
                        }
                    }
                } else {
                    loginButton.setTextColor(context.getResources().getColor(R.color.login_disabled_text));
                    loginButton.setBackgroundResource(R.drawable.login_btn_bg_disable);
                }

                // The code button colour follows codeSendable, so it stays grey during a countdown
                // even when the phone is valid.
                if (codeSendable) {
                    getCodeButton.setTextColor(context.getResources().getColor(R.color.tab_select));
                } else {
                    getCodeButton.setTextColor(Color.GRAY);
                }
            } else {
                // An invalid phone greys both buttons; only the style changes, and clicks are
                // still checked in onClick.
                getCodeButton.setTextColor(Color.GRAY);
                loginButton.setTextColor(context.getResources().getColor(R.color.login_disabled_text));
                loginButton.setBackgroundResource(R.drawable.login_btn_bg_disable);
            }
        }
    }

    @Override
    public void onGetLoginQrCodeFailed() {

    }


    /**
     * Draws the login_qr_code string as a square bitmap with the base_dimen_340 size; a null
     * result or content leaves the QR image unchanged.
     */
    @Override
    public void onGetLoginQrCodeSuccess(LoginQrCodeResult loginQrCodeResult) {
        if(loginQrCodeResult==null || loginQrCodeResult.content==null) {
            return;
        }

        LoginQrCodeEntity loginQrCodeEntity = loginQrCodeResult.content;

        int width = (int) context.getResources().getDimension(R.dimen.base_dimen_340);
        int height = (int) context.getResources().getDimension(R.dimen.base_dimen_340);
        Bitmap mBitmap = GenerateQrCodeUtil.createQRImage(loginQrCodeEntity.login_qr_code,width,height);
        qrCodeImage.setImageBitmap(mBitmap);
    }



    @Override
    public void getHistoryMovies(HistoryResult historyResult) {

    }

    @Override
    public void getCollectMovies(FavoriteResult favoriteResult) {

    }

    /**
     * NEW_TASK lets the start come from the stored activity reference, and CLEAR_TOP removes
     * activities above an existing MainActivity; the dialog itself is not dismissed here.
     */
    final void startMainActivity(){
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
