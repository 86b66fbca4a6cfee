/*
 * Checks that a cache asked for on mobile data does not download until Wi-Fi. It logs in, switches
 * to mobile data, picks the 720P resolution and expects the mobile-data toast with no file after a
 * further 2000 ms. It then switches to Wi-Fi and expects the full 65536-byte file, identical to
 * the served one. It reuses the account, resolution picker, cache folder and served-bytes helpers
 * of DownloadTest.
 */
package com.belrafen.cinema.pad.activity.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.support.UserDriver;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Caching on mobile data: the film waits, and starts when the device joins Wi-Fi. (A class of its
 * own: the network news reaches the download manager through the application it started in.)
 */
@RunWith(RobolectricTestRunner.class)
public class MobileDataDownloadTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void onMobileDataTheCacheWaitsForWifi() throws Exception {
        UserDriver.storage(UserDriver.ROOMY);
        Activity main = UserDriver.main(DownloadTest.ALICE);
        UserDriver.mobile();
        Activity detail = UserDriver.detail(main, 1004, 1);
        detail.findViewById(R.id.ll_download).performClick();
        DownloadTest.chooseResolution("高清");
        assertTrue(UserDriver.waitFor(() -> "正在使用移动网络缓存".equals(ShadowToast.getTextOfLatestToast()), 2000));
        UserDriver.pass(2000);
        // The filter counts only this film's file, and cacheDir creates the folder, so list()
        // gives an empty array rather than null.
        assertEquals(0, DownloadTest.cacheDir().list((d, n) -> n.endsWith("1004-720P.mp4")).length);

        UserDriver.wifi();
        // After the switch to Wi-Fi, cached waits up to 10 s for the file to appear before its
        // length is checked.
        File film = DownloadTest.cached("1004-720P.mp4");
        assertTrue(UserDriver.waitFor(() -> film.length() == 64 * 1024, 10000));
        assertArrayEquals(DownloadTest.served("1004-720P.mp4"), Files.readAllBytes(film.toPath()));
    }
}
