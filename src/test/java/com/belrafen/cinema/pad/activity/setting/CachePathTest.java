/*
 * Checks the settings screen's choice of where cached films are stored. The test registers a fresh
 * temporary directory as an SD volume, chooses it on the cache path screen, and downloads a film
 * to show that the file lands on the card. It then takes the card out and checks that settings
 * fall back to phone storage and the card's row disappears. `settings()` opens a new settings
 * screen through the router each time, so its cache label always reflects the current choice, and
 * `cachePaths()` opens the path list from it.
 */
package com.belrafen.cinema.pad.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.activity.cache.DownloadTest;
import com.belrafen.cinema.pad.support.UserDriver;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Where cached films go: the cache path screen of the settings lists the device's volumes, and
 * the one the user chooses takes the caches. (One test: the app hears of SD cards through the
 * application it started in.)
 */
@RunWith(RobolectricTestRunner.class)
public class CachePathTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void anSdCardChosenInSettingsTakesTheCachesAndTakingItOutFallsBackToPhoneStorage() throws Exception {
        UserDriver.storage(UserDriver.ROOMY);
        Activity main = UserDriver.main(DownloadTest.ALICE);
        UserDriver.wifi();
        File sd = Files.createTempDirectory("sdcard").toFile();
        // The temporary directory is registered as a second volume, so the path screen must list
        // two volumes.
        UserDriver.volumes(sd);

        assertEquals("手机存储", cacheType(settings()));
        Activity paths = cachePaths(settings());
        List<String> texts = AppDriver.visibleTexts(paths.findViewById(R.id.storage_recyclerView));
        assertTrue(texts.toString(), texts.contains("手机存储") && texts.contains("SD卡"));
        // Each listed volume shows one "已用" usage line: two volumes give exactly two.
        assertTrue(texts.stream().filter(t -> t.startsWith("已用")).count() == 2);
        assertTrue(paths.findViewById(R.id.path_reminder).isShown());
        // `tapInRow` taps the path button in the row labelled SD卡. It reports false when no such
        // row exists.
        assertTrue(UserDriver.tapInRow(paths.findViewById(R.id.storage_recyclerView), "SD卡", R.id.ll_cache_path));
        // The path screen is closed before reopening settings, so the new settings screen reads
        // the chosen storage afresh.
        paths.finish();
        assertEquals("SD卡", cacheType(settings()));

        Activity detail = UserDriver.detail(main, 1011, 1);
        detail.findViewById(R.id.ll_download).performClick();
        DownloadTest.chooseResolution("高清");
        // The download must land in the app's folder on the card. 高清 gives a file ending in
        // "1011-720P.mp4", complete at 64 × 1024 = 65,536 bytes. The wait needs exactly one such
        // file of that length within 15 s.
        File onCard = new File(sd, "Android/data/com.belrafen.cinema.pad/pumpkinvideo");
        assertTrue(UserDriver.waitFor(() -> {
            File[] films = onCard.listFiles((d, n) -> n.endsWith("1011-720P.mp4"));
            return films != null && films.length == 1 && films[0].length() == 64 * 1024;
        }, 15000));
        detail.finish();

        UserDriver.removeSdCard(sd);
        // With the card gone, the label, the volume list and the reminder must all fall back to
        // phone storage alone.
        assertEquals("手机存储", cacheType(settings()));
        paths = cachePaths(settings());
        texts = AppDriver.visibleTexts(paths.findViewById(R.id.storage_recyclerView));
        assertTrue(texts.contains("手机存储"));
        assertFalse(texts.contains("SD卡"));
        assertEquals(View.GONE, paths.findViewById(R.id.path_reminder).getVisibility());
    }

    /** The settings screen, as the router opens it for its key 73. */
    private static Activity settings() {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("TO_KEY", "73");
        Activity settings = AppDriver.waitAndFollow(AppDriver.launch(RouterActivity.class, intent), 5000);
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    private static String cacheType(Activity settings) {
        return ((TextView) settings.findViewById(R.id.txt_cache_type)).getText().toString();
    }

    private static Activity cachePaths(Activity settings) {
        settings.findViewById(R.id.rl_moviecache).performClick();
        Activity paths = AppDriver.waitAndFollow(settings, 5000);
        assertTrue(paths instanceof MovieCachePathActivity);
        RecyclerView list = paths.findViewById(R.id.storage_recyclerView);
        // Waits up to 2 s for rows so callers can read the list. A timeout is not asserted here:
        // the caller's own assertions on the texts fail instead.
        UserDriver.waitFor(() -> list.getChildCount() > 0, 2000);
        return paths;
    }
}
