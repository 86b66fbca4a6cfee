package com.belrafen.cinema.pad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.activity.splash.SplashActivity;
import com.belrafen.cinema.pad.support.UserDriver;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: starts the server replacement and the broker, then the app from its
 * launcher, and prints each screen it stays on (activity, visible texts) with a PNG of it under
 * target/start/. With -Dstart=first (the default) it shows the first start: the consent dialog,
 * then, once the user agrees, the login landing page. With -Dstart=main a user of the server's
 * data (-Dstart.phone, default 13800000001) logs in from there, and it shows the screen the login
 * leads to: the server's data makes no one a member and the start pays nothing, so the app leads
 * the user to its renewal page, NewExpireActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
            BelrafenLogUtil.setDEBUG(true);
        }
        Activity splash = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        AppDriver.settle(2000);
        show("consent", splash);
        // The user agrees and allows the permissions the app asks for.
        AppDriver.shownDialog().findViewById(R.id.tv_ok_and_agree).performClick();
        AppDriver.idleUntil(() -> AppDriver.allowRequestedPermissions(splash), 10000);
        Activity landing = AppDriver.waitAndFollow(splash, 20000);
        AppDriver.settle(2000);
        show("login-landing", landing);
        if ("main".equals(System.getProperty("start"))) {
            Activity next = AppDriver.logIn(landing, System.getProperty("start.phone", "13800000001"));
            // The pad is on Wi-Fi, and the system tells the new screen so, as a device does.
            UserDriver.wifi();
            AppDriver.settle(5000);
            show("after-login", next);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        Dialog dialog = AppDriver.shownDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== screen: " + activity.getClass().getName() + (dialog != null ? " + dialog " + dialog.getClass().getName() : ""));
        for (String text : AppDriver.visibleTexts(root)) {
            System.out.println("   " + text);
        }
        System.out.println("== picture: " + AppDriver.savePng(activity, new File("target/start/" + name + ".png")).getPath());
    }
}
