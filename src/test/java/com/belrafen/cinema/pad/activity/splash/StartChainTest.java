package com.belrafen.cinema.pad.activity.splash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first start: consent, update check and config, then the login landing page. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void firstStartAsksConsentThenLeadsToLoginLanding() {
        Activity splash = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null, 3000));
        AppDriver.shownDialog().findViewById(R.id.tv_ok_and_agree).performClick();
        AppDriver.idleUntil(() -> AppDriver.allowRequestedPermissions(splash), 10000);
        Activity landing = AppDriver.waitAndFollow(splash, 20000);
        assertNotNull(landing);
        assertTrue(landing instanceof MultifunctionActivity);
    }
}
