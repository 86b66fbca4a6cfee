/*
 * Runs the tablet login screen, which offers two ways in: a phone number with a texted
 * verification code, or a QR code scanned from another device. Phone login goes through the
 * presenter and ends in loginSuccess or internationalLoginSuccess, which ask for full user info.
 * QR login waits for an MQTT message, then exchanges its random code for a session through
 * OAuthManager. The flags codeSendEnabled, agreementChecked and loginInProgress are shared by the
 * click handler, the text watchers, the two count-down timers and the presenter callbacks. Both
 * routes end in handleLoginSuccess, which stores the user, resets local history and favourites,
 * and picks the next screen or tip dialog from the VIP state.
 */
package com.belrafen.cinema.pad.activity.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.login.presenter.LoginPresenter;
import com.belrafen.cinema.pad.activity.login.presenter.LoginPresenterImpl;
import com.belrafen.cinema.pad.activity.login.view.LoginView;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.common.SendCodeResponseEntity;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginEntity;
import com.belrafen.cinema.pad.entity.login.InternationalUserLoginResult;
import com.belrafen.cinema.pad.entity.login.LoginQrCodeEntity;
import com.belrafen.cinema.pad.entity.login.LoginQrCodeResult;
import com.belrafen.cinema.pad.entity.login.ScanLoginSuccessMessage;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.utils.AppWidgetCheckUtil;
import com.belrafen.cinema.pad.utils.AppWidgetNoImageCheckUtil;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.LoadingCircleProgressBar;
import com.belrafen.cinema.pad.view.customdialog.TipDialog;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.RegexUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;

/**
 * Acts as the presenter's view, its own click listener for every tappable control, and the MQTT
 * callback listener while the QR code is on screen.
 */
public class LoginActivity extends PumpkinBaseActivity implements LoginView, View.OnClickListener, MQTTClient.OnMQTTCallbackListener {
    /**
     * Message codes for messageHandler; the three values differ so that removeMessages in
     * ResultHandler clears only one kind of queued result.
     */
    final static int MSG_SESSION_LOGIN = 1110;
    private final static int MSG_VIP_LOGIN = 1111;
    private final static int MSG_INTERNATIONAL_LOGIN = 1112;
    private EditText phoneNumEt;
    private TextView getCodeBt;
    public static EditText identifyCodeEt;
    private TextView loginBt;
    private TextView privatePolicyTv;//登陆页用户隐私页面
    private TextView serviceTermTv;//登陆页服务条款页面

    private RelativeLayout loginBoxRelative;
    private ImageView agreementCheck;//勾选

    private CodeResendTimer codeResendTimer;//验证码倒计时
    private QrCodeExpiryTimer qrCodeExpiryTimer;
    /**
     * Set by attemptLogin before a phone login request, so repeated attempts from the button or
     * the auto-login watcher send only one request while it is true.
     */
    boolean loginInProgress = false;
    /**
     * Static, so it keeps the time at which the last LoginActivity instance was created.
     */
    public static long currentTime;
    /**
     * False from the moment a code is requested until the request fails, loadError runs, or the
     * 60-second resend timer finishes; while false, the get-code button stays grey and a tap only
     * shows a too-frequent toast.
     */
    private boolean codeSendEnabled = true;
    private boolean agreementChecked = false;
    private ImageView closeImage;

    private ImageView qrCodeImage;
    private LoadingCircleProgressBar qrLoadingBar;
    private TextView qrErrorCue;

    /**
     * Refreshed from the phone field on every click and every text change, and then read by
     * attemptLogin.
     */
    private String phoneNumber;
    private boolean initFlag = true;

    private LoginPresenter presenter;
    private final String TAG = "LoginActivity";
    /**
     * Created during construction, so it is bound to the main thread's looper, and all login
     * result messages run on the UI thread.
     */
    ResultHandler messageHandler = new ResultHandler(LoginActivity.this);
    /**
     * Old VIP state returned by the phone login calls; handleLoginSuccess compares it with 0 and 1
     * to choose between the expiry-date dialog, the non-member tip and the welcome toast.
     */
    int oldVipState;

    /**
     * Looks up every control, sends all clicks to onClick, and restores the saved agreement
     * checkbox, so the first tap toggles from the stored value rather than from false.
     */
    private void initViews() {
        agreementCheck = (ImageView) findViewById(R.id.login_box);
        loginBoxRelative = (RelativeLayout) findViewById(R.id.login_box_relative);
        phoneNumEt = (EditText) findViewById(R.id.phone_num_et);
        getCodeBt = (TextView) findViewById(R.id.get_code_bt);
        identifyCodeEt = (EditText) findViewById(R.id.identify_code_et);
        loginBt = (TextView) findViewById(R.id.login_bt);
        serviceTermTv = (TextView) findViewById(R.id.service_term);
        privatePolicyTv = (TextView) findViewById(R.id.private_policy);
        qrCodeImage = (ImageView) findViewById(R.id.iv_login_qr_code);
        qrLoadingBar = (LoadingCircleProgressBar) findViewById(R.id.iv_login_qr_loading);
        qrErrorCue = (TextView) findViewById(R.id.iv_login_qr_errorcue);
        closeImage = (ImageView) findViewById(R.id.image_close);
        // The whole relative layout around the checkbox takes the tap, not the checkbox image, so
        // onClick switches on the layout id.
        loginBoxRelative.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        getCodeBt.setOnClickListener(this);
        serviceTermTv.setOnClickListener(this);
        privatePolicyTv.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        qrErrorCue.setOnClickListener(this);

        //重新获取验证码
        getCodeBt.setTextColor(Color.GRAY);

        //手机号码输入框
        phoneNumEt.addTextChangedListener(new LoginInputWatcher());

        // Separate watcher instances on both fields run the same check, so the auto-login can fire
        // from typing in either field.
        identifyCodeEt.addTextChangedListener(new LoginInputWatcher());

        //重写手机号码软件键盘
        phoneNumEt.setKeyListener(new PhoneKeyListener(this));

        // 60000 ms with 1000 ms ticks, so the resend button counts down from 59 to 0 seconds
        // before it can be used again.
        codeResendTimer = new CodeResendTimer(60000, 1000);//重新计时
        // 600000 ms, which is ten minutes; only onFinish matters, and it marks the QR code as
        // expired.
        qrCodeExpiryTimer = new QrCodeExpiryTimer(600000, 1000);
        qrLoadingBar.show();

        // Reads the persisted agreement choice, so a user who agreed once does not have to tick
        // the box again on later visits.
        agreementChecked = SPUtils.getInstance().getBoolean(Constants.LOGIN_AGREEMENT_CHECK);
        if (agreementChecked) {
            agreementCheck.setImageResource(R.drawable.check_agreement_selected);
        } else {
            agreementCheck.setImageResource(R.drawable.check_agreement_normal);
        }
    }

    @Override
    public void onClick(View v) {
        // Both inputs are read and trimmed before the switch, so every branch sees the same
        // values, even branches that ignore them.
        phoneNumber = phoneNumEt.getText().toString().trim();
        String identifyCode = identifyCodeEt.getText().toString().trim();
        // The keyboard stays open after a get-code tap, because focus then moves to the code field
        // for typing.
        if (v.getId() != R.id.get_code_bt) {
            hideSoftInput(v);
        }
        ToastUtil.cancelToast();
        switch (v.getId()) {
            case R.id.login_box_relative: {
                //登录协议
                agreementChecked = !agreementChecked;
                // The new state is saved at once, so it survives even if the login below does not
                // start.
                SPUtils.getInstance().saveBoolean(Constants.LOGIN_AGREEMENT_CHECK, agreementChecked);
                if (agreementChecked) {
                    // Ticking the box with a 4-character code and an 11-digit phone number starts
                    // a login at once. It calls the presenter directly rather than through
                    // attemptLogin, so neither loginInProgress nor the L6 action log is involved
                    // here.
                    if (identifyCode.length() == 4 && phoneNumber != null && phoneNumber.length() == 11 && RegexUtils.checkDigit(phoneNumber)) {
                        if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                            showProgressDialog(LoginActivity.this);
                            if (PumpkinGlobal.getInstance().isOverseas) {
                                presenter.internationalLogin(phoneNumber, identifyCode);
                            } else {
                                presenter.login("app://service.example/service/login", phoneNumber, identifyCode);
                            }
                        } else {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        }
                    }
                    agreementCheck.setImageResource(R.drawable.check_agreement_selected);
                } else {
                    agreementCheck.setImageResource(R.drawable.check_agreement_normal);
                }
                break;
            }
            case R.id.image_close: {
                finish();
                break;
            }
            // Performs the same checks as the auto-login from the text watcher; see attemptLogin.
            case R.id.login_bt: {
                attemptLogin(identifyCode);
                break;
            }
            case R.id.get_code_bt: {
                VCLogGlobal.getInstance().setActionLog("L5");
                //L5页面用户点击获取验证码按钮
                if (!this.codeSendEnabled) {
                    // Returns before the phone check, so a second tap during the count-down does
                    // not hide the too-frequent toast behind a phone-number error.
                    ToastUtil.showToast(R.string.identity_code_too_freq, 2000);
                    return;
                }
                // Only the length is checked here, not that every character is a digit; the phone
                // field's PhoneKeyListener governs what can be typed.
                if (phoneNumber == null || "".equals(phoneNumber) || phoneNumber.toString().trim().length() != 11) {
                    ToastUtil.showToast(R.string.phone_num_error, 2000);
                } else {
                    if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        return;
                    }
                    // Moves focus and the cursor to the end of the code field, so the user can
                    // type the code as soon as it arrives.
                    identifyCodeEt.setFocusable(true);
                    identifyCodeEt.setFocusableInTouchMode(true);
                    identifyCodeEt.requestFocus();
                    identifyCodeEt.findFocus();
                    identifyCodeEt.setSelection(identifyCodeEt.getText().toString().length());

                    // Always true at this point, because of the early return above; the button is
                    // disabled before the request returns, so double taps cannot send two codes.
                    if (codeSendEnabled) {
                        showProgressDialog(this);
                        presenter.sendCode("app://service.example/service/login", phoneNumEt.getText().toString().trim());
                        getCodeBt.setClickable(false);
                        getCodeBt.setTextColor(Color.GRAY);
                        codeSendEnabled = false;
                    }
                }
                break;
            }
            case R.id.service_term: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("WEB_H5", Constants.TERMOFSERVICEURL);
                startActivity(intent);
                break;
            }
            case R.id.private_policy: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("WEB_H5", Constants.PRIVACYPOLICYURL);
                startActivity(intent);
                break;
            }
            case R.id.iv_login_qr_errorcue: {
                if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtil.showToast(getResources().getString(R.string.no_net_tip), 2000);
                    return;
                }
                // A retry for both a failed load and an expired code: the spinner is shown again,
                // and onGetLoginQrCodeSuccess later hides the cue and restarts the expiry timer.
                qrLoadingBar.show();
                presenter.getLoginQrCode("app://service.example/service/login");
                break;
            }
            default:
        }
    }


    //监听手机号码和验证码输入
    class LoginInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Recolours the get-code button to match the current phone input: the highlight colour
            // only when the number is 11 digits and no code request is pending.
            phoneNumber = phoneNumEt.getText().toString().trim();
            String identifyCode = identifyCodeEt.getText().toString().trim();
            // Uses the same 11-digit rule as the agreement tap, including the digit check that the
            // get-code and attemptLogin checks leave out.
            if (phoneNumber == null || phoneNumber.length() != 11 || !RegexUtils.checkDigit(phoneNumber)) {//手机号异常
                getCodeBt.setTextColor(Color.GRAY);
            } else {//手机号号码正确
                if (codeSendEnabled) {
                    getCodeBt.setTextColor(getResources().getColor(R.color.tab_select));
                } else {
                    getCodeBt.setTextColor(Color.GRAY);
                }
                // Typing the fourth code character, or editing the phone number while a
                // 4-character code is present, starts a login with no button press.
                if (identifyCode != null && identifyCode.length() == 4) {
                    attemptLogin(identifyCode);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shared by every success path that leads to the home screen; it does not finish this
     * activity, so the callers that need that call finish themselves.
     */
    final void startMainActivity() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and removes any activities above
        // it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Validates in a fixed order: phone length first, then a non-empty code, then the agreement,
     * then the network. Only the first failing check shows a toast, so a user sees one problem at
     * a time.
     */
    private void attemptLogin(String identifyCode) {
        VCLogGlobal.getInstance().setActionLog("L6");
        //L6页面用户点击登录按钮
        if (phoneNumber == null || "".equals(phoneNumber) || phoneNumber.toString().trim().length() != 11) {
            ToastUtil.showToast(R.string.phone_num_error, 2000);
        } else if (identifyCode == null || identifyCode.equals("")) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.identity_code_null, 2000);
        } else {
            // The agreement is checked after the field checks, so an empty form shows the phone
            // error rather than the agreement prompt.
            if (!agreementChecked) {
                ToastUtil.showToast("请同意服务协议", 2000);
                return;
            }
            if (NetworkUtil.isNetworkAvailable(this)) {
                // Only the first attempt while the flag is set sends a request. A
                // ClearBusyRunnable is posted 3000 ms later on messageHandler.
                if (!loginInProgress) {
                    loginInProgress = true;
                    showProgressDialog(this);
                    BelrafenLogUtil.i("4444httplog是否海外-----》", PumpkinGlobal.getInstance().isOverseas + "");
                    if (PumpkinGlobal.getInstance().isOverseas) {
                        presenter.internationalLogin(this.phoneNumber, identifyCode);
                    } else {
                        presenter.login("app://service.example/service/login", this.phoneNumber, identifyCode);
                    }
                    messageHandler.postDelayed(new ClearBusyRunnable(this), 3000);
                }
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        }
    }

    @Override
    public void getHistoryMovies(HistoryResult result) {
        if (null != result && null != result.content) {
            if (null != result.content.data) {
                // Every downloaded history entry is flagged with isNeedUpload = 1 before it is
                // stored in bulk, as the server-sync comment says.
                for (History history : result.content.data) {
                    history.isNeedUpload = 1;//登录的时候同步服务端记录
                }
                PumpkinGlobal.getInstance().mHistoryMovieOperator.saveMultHistoryList(result.content.data);
            }
        }
    }

    @Override
    public void getCollectMovies(FavoriteResult result) {
        // A null result, content or data list means nothing is saved; the local favourites stay as
        // they were.
        if (null != result && result.content != null && null != result.content.data) {
            PumpkinGlobal.getInstance().mFavoriteMovieOperator.saveMultFavoriteList(result.content.data);
        }
    }

    @Override
    public void loginSuccess(UserResult result) {
        //登录成功时清除广播广告
        AppWidgetCheckUtil.clearTag();
        // Domestic phone login success clears the two widget tags first, as the MQTT path also
        // does; the international callback below does not.
        AppWidgetNoImageCheckUtil.clearTag();
        // Only the user id and old VIP state come from this result; the full profile is fetched
        // next, and the VIP_LOGIN type is passed with it.
        if (null != result && null != result.content) {
            UserInfoGlobal.getInstance().setUserId(result.content.user_id);
            // Must be stored before fetchUserInfo, because handleLoginSuccess reads the field once
            // the profile arrives.
            oldVipState = result.content.user_old_vip_state;
            fetchUserInfo(null, MSG_VIP_LOGIN);
        } else {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
        }
    }

    @Override
    public void internationalLoginSuccess(InternationalUserLoginResult result) {
        if (null != result && null != result.content) {
            UserInfoGlobal.getInstance().setUserId(result.content.user_id);
            oldVipState = result.content.user_old_vip_state;
            fetchUserInfo(null, MSG_VIP_LOGIN);
        } else {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
        }
    }

    /**
     * Renders a square ARGB QR bitmap of widthPix pixels with logoBm scaled into its centre. It
     * returns null when ZXing cannot encode the text.
     */
    public static Bitmap createQRCodeWithLogo(String url, int widthPix, Bitmap logoBm) {
        try {
            // logo占二维码宽度的1/4
            int logoHalf = widthPix / 8;
            // The hints set UTF-8 text, the highest error correction level so that the code still
            // scans with its centre covered, and no quiet-zone margin, so the modules fill the
            // whole bitmap.
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            // 设置字符编码类型二维码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置容错级别
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置空白边距的宽度
            hst.put(EncodeHintType.MARGIN, 0);
            // 生成二维码
            QRCodeWriter writer = new QRCodeWriter();
            // Asks for a widthPix by widthPix matrix, so width and height below equal widthPix for
            // the sizes this screen uses.
            BitMatrix matrix = writer.encode(url,
                    BarcodeFormat.QR_CODE, widthPix, widthPix, hst);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int halfW = width / 2;
            int halfH = height / 2;
            Matrix m = new Matrix();
            float logoSize = logoHalf * 2.0f;
            // Scales the logo to twice logoHalf on each side. With widthPix 200, logoHalf is 25,
            // so the logo becomes 50 by 50, about a sixteenth of the QR area.
            m.setScale(logoSize / logoBm.getWidth(), logoSize / logoBm.getHeight());// 设置缩放信息
            Bitmap logoBitmap = Bitmap.createBitmap(logoBm, 0, 0,
                    logoBm.getWidth(), logoBm.getHeight(), m, false);// 将logo图片缩放到目标大小
            int[] pixels = new int[widthPix * widthPix];
            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // The bounds are strict, so with a 200-pixel code and centre 100 the logo
                    // covers x and y from 76 to 124, a 49-pixel square inside the 50-pixel scaled
                    // image.
                    if (x > halfW - logoHalf && x < halfW + logoHalf
                            && y > halfH - logoHalf && y < halfH + logoHalf) {
                        // Moves from QR coordinates to logo coordinates by subtracting the
                        // square's top-left corner; for example, x = 76 reads logo column 76 - 100
                        // + 25 = 1.
                        pixels[y * width + x] = logoBitmap.getPixel(x - halfW
                                + logoHalf, y - halfH + logoHalf);
                    } else {
                        // Set modules are opaque black and unset modules opaque white, so the
                        // bitmap has no transparent pixels outside the logo.
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = 0xff000000;
                        } else {
                            pixels[y * widthPix + x] = 0xffffffff;
                        }
                    }
                }
            }
            // Fills the bitmap from the pixel array in a single call, with a row stride of
            // widthPix.
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException; callers then get null and set it as the image.
        return null;
    }

    /**
     * The 60-second resend count-down starts only after the server confirms the send. Until then
     * the button stays disabled with its original text.
     */
    @Override
    public void getCodeSuccess(SendCodeResponseEntity entity) {
        dismissProgressDialog();
        // Uses the timer created in initViews, so a second success restarts the same count-down
        // from 60 seconds.
        codeResendTimer.start();
        ToastUtil.showToast(R.string.identity_code_sent, 2000);
    }

    /**
     * Returns the button to the same enabled state that CodeResendTimer.onFinish gives it, so the
     * user can ask for a code again at once.
     */
    @Override
    public void getCodeFailed() {
        codeResendTimer.cancel();
        codeSendEnabled = true;
        getCodeBt.setTextColor(getResources().getColor(R.color.tab_select));
        getCodeBt.setText(getResources().getString(R.string.identity_code_resend));
        getCodeBt.setClickable(true);
    }

    @Override
    public void onGetLoginQrCodeSuccess(LoginQrCodeResult loginQrCode) {
        if (loginQrCode != null && loginQrCode.content != null) {
            LoginQrCodeEntity loginQrCodeEntity = loginQrCode.content;
            getResources().getDimension(R.dimen.base_dimen_340);

            // The code is drawn at a fixed 200 pixels; the ImageView scales it to its own size.
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_logo);
            Bitmap qrImg = createQRCodeWithLogo(loginQrCodeEntity.login_qr_code, 200, logoBitmap);
            qrCodeImage.setImageBitmap(qrImg);
            qrErrorCue.setVisibility(View.GONE);
            // Starts the ten-minute expiry from the moment the code appears; a retry after expiry
            // starts it again for the new code.
            qrCodeExpiryTimer.start();
            qrLoadingBar.hide();
        } else {
            qrLoadingBar.hide();
        }
    }

    @Override
    public void onGetLoginQrCodeFailed() {
        qrLoadingBar.hide();
        qrCodeExpiryTimer.cancel();
        // Sets the cue's background to alpha 150 of 255, so the old QR code shows faintly behind
        // the retry text.
        qrErrorCue.getBackground().setAlpha(150);
        qrErrorCue.setVisibility(View.VISIBLE);
        qrErrorCue.setText("加载失败点击重试");
    }

    /**
     * Runs login results on the UI thread. International results are turned into a UserInfo and
     * sent back through the same handler as a session login.
     */
    class ResultHandler extends Handler {
        private WeakReference<LoginActivity> activityRef;

        public ResultHandler(LoginActivity activity) {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserInfo userInfo;
            switch (msg.what) {
                case MSG_SESSION_LOGIN: {
                    // Removing pending messages of the same code means that if duplicates were
                    // queued, only this one is handled.
                    messageHandler.removeMessages(MSG_SESSION_LOGIN);
                    userInfo = (UserInfo) msg.obj;
                    UserInfoGlobal.getInstance().setUserId(userInfo
                            .user_id);
                    handleLoginSuccess(userInfo);
                    break;
                }
                case MSG_VIP_LOGIN: {
                    messageHandler.removeMessages(MSG_VIP_LOGIN);
                    userInfo = (UserInfo) msg.obj;
                    handleLoginSuccess(userInfo);
                    break;
                }
                case MSG_INTERNATIONAL_LOGIN: {
                    messageHandler.removeMessages(MSG_INTERNATIONAL_LOGIN);
                    InternationalUserLoginEntity entity = (InternationalUserLoginEntity) msg.obj;
                    // Without an entity, a toast is shown and nothing is sent on, so the user
                    // stays on the login screen.
                    if (entity == null) {
                        ToastUtil.showToast(R.string.movie_id_no_data, 2000);
                        return;
                    }
                    UserInfo info = new UserInfo();
                    info.user_id = entity.user_id;
                    info.user_nickname = entity.user_nickname;
                    info.user_phone = entity.user_phone;
                    info.user_photo = entity.user_photo;
                    info.user_gender = entity.user_gender;
                    info.user_date_of_birth = entity.user_date_of_birth;
                    info.user_is_first_start = entity.user_is_first_start;
                    info.user_give_vip = entity.user_give_vip;
                    info.user_vip_start_date = entity.international_user_start_date;
                    info.user_vip_end_date = entity.international_user_end_date;
                    info.user_session_id_str = entity.user_session_id_str;
                    // Maps the text user type to the numeric fields the rest of the app reads:
                    // NEW_USER gives type 0 with state 3, VIP gives type 1 with state 2, and
                    // PAST_DUE sets state 3 only. Any other type leaves both fields at their
                    // defaults.
                    if ("NEW_USER".equals(entity.international_user_type)) {
                        info.user_type_int = 0;
                        info.user_vip_state = 3;
                    } else if ("VIP".equals(entity.international_user_type)) {
                        info.user_type_int = 1;
                        info.user_vip_state = 2;
                    } else if ("PAST_DUE".equals(entity.international_user_type)) {
                        info.user_vip_state = 3;
                    }
                    // Re-posted as MSG_SESSION_LOGIN, so the user id is stored and
                    // handleLoginSuccess runs on a later pass through the loop.
                    Message message = messageHandler.obtainMessage();
                    message.what = MSG_SESSION_LOGIN;
                    message.obj = info;
                    messageHandler.sendMessage(message);
                    break;
                }
            }
        }
    }

    /**
     * Shared end of every login route. It stores the user in preferences and in the global
     * singletons, reconnects MQTT, wipes the local history and favourites, flushes the action log,
     * then chooses one of four outcomes and binds the push account.
     */
    private void handleLoginSuccess(UserInfo userInfo) {
        // Marks app info as not yet loaded, so it is requested again for the newly signed-in user.
        PumpkinGlobal.getInstance().setGetAppInfoSuccess(false);
        BelrafenLogUtil.i("SplashActivity", "login success session id:" + userInfo.user_session_id_str);
        BelrafenLogUtil.i("HHHHHBVGU", "user_vip_state:" + userInfo.user_vip_state);
        SPUtils.getInstance().saveObject("USERINFO", userInfo);
        PumpkinGlobal.getInstance().vipStatus = userInfo.user_vip_state;
        LoginUserManager.getInstance().setUserInfo(userInfo);
        UserInfoGlobal.getInstance().setPhone(userInfo.user_phone_noscreat);

        PumpkinGlobal.getInstance().connectMqtt("login activity LOGIN_SUCCESS");
        // Local history and favourites are cleared so that records of a previous account do not
        // mix with the server lists stored by getHistoryMovies and getCollectMovies.
        if (PumpkinGlobal.getInstance().mHistoryMovieOperator != null) {
            PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
        }
        if (PumpkinGlobal.getInstance().mFavoriteMovieOperator != null) {
            PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
        }
        VCLogGlobal.getInstance().checkAndSend(true);
        //更新公参信息
        PumpkinGlobal.getInstance().setCommonLog(userInfo.user_vip_state, userInfo.user_phone_noscreat);
        // The first branch applies only in the domestic edition, when user_is_first_start is 0, an
        // end date exists, the user is not expired, and the field oldVipState is 0. The dialog
        // text uses the user object's own user_old_vip_state, which can differ from that field.
        if (!PumpkinGlobal.getInstance().isOverseas && userInfo.user_is_first_start == 0 && userInfo.user_vip_end_date != null && userInfo.user_vip_state != 3 && oldVipState == 0) {
            String result = userInfo.user_old_vip_state == 1 ? getResources().getString(R.string.login_old_is_vip_tip) : "您的示例影院会员使用期";
            result = result + " \n截止到：" +
                    userInfo.user_vip_end_date;
            TipDialog dialog = new TipDialog(this, result, "", getResources().getString(R.string.affirm));
            dialog.show();
            dialog.setClicklistener(new TipDialog.OnClickListner() {
                @Override
                public void doConfirm() {
                    //会员截止到点击确认事件
                    startMainActivity();
                    finish();
                }
            });
        } else if (userInfo.user_vip_state == 3) {//会员到期了
            // State 3 means expired: the user goes to the expiry screen for the edition, and this
            // activity is not finished.
            PumpkinGlobal.getInstance().vipStatus = 3;
            if (!PumpkinGlobal.getInstance().isOverseas) {
                startActivity(new Intent(LoginActivity.this, NewExpireActivity.class));
            } else {
                startActivity(new Intent(LoginActivity.this, OverseasActivity.class));
            }
        } else if (oldVipState != 1) {
            //老用户非会员提示文字
            String historyMsg = SPUtils.getInstance().getString("USER_REGISTER_TIP");
            // Server-supplied tip text saved under USER_REGISTER_TIP takes priority over the
            // bundled resource string.
            if (TextUtils.isEmpty(historyMsg)) {
                historyMsg = getResources().getString(R.string.login_old_is_not_vip_tip);
            }
            String last = getResources().getString(R.string.login_vip_duration, userInfo.user_vip_end_date);
            // A stored tip that holds a literal backslash-n becomes a real line break. If that
            // gives exactly two lines, for example "Welcome" and "Valid until ", the first becomes
            // the headline and the second plus the end date the bottom line; otherwise the whole
            // text is the headline.
            if (historyMsg.contains("\\n")) {
                historyMsg = historyMsg.replace("\\n", "\n");
                String[] split = historyMsg.split("\n");
                if (split.length == 2) {
                    historyMsg = split[0];
                    last = split[1] + userInfo.user_vip_end_date;
                }
            }
            if (isFinishing()) {
                startMainActivity();
            }
            // Moving to the home screen waits for the confirm button, so the tip is seen before
            // this screen closes.
            TipDialog dialog = new TipDialog(this, historyMsg, last, getResources().getString(R.string.affirm));
            dialog.show();
            dialog.setClicklistener(new TipDialog.OnClickListner() {
                @Override
                public void doConfirm() {
                    //非会员弹窗点击确认事件
                    startMainActivity();
                    finish();
                }
            });
        } else {
            //老用户是会员跳转首页
            ToastUtil.showToast(R.string.login_welcome_to_app, 2000);
            // The toast is shown without finishing this activity; CLEAR_TOP in startMainActivity
            // only affects activities above MainActivity.
            startMainActivity();
        }
        // Runs after every branch, including the dialog branches, so push binding does not wait
        // for the user to confirm.
        bindPushAccount(null != userInfo ? userInfo.user_id : 0);
    }

    /**
     * 绑定推送账号
     */
    private void bindPushAccount(int user_id) {
        // A user id of 0 means no account is bound, and the call returns without contacting the
        // push service.
        if (user_id == 0) {
            return;
        }
        // 绑定账号。
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Binds the push service to the user id as text; the result comes back on the callback.
        pushService.bindAccount(String.valueOf(user_id), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                // Only after a successful bind is the server told to reset the badge count to 0;
                // failures are ignored.
                pushService.syncBadgeNum(0);//通知服务端角标为0
            }

            @Override
            public void onFailed(String s, String s1) {
                //失败不处理
            }
        });
    }

    //验证码重新获取按钮计时
    class CodeResendTimer extends CountDownTimer {
        /**
         * The two arguments give the total length and the tick interval; initViews passes 60000
         * and 1000.
         */
        public CodeResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the same enabled state as getCodeFailed and loadError, including the resend
            // label.
            codeResendTimer.cancel();
            getCodeBt.setTextColor(getResources().getColor(R.color.tab_select));
            getCodeBt.setText(getResources().getString(R.string.identity_code_resend));
            getCodeBt.setClickable(true);
            codeSendEnabled = true;

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, rounded down: with 59400 ms left the label shows 59.
            getCodeBt.setText(getResources().getString(R.string.timekeeping, "" + millisUntilFinished / 1000));
        }
    }

    /**
     * Ticks are ignored; only the end of the ten-minute period matters.
     */
    class QrCodeExpiryTimer extends CountDownTimer {
        public QrCodeExpiryTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows the expiry cue over the old code. A tap on the cue goes through onClick to
            // fetch a new QR code.
            qrCodeExpiryTimer.cancel();
            qrErrorCue.setVisibility(View.VISIBLE);
            qrErrorCue.getBackground().setAlpha(150);
            qrErrorCue.setText("二维码已过期，点击刷新");
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up controls, and the presenter must exist
        // before getLoginQrCode is called below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Records when this screen was opened, in a static field that is shared by all instances.
        currentTime = System.currentTimeMillis();
        presenter = new LoginPresenterImpl(this);
        initViews();
        //初始化下载splash.mp4
        String url = PumpkinGlobal.getInstance().getDownloadUrl();
        // Stores the splash video in the app's external files folder under a fixed name, so a new
        // download overwrites the old file.
        String videoPath = getExternalFilesDir(null) + File.separator + "splash.mp4";
        PumpkinGlobal.getInstance().downloadVideo(url, videoPath, 0);
        // Requests the QR code at once, while initViews has already started the spinner that the
        // callbacks hide.
        presenter.getLoginQrCode("app://service.example/service/login");

        // Registers for scan-login messages only if a global MQTT client already exists; otherwise
        // QR login results cannot reach this screen.
        if (PumpkinGlobal.getInstance().mMQTT != null) {
            BelrafenLogUtil.i("MQTTClient", "login---setOnMQTTCallbackListener----");
            PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(this);
        }

    }

    @Override
    public void loadError(String errorMsg) {
        dismissProgressDialog();
        // Only a pending code request needs undoing: the resend timer is stopped and the button
        // enabled, so a network error does not leave it locked for 60 seconds.
        if (!codeSendEnabled) {
            codeResendTimer.cancel();
            codeSendEnabled = true;
            getCodeBt.setTextColor(getResources().getColor(R.color.tab_select));
            getCodeBt.setText(getResources().getString(R.string.identity_code_resend));
            getCodeBt.setClickable(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        qrLoadingBar.hide();
        // Unregisters only if this activity is still the listener, so a listener set by another
        // screen after this one is left in place.
        if (PumpkinGlobal.getInstance().mMQTT != null && PumpkinGlobal.getInstance().mMQTT.getOnMQTTCallbackListener() == this) {
            PumpkinGlobal.getInstance().mMQTT.setOnMQTTCallbackListener(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any login or code progress dialog when the screen leaves the foreground, so it is
        // not left showing on the next screen.
        dismissProgressDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void messageArrived(String message) {
        BelrafenLogUtil.i("MQTTClient", "login---messageArrived-----message----" + message);
        // An empty payload is ignored before any widget tags are cleared.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        //登录成功时清除广播广告
        AppWidgetCheckUtil.clearTag();
        // The widget tags are cleared for any non-empty message, before the device id and message
        // type are checked.
        AppWidgetNoImageCheckUtil.clearTag();
        // Parses the MQTT payload as JSON with Gson; a payload that maps to null stops here.
        ScanLoginSuccessMessage scanLoginSuccessMessage = new Gson().fromJson(message, ScanLoginSuccessMessage.class);
        if (scanLoginSuccessMessage == null) {
            return;
        }
        // Only messages addressed to this device's id are used, so a scan meant for another device
        // does not sign this one in.
        if (!TextUtils.isEmpty(scanLoginSuccessMessage.device_id) && scanLoginSuccessMessage.device_id.equals(UserInfoGlobal.getInstance().getmDeviceId())) {
            // Only login messages are handled. The scanned content is copied into a UserInfo,
            // which includes the random code that is exchanged for a session next.
            if (scanLoginSuccessMessage.msg_type.equals("login")) {
                ScanLoginSuccessMessage.ScanLoginSuccessInfo content = scanLoginSuccessMessage.content;
                BelrafenLogUtil.i("MQTTClient---------", "login---messageArrived-----message----" + message);
                UserInfo userInfo = new UserInfo();
                userInfo.user_id = content.user_id;
                userInfo.user_nickname = content.user_nickname;
                userInfo.user_phone = content.user_phone;
                userInfo.user_photo = content.user_photo;
                userInfo.user_gender = content.user_gender;
                userInfo.user_date_of_birth = content.user_date_of_birth;
                userInfo.user_is_first_start = content.user_is_first_start;
                userInfo.user_vip_start_date = content.user_vip_start_date;
                userInfo.user_vip_end_date = content.user_vip_end_date;
                userInfo.user_vip_state = content.user_vip_state;
                userInfo.user_session_id_str = content.user_session_id_str;
                userInfo.user_old_vip_state = content.old_vip_status;
                userInfo.is_agree_login_status = content.is_agree_login_status;
                userInfo.user_deluxe_state = content.user_deluxe_state;
                userInfo.random_code = content.random_code;
                //登后的用户id需要传入公参
                UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
                // The user id is stored first, because it is sent as a common parameter on the
                // session request that follows.
                fetchSessionId(scanLoginSuccessMessage, userInfo);
            }
        }
    }

    private void fetchSessionId(ScanLoginSuccessMessage message, UserInfo userInfo) {
        // Exchanges the user id and the scan's random code for a session; the result, together
        // with userInfo, goes to a LoginSessionCallback.
        OAuthManager.getSessionId(String.valueOf(userInfo.user_id), message.content.random_code, new LoginSessionCallback(LoginActivity.this, userInfo));
    }

    /**
     * 拿用户信息 userInfo传null
     */
    void fetchUserInfo(UserInfo userInfo, int type) {
        // Overseas builds call the international user endpoint, and domestic builds call the user
        // endpoint with an empty argument; both callbacks receive the message type and userInfo.
        if (PumpkinGlobal.getInstance().isOverseas) {
            RequestManager.get_international_user(new UserResultCallback(LoginActivity.this, type, userInfo));
        } else {
            RequestManager.user("", new UserResultLogCallback(LoginActivity.this, type, userInfo));
        }
    }
}
