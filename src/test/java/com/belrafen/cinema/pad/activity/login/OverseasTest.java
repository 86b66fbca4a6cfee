package com.belrafen.cinema.pad.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.InternationalRenewDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An overseas user: the app switches to its overseas mode for the rest of the run, so this stands apart. */
@RunWith(RobolectricTestRunner.class)
public class OverseasTest {

    private static final String GRACE = "13800000007";

    @BeforeClass
    public static void startServer() {
        LoginSupport.startServer();
        // Grace is a member by an order the test pays.
        AppDriver.payMembership(GRACE);
    }

    @Before
    public void setUp() {
        AppDriver.trackTopActivity();
    }

    /**
     * Job 7: Grace's login answers carry the overseas code, so the app reads her account from the
     * international user service and, for renewal, opens the international pay page for her.
     */
    @Test
    public void overseasUserRenewsOnTheInternationalPayPage() {
        MainActivity main = LoginSupport.mainScreen(GRACE);
        assertTrue(PumpkinGlobal.getInstance().isOverseas);
        assertEquals(10007, LoginUserManager.getInstance().getUserInfo().user_id);

        main.findViewById(R.id.ll_main_mine).performClick();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(main.getWindow().getDecorView()).contains("Grace"), 10000));
        main.findViewById(R.id.rl_renew).performClick();
        assertTrue(AppDriver.idleUntil(() -> LoginSupport.showing(InternationalRenewDialog.class) != null, 5000));
        Dialog pay = LoginSupport.showing(InternationalRenewDialog.class);
        Uri page = Uri.parse(shadowOf((WebView) pay.findViewById(R.id.international_renew_webview)).getLastLoadedUrl());
        assertEquals(AppDriver.server().apiBaseUrl().replace("/v5.0/", "/h5/international_pay"),
                page.buildUpon().clearQuery().build().toString());
        assertEquals("10007", page.getQueryParameter("user_id"));
        assertEquals("APD", page.getQueryParameter("platform_name"));
        assertEquals("false", page.getQueryParameter("is_expired"));
    }
}
