package com.belrafen.cinema.pad.utils.manager;

import static com.belrafen.cinema.pad.activity.RouteSupport.ALICE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.activity.RouteSupport;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.splash.SplashActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.zxing.app.CaptureActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher shortcuts the app adds as it starts (history, favourites, scan, offline cache), and
 * where they lead a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void trackTop() {
        AppDriver.trackTopActivity();
    }

    /** The app's shortcuts in the order of the index each one carries. */
    private static List<ShortcutInfo> shortcuts() {
        List<ShortcutInfo> all = new ArrayList<>(RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts());
        all.sort(Comparator.comparingInt(s -> s.getIntent().getIntExtra("SHORT_CUT_INDEX", -1)));
        return all;
    }

    /**
     * The main screen as the shortcut brings it up: the start screen passes its launch intent on
     * (the start's own check ends the process first, so this begins behind it).
     */
    private static MainActivity openShortcut(int index) {
        RouteSupport.mainOf(ALICE);
        if (shortcuts().isEmpty()) {
            PumpkinApplication.getInstance().initOtherChannelSDK();
        }
        Intent launch = new Intent(shortcuts().get(index).getIntent());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        launch.setClass(RuntimeEnvironment.getApplication(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return AppDriver.launch(MainActivity.class, launch);
    }

    @Test
    public void startAddsTheFourShortcutsOnce() {
        AppDriver.startToLoginLanding();
        List<String> labels = new ArrayList<>();
        for (ShortcutInfo s : shortcuts()) {
            labels.add(s.getIntent().getIntExtra("SHORT_CUT_INDEX", -1) + " " + s.getShortLabel());
        }
        assertEquals(List.of("0 观影历史", "1 我的收藏", "2 扫一扫", "3 离线缓存"), labels);
        // A later start keeps the shortcuts it finds.
        Context app = RuntimeEnvironment.getApplication();
        DynamicShortCutManagerKt.addShortcuts(app);
        assertEquals(4, shortcuts().size());
    }

    @Test
    public void historyShortcutShowsTheServersPlayRecords() {
        openShortcut(0);
        // Alice watched 晨光之城 (film 1001) on another device: the server's record shows.
        assertTrue(AppDriver.idleUntil(() -> RouteSupport.dialogShows("晨光之城"), 10000));
    }

    @Test
    public void scanShortcutAsksForTheCameraBeforeScanning() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = openShortcut(2);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertNull(RouteSupport.startedIntent(main, 500, CaptureActivity.class));
        // Once the camera is allowed, the shortcut opens the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertNotNull(RouteSupport.startedIntent(openShortcut(2), 2000, CaptureActivity.class));
    }
}
