package com.belrafen.cinema.pad.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in by phone and the code the server sends, to the main screen and its home tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void phoneCodeLoginOpensHomeTabFilledFromServer() {
        Activity main = AppDriver.logIn(AppDriver.startToLoginLanding(), "13800000001");
        assertTrue(main instanceof MainActivity);
        assertEquals(10001, LoginUserManager.getInstance().getUserInfo().user_id);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(main.getWindow().getDecorView()).contains("晨光之城"), 10000));
    }
}
