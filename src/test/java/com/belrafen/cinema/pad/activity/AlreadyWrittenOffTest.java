/*
 * Checks the written-off account flow under Robolectric against the local server replacement. The
 * first test drives the real start and login as Erin, expects a RouterActivity carrying route
 * 900010, and follows it to the written-off page. The other tests launch that page directly and
 * press its buttons or back. The server is started once per JVM before any app code runs, and
 * top-activity tracking is registered before each test's activities resume.
 */
package com.belrafen.cinema.pad.activity;

import static com.belrafen.cinema.pad.activity.RouteSupport.ERIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * A written-off account (Erin): the server refuses her login with the route code of the
 * written-off page, and that page lets her reach customer service, log out or leave the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AlreadyWrittenOffTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void trackTop() {
        // Registers lifecycle callbacks on this test's new application, so it has to run before
        // any activity resumes or the app's receivers see no top activity.
        AppDriver.trackTopActivity();
    }

    /** The page as RouterActivity opens it for route 900010. */
    private static AlreadyWrittenOffActivity page() {
        return AppDriver.launch(AlreadyWrittenOffActivity.class, new Intent());
    }

    @Test
    public void writtenOffAccountLoginEndsOnWrittenOffPage() {
        Activity router = AppDriver.logIn(AppDriver.startToLoginLanding(), ERIN);
        assertTrue(router instanceof RouterActivity);
        // TO_KEY carries the route code the server answered the login with.
        assertEquals("900010", router.getIntent().getStringExtra("TO_KEY"));
        Activity page = AppDriver.waitAndFollow(router, 5000);
        assertTrue(page instanceof AlreadyWrittenOffActivity);
        assertTrue(RouteSupport.textsOf(page).contains("该账号已注销"));
        // The login was refused: nobody is logged in on the pad.
        assertNull(LoginUserManager.getInstance().getUserInfo());
    }

    @Test
    public void contactServiceOpensTheServersCustomerPage() {
        AlreadyWrittenOffActivity page = page();
        page.findViewById(R.id.btn_contact_service).performClick();
        Intent web = RouteSupport.startedIntent(page, 10000, WebViewActivity.class);
        assertNotNull(web);
        // The expected address is the server's API base with its /v5.0/ segment replaced by
        // /h5/customer_service.
        assertEquals(AppDriver.server().apiBaseUrl().replace("/v5.0/", "/h5/customer_service"), web.getStringExtra("WEB_H5"));
    }

    @Test
    public void logoutReturnsToTheLoginLanding() {
        AlreadyWrittenOffActivity page = page();
        page.findViewById(R.id.btn_logout).performClick();
        // startedIntent skips any other screens started within the 2000 ms and only returns the
        // login landing.
        assertNotNull(RouteSupport.startedIntent(page, 2000, MultifunctionActivity.class));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        AlreadyWrittenOffActivity page = page();
        page.onBackPressed();
        // The first press only shows the exit tip; the toast needs the main looper to run before
        // it appears.
        assertTrue(AppDriver.idleUntil(() -> page.getString(R.string.exit_tip).equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        page.onBackPressed();
        // The second press, right after the first, ends the process, and ShadowProcess records the
        // kill.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
