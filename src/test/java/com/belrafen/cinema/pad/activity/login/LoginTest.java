package com.belrafen.cinema.pad.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.customdialog.TipDialog;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login landing page and the two ways to log in: phone and code, and the QR code a phone scans. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        LoginSupport.startServer();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership(ALICE);
    }

    @Before
    public void setUp() {
        AppDriver.trackTopActivity();
    }

    /** Job 3: the landing page offers login and help; help opens the customer-service page the server names. */
    @Test
    public void landingOffersLoginAndHelpFromServer() {
        Activity landing = LoginSupport.landing();
        assertTrue(AppDriver.visibleTexts(landing.getWindow().getDecorView()).containsAll(Arrays.asList("帮助", "注册 / 登录")));
        landing.findViewById(R.id.tv_help).performClick();
        Activity help = AppDriver.waitAndFollow(landing, 10000);
        assertTrue(help instanceof WebViewActivity);
        String page = AppDriver.server().apiBaseUrl().replace("/v5.0/", "/h5/customer_service");
        assertEquals(page, help.getIntent().getStringExtra("WEB_H5"));
        assertEquals(page, shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Job 4: a user of the server's data logs in with the code the server sent and reaches the home tab filled from the server. */
    @Test
    public void phoneCodeLoginOpensHomeTabFilledFromServer() {
        Activity main = AppDriver.logIn(LoginSupport.landing(), ALICE);
        assertTrue(main instanceof MainActivity);
        assertEquals(10001, LoginUserManager.getInstance().getUserInfo().user_id);
        // Alice was a member before: no first-membership tip on the way.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof TipDialog));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(main.getWindow().getDecorView()).contains("晨光之城"), 10000));
    }

    /** A wrong code logs no one in and keeps the login screen; the right code then logs in. */
    @Test
    public void wrongCodeKeepsLoginScreenThenRightCodeLogsIn() {
        Activity landing = LoginSupport.landing();
        landing.findViewById(R.id.tv_register_and_login).performClick();
        Activity login = AppDriver.waitAndFollow(landing, 5000);
        if (!SPUtils.getInstance().getBoolean(Constants.LOGIN_AGREEMENT_CHECK)) {
            login.findViewById(R.id.login_box_relative).performClick();
        }
        String phone = "13800000002";
        ((EditText) login.findViewById(R.id.phone_num_et)).setText(phone);
        login.findViewById(R.id.get_code_bt).performClick();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().lastCodeFor(phone) != null, 10000));
        String code = AppDriver.server().lastCodeFor(phone);
        String wrong = code.equals("1111") ? "2222" : "1111";
        int before = LoginUserManager.getInstance().getUserInfo() == null ? 0 : LoginUserManager.getInstance().getUserInfo().user_id;

        ((EditText) login.findViewById(R.id.identify_code_et)).setText(wrong);
        AppDriver.settle(2000);
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        int after = LoginUserManager.getInstance().getUserInfo() == null ? 0 : LoginUserManager.getInstance().getUserInfo().user_id;
        assertEquals(before, after);
        assertEquals(code, AppDriver.server().lastCodeFor(phone));

        // The user waits a moment, then types the code the server sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) login.findViewById(R.id.identify_code_et)).setText(code);
        assertTrue(AppDriver.idleUntil(() -> LoginUserManager.getInstance().getUserInfo() != null
                && LoginUserManager.getInstance().getUserInfo().user_id == 10002, 10000));
    }

    /** Without the terms agreed, a complete form does not log in; ticking the agreement then logs in at once. */
    @Test
    public void loginWaitsForTheAgreement() {
        Activity landing = LoginSupport.landing();
        landing.findViewById(R.id.tv_register_and_login).performClick();
        Activity login = AppDriver.waitAndFollow(landing, 5000);
        if (SPUtils.getInstance().getBoolean(Constants.LOGIN_AGREEMENT_CHECK)) {
            login.findViewById(R.id.login_box_relative).performClick();
        }
        String phone = "13800000008";
        ((EditText) login.findViewById(R.id.phone_num_et)).setText(phone);
        login.findViewById(R.id.get_code_bt).performClick();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().lastCodeFor(phone) != null, 10000));
        ((EditText) login.findViewById(R.id.identify_code_et)).setText(AppDriver.server().lastCodeFor(phone));
        AppDriver.settle(1000);
        assertTrue(ShadowToast.showedToast("请同意服务协议"));
        assertNotNull(AppDriver.server().lastCodeFor(phone));

        login.findViewById(R.id.login_box_relative).performClick();
        assertTrue(AppDriver.idleUntil(() -> LoginUserManager.getInstance().getUserInfo() != null
                && LoginUserManager.getInstance().getUserInfo().user_id == 10008, 10000));
        assertNull(AppDriver.server().lastCodeFor(phone));
    }

    /** A phone the server does not know becomes a new account, which is no member yet: the app offers membership. */
    @Test
    public void newPhoneRegistersAndIsOfferedMembership() {
        String phone = "13900000123";
        assertEquals(0, AppDriver.server().vipStateOf(phone));
        Activity next = AppDriver.logIn(LoginSupport.landing(), phone);
        assertTrue(next instanceof NewExpireActivity);
        assertEquals(3, AppDriver.server().vipStateOf(phone));
        assertEquals(phone, LoginUserManager.getInstance().getUserInfo().user_phone_noscreat);
    }

    /** Job 5: the login screen shows the server's QR code; once a phone scans it, the login arrives over MQTT and the app opens the main screen. */
    @Test
    public void scanningThePadsQrCodeLogsIn() {
        Activity landing = LoginSupport.landing();
        landing.findViewById(R.id.tv_register_and_login).performClick();
        String before = AppDriver.server().lastLoginQrId();
        Activity login = AppDriver.waitAndFollow(landing, 5000);
        ImageView qr = login.findViewById(R.id.iv_login_qr_code);
        assertTrue(AppDriver.idleUntil(() -> qr.getDrawable() != null, 10000));
        String qrId = AppDriver.server().lastLoginQrId();
        assertNotNull(qrId);
        assertNotEquals(before, qrId);

        assertTrue(AppDriver.server().scanLoginQr(qrId, ALICE));
        Activity main = AppDriver.waitAndFollow(login, 10000);
        assertTrue(main instanceof MainActivity);
        assertEquals(10001, LoginUserManager.getInstance().getUserInfo().user_id);
    }

    /** The QR code expires after ten minutes; tapping the notice fetches a new one from the server. */
    @Test
    public void expiredQrCodeIsRefreshedOnTap() {
        Activity landing = LoginSupport.landing();
        landing.findViewById(R.id.tv_register_and_login).performClick();
        Activity login = AppDriver.waitAndFollow(landing, 5000);
        ImageView qr = login.findViewById(R.id.iv_login_qr_code);
        assertTrue(AppDriver.idleUntil(() -> qr.getDrawable() != null, 10000));
        String first = AppDriver.server().lastLoginQrId();
        TextView cue = login.findViewById(R.id.iv_login_qr_errorcue);
        assertEquals(View.GONE, cue.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(View.VISIBLE, cue.getVisibility());
        assertEquals("二维码已过期，点击刷新", cue.getText().toString());
        cue.performClick();
        assertTrue(AppDriver.idleUntil(() -> cue.getVisibility() == View.GONE, 10000));
        assertNotEquals(first, AppDriver.server().lastLoginQrId());
    }
}
