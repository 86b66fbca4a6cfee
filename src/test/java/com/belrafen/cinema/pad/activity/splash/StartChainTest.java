package com.belrafen.cinema.pad.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.LoginSupport;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts of the app with no one logged in: consent, the start-up ad, an optional update. The tests
 * run in name order, so the consent's runs first in its process: a true first start.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartChainTest {

    @BeforeClass
    public static void startServer() {
        LoginSupport.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.trackTopActivity();
    }

    /** Job 2: a first start asks for consent; "disagree" closes the app, and "agree" goes on to the login landing. */
    @Test
    public void firstStartAsksConsentDisagreeClosesAgreeGoesOn() {
        // Nothing is stored yet, and the pad has no device id.
        assertTrue(TextUtils.isEmpty(UserInfoGlobal.getInstance().getmDeviceId()));
        SplashActivity splash = LoginSupport.launchApp();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null, 3000));
        AppDriver.shownDialog().findViewById(R.id.tv_cancel_and_exit).performClick();
        AppDriver.settle(1000);
        assertTrue(splash.isFinishing());
        assertNull(AppDriver.shownDialog());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        SplashActivity again = LoginSupport.launchApp();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null, 3000));
        // The user reads the agreement and the privacy guide first: the server's pages.
        AppDriver.settle(1000);
        String h5 = AppDriver.server().apiBaseUrl().replace("/v5.0/", "/h5/");
        assertEquals(h5 + "terms", pageOfLink(again, "《服务协议》"));
        assertEquals(h5 + "privacy", pageOfLink(again, "《隐私保护指引》"));
        AppDriver.shownDialog().findViewById(R.id.tv_ok_and_agree).performClick();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.allowRequestedPermissions(again), 10000));
        Activity landing = AppDriver.waitAndFollow(again, 20000);
        assertTrue(landing instanceof MultifunctionActivity);
        assertFalse(SPUtils.getInstance().getBoolean("IS_FIRST_START_APP_SPLASH", true));

        // The login screen links to the same pages.
        landing.findViewById(R.id.tv_register_and_login).performClick();
        Activity login = AppDriver.waitAndFollow(landing, 5000);
        login.findViewById(R.id.service_term).performClick();
        assertEquals(h5 + "terms", shadowOf(login).getNextStartedActivity().getStringExtra("WEB_H5"));
        login.findViewById(R.id.private_policy).performClick();
        assertEquals(h5 + "privacy", shadowOf(login).getNextStartedActivity().getStringExtra("WEB_H5"));
    }

    /** Taps the link of the consent dialog's text and returns the address of the page it opens. */
    private static String pageOfLink(SplashActivity splash, String link) {
        TextView text = AppDriver.shownDialog().findViewById(R.id.service_and_private);
        Spanned spanned = (Spanned) text.getText();
        int start = spanned.toString().indexOf(link);
        spanned.getSpans(start, start + link.length(), ClickableSpan.class)[0].onClick(text);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("WEB_H5");
    }

    /**
     * Job 1: an ad the operators open reaches the app within two starts (the config is kept and
     * refreshed in the background, then the new image is fetched); the next start shows the image,
     * counts down on its skip button, and goes on by itself to the login landing.
     */
    @Test
    public void startShowsAdImageCountsDownThenGoesOn() {
        AppDriver.server().setSplashAd(true, 2);
        try {
            LoginSupport.landing();
            LoginSupport.startToNextScreen();
            LoginSupport.startToNextScreen();
            SplashActivity splash = LoginSupport.launchApp();
            AppDriver.idleUntil(() -> AppDriver.allowRequestedPermissions(splash), 10000);
            View image = splash.findViewById(R.id.img_splash);
            TextView skip = splash.findViewById(R.id.btn_splash);
            assertTrue(AppDriver.idleUntil(() -> "跳过 1".equals(skip.getText().toString()), 10000));
            assertEquals(View.VISIBLE, image.getVisibility());
            assertEquals(View.VISIBLE, skip.getVisibility());
            assertFalse(splash.isFinishing());
            assertTrue(AppDriver.waitAndFollow(splash, 5000) instanceof MultifunctionActivity);
        } finally {
            AppDriver.server().setSplashAd(false, 3);
        }
    }

    /**
     * Job 43: a new optional version is offered at the start with a "later" choice, which goes on
     * to the login landing; the offer is not made again in the same run.
     */
    @Test
    public void optionalUpdateIsOfferedOnceAndCanWait() {
        LoginSupport.landing();
        AppDriver.server().releaseAppVersion(2, false);
        try {
            SplashActivity splash = LoginSupport.launchApp();
            assertTrue(AppDriver.idleUntil(() -> LoginSupport.showing(CheckVersionDialog.class) != null, 5000));
            Dialog offer = LoginSupport.showing(CheckVersionDialog.class);
            assertTrue(AppDriver.visibleTexts(offer.getWindow().getDecorView()).containsAll(Arrays.asList("新版本可用", "稍后再说", "立即更新")));
            assertNull(shadowOf(splash).getLastRequestedPermission());
            offer.findViewById(R.id.bt_du_cancel).performClick();
            assertFalse(offer.isShowing());
            assertTrue(AppDriver.idleUntil(() -> AppDriver.allowRequestedPermissions(splash), 10000));
            assertTrue(AppDriver.waitAndFollow(splash, 20000) instanceof MultifunctionActivity);

            SplashActivity again = LoginSupport.launchApp();
            assertTrue(AppDriver.idleUntil(() -> AppDriver.allowRequestedPermissions(again), 10000));
            assertNull(LoginSupport.showing(CheckVersionDialog.class));
            assertTrue(AppDriver.waitAndFollow(again, 20000) instanceof MultifunctionActivity);
        } finally {
            AppDriver.server().releaseAppVersion(1, false);
        }
    }
}
