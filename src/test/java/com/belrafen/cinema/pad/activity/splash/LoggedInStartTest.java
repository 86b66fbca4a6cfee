package com.belrafen.cinema.pad.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.LoginSupport;
import com.belrafen.cinema.pad.activity.upgradeprogress.ProgressDialogActivity;
import com.belrafen.cinema.pad.download.DownloadAppService;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Starts of the app with a user logged in: the session refresh, the integrity check, a forced update. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInStartTest {

    private static final String ALICE = "13800000001";
    private static final String FRANK = "13800000006";

    @BeforeClass
    public static void startServer() {
        LoginSupport.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.trackTopActivity();
    }

    /**
     * Job 1: a start with a user logged in refreshes the session with the server, then the app's
     * integrity check (which stays in force) ends the process: the start goes no further.
     */
    @Test
    public void loggedInStartRefreshesSessionThenStopsAtIntegrityCheck() {
        LoginSupport.loggedIn(ALICE);
        SplashActivity splash = LoginSupport.launchApp();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.allowRequestedPermissions(splash), 10000));
        assertTrue(AppDriver.idleUntil(() -> ShadowProcess.wasKilled(android.os.Process.myPid()), 20000));
        AppDriver.settle(500);
        assertFalse(splash.isFinishing());
    }

    /**
     * Job 43: Frank's app must take a forced update: the offer has no "later", back does not close
     * it and the start goes no further; "update now" downloads the package from the server with a
     * progress screen and hands it to the installer.
     */
    @Test
    public void forcedUpdateCannotBeDismissedAndInstallsTheDownload() {
        LoginSupport.loggedIn(FRANK);
        Dialog before = ShadowDialog.getLatestDialog();
        SplashActivity splash = LoginSupport.launchApp();
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof CheckVersionDialog, 5000));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(offer.getWindow().getDecorView()).contains("修复已知问题，本次为必须更新"));
        assertEquals(View.GONE, offer.findViewById(R.id.bt_du_cancel).getVisibility());
        offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.settle(500);
        assertTrue(offer.isShowing());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertFalse(splash.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        offer.findViewById(R.id.bt_du_update).performClick();
        assertFalse(offer.isShowing());
        Intent download = shadowOf(app).getNextStartedService();
        assertNotNull(download);
        assertEquals(DownloadAppService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").startsWith(AppDriver.server().updateBaseUrl().replace("/software/rest/", "/media/apk/")));
        Robolectric.buildIntentService(DownloadAppService.class, download).create().startCommand(0, 1);
        List<Intent> started = new ArrayList<>();
        assertTrue(AppDriver.idleUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(i);
            }
            return started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        }, 10000));
        assertTrue(started.stream().anyMatch(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(ProgressDialogActivity.class.getName())));
        Intent install = started.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).findFirst().get();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
