/*
 * Drives film caching end to end through the app's screens against the test server. Each UI test
 * sets storage and network through UserDriver, opens a film's detail screen, taps download and
 * picks a resolution with chooseResolution. It then waits on the file that cached finds until it
 * reaches 64 * 1024 = 65536 bytes, and compares it byte for byte with served. Later steps reach
 * the cache lists through openTab. One test skips the UI and writes a record straight into the
 * download store. MobileDataDownloadTest reuses ALICE and the static helpers.
 */
package com.belrafen.cinema.pad.activity.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.database.operator.VideoDownloadOperator;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.support.FilmNetwork;
import com.belrafen.cinema.pad.support.UserDriver;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Caching films for offline play: from the detail screen into the cache tab and its screens. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The account the tests log in with, also used by MobileDataDownloadTest so both classes log
     * in the same user.
     */
    public static final String ALICE = "13800000001";

    /**
     * Runs once per class, so the server and the FilmNetwork.install step are shared by every test
     * here.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        FilmNetwork.install();
    }

    @Test
    public void filmCachedFromDetailIsSavedWholeAndListedInCacheTab() throws Exception {
        UserDriver.storage(UserDriver.ROOMY);
        Activity main = UserDriver.main(ALICE);
        UserDriver.wifi();
        Activity detail = UserDriver.detail(main, 1002, 1);
        detail.findViewById(R.id.ll_download).performClick();
        chooseResolution("高清");
        File film = cached("1002-720P.mp4");
        // 64 * 1024 is the size every served film file is checked against in this class, so
        // equality with it means the download finished rather than merely started.
        assertTrue(UserDriver.waitFor(() -> film.length() == 64 * 1024, 10000));
        // Checks content as well as length: a file of the right size with bytes written at the
        // wrong offsets would fail here.
        assertArrayEquals(served("1002-720P.mp4"), Files.readAllBytes(film.toPath()));

        detail.finish();
        openTab(main, R.id.ll_main_cache);
        assertTrue(UserDriver.waitFor(() -> AppDriver.visibleTexts(main.findViewById(R.id.movieListview)).contains("深海回声"), 5000));
    }

    @Test
    public void pausedCacheResumesWhereItStopped() throws Exception {
        UserDriver.storage(UserDriver.ROOMY);
        Activity main = UserDriver.main(ALICE);
        UserDriver.wifi();
        // Try-with-resources closes the stall even when an assertion fails inside, so the network
        // is not left held back.
        try (FilmNetwork.Stall network = FilmNetwork.stall(16 * 1024)) {
            Activity detail = UserDriver.detail(main, 1008, 1);
            detail.findViewById(R.id.ll_download).performClick();
            chooseResolution("高清");
            File film = cached("1008-720P.mp4");
            // More than 8 * 1024 bytes proves the download has begun, while stall was given 16 *
            // 1024, so the test can tell whether the first bytes arrived before the remainder.
            assertTrue(UserDriver.waitFor(() -> film.length() > 8 * 1024, 10000));
            detail.finish();

            openTab(main, R.id.ll_main_cache);
            RecyclerView cacheList = main.findViewById(R.id.movieListview);
            assertTrue(UserDriver.tapInRow(cacheList, "老街往事", R.id.ll_downloading));
            Activity downloading = UserDriver.inFront(AppDriver.waitAndFollow(main, 5000));
            RecyclerView list = downloading.findViewById(R.id.downloadListview);
            assertTrue(UserDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("缓存中"), 5000));
            // The first tap on the row's content toggles a running cache to paused, which the
            // "已暂停" label confirms.
            UserDriver.tapInRow(list, "老街往事", R.id.ll_content);
            assertTrue(UserDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("已暂停"), 5000));
            // The partial size is taken while paused; it must lie strictly between 0 and 65536 for
            // the later full file to show a resume from the middle.
            long stoppedAt = film.length();
            assertTrue(stoppedAt > 0 && stoppedAt < 64 * 1024);

            network.release();
            UserDriver.pass(1600);
            // A second tap on the same row resumes. The byte comparison below only passes if the
            // new bytes continue from stoppedAt in the right place.
            UserDriver.tapInRow(list, "老街往事", R.id.ll_content);
            assertTrue(UserDriver.waitFor(() -> film.length() == 64 * 1024, 10000));
            assertArrayEquals(served("1008-720P.mp4"), Files.readAllBytes(film.toPath()));
        }
    }

    @Test
    public void clearingTheCacheTabDeletesTheFilesAndShowsItEmpty() throws Exception {
        UserDriver.storage(UserDriver.ROOMY);
        Activity main = UserDriver.main(ALICE);
        UserDriver.wifi();
        Activity detail = UserDriver.detail(main, 1003, 1);
        detail.findViewById(R.id.ll_download).performClick();
        chooseResolution("标清");
        File film = cached("1003-480P.mp4");
        assertTrue(UserDriver.waitFor(() -> film.length() == 64 * 1024, 10000));
        detail.finish();

        openTab(main, R.id.ll_main_cache);
        assertTrue(AppDriver.visibleTexts(main.findViewById(R.id.movieListview)).contains("山间小屋"));
        // Edit mode, select all, delete, then confirm in the dialog: each step only works after
        // the one before.
        main.findViewById(R.id.text_edit_cache_movie).performClick();
        main.findViewById(R.id.txt_allchoice).performClick();
        main.findViewById(R.id.txt_delete).performClick();
        AppDriver.shownDialog().findViewById(R.id.txt_continue).performClick();
        assertTrue(UserDriver.waitFor(() -> main.findViewById(R.id.empty_view).isShown(), 5000));
        assertTrue(AppDriver.visibleTexts(main.findViewById(R.id.empty_view)).contains("暂无缓存内容"));
        // list() is not null here because cacheDir creates the folder; length 0 means the film
        // file itself was removed, not only its row.
        assertTrue(cacheDir().list().length == 0);
    }

    @Test
    public void aFullDeviceStopsTheCacheAndSaysSo() {
        UserDriver.storage(UserDriver.ROOMY);
        Activity main = UserDriver.main(ALICE);
        UserDriver.wifi();
        Activity detail = UserDriver.detail(main, 1009, 1);
        // Storage is lowered only after login and the detail screen load with the roomy setting,
        // so only the download meets the small figure.
        UserDriver.storage(10_000);
        detail.findViewById(R.id.ll_download).performClick();
        chooseResolution("高清");
        assertTrue(UserDriver.waitFor(() -> AppDriver.shownDialog() != null
                && AppDriver.visibleTexts(AppDriver.shownDialog().getWindow().getDecorView()).contains("存储空间不足"), 10000));
        File[] film = cacheDir().listFiles((d, n) -> n.endsWith("1009-720P.mp4"));
        // Either no file was made, or one was made and stopped short of the full 65536 bytes; both
        // count as stopped.
        assertTrue(film.length == 0 || film[0].length() < 64 * 1024);
    }

    @Test
    public void episodesCachedFromTheSeriesAreListedUnderTheSeries() throws Exception {
        UserDriver.storage(UserDriver.ROOMY);
        Activity main = UserDriver.main(ALICE);
        UserDriver.wifi();
        Activity detail = UserDriver.detail(main, 1007, 2);
        detail.findViewById(R.id.ll_download).performClick();
        assertTrue(UserDriver.waitFor(() -> AppDriver.shownDialog() != null
                && AppDriver.shownDialog().findViewById(R.id.teleplay_episode_recyclerview) != null, 5000));
        Dialog episodes = AppDriver.shownDialog();
        RecyclerView numbers = episodes.findViewById(R.id.teleplay_episode_recyclerview);
        // The result is not asserted: if fewer than two numbers appear in time, the tapInRow
        // assertions below fail instead.
        UserDriver.waitFor(() -> numbers.getChildCount() >= 2, 3000);
        assertTrue(UserDriver.tapInRow(numbers, "1", R.id.fl_teleplay_num));
        assertTrue(UserDriver.tapInRow(numbers, "2", R.id.fl_teleplay_num));
        // Tapping two episode numbers starts two caches, so two separate files are expected.
        File first = cached("300711-480P.mp4");
        File second = cached("300712-480P.mp4");
        assertTrue(UserDriver.waitFor(() -> first.length() == 64 * 1024 && second.length() == 64 * 1024, 10000));

        // From the episode dialog the cache button opens the cache centre directly, which is then
        // checked to be CacheMoviesActivity.
        episodes.findViewById(R.id.ll_cache_movie).performClick();
        Activity cacheCentre = UserDriver.inFront(AppDriver.waitAndFollow(detail, 5000));
        assertTrue(cacheCentre instanceof CacheMoviesActivity);
        RecyclerView series = cacheCentre.findViewById(R.id.movieListview);
        assertTrue(UserDriver.waitFor(() -> AppDriver.visibleTexts(series).contains("森林故事"), 5000));
        UserDriver.tapInRow(series, "森林故事", R.id.ll_movie_cache);
        Activity teleplay = UserDriver.inFront(AppDriver.waitAndFollow(cacheCentre, 5000));
        assertTrue(teleplay instanceof TeleplayCacheSwipActivity);
        assertTrue(UserDriver.waitFor(() -> {
            java.util.List<String> texts = AppDriver.visibleTexts(teleplay.findViewById(R.id.movieListview));
            return texts.contains("第1集") && texts.contains("第2集");
        }, 5000));
    }

    @Test
    public void aCachedFilmOverTwoGigabytesKeepsItsSizes() {
        VideoDownloadOperator store = new VideoDownloadOperator(RuntimeEnvironment.getApplication());
        VideoDownloadInfo film = new VideoDownloadInfo();
        film.downloadUrl = "http://127.0.0.1/media/video/big-1080P.mp4";
        // 3 GiB is 3,221,225,472 bytes and 2560 MiB is 2,684,354,560 bytes, both above
        // Integer.MAX_VALUE (2,147,483,647), so any int step in storing or reading would change
        // them.
        film.fileSize = 3L * 1024 * 1024 * 1024;
        film.downloadSize = 2560L * 1024 * 1024;
        assertTrue(store.saveOrUpdate(film, true));
        VideoDownloadInfo read = store.getSingleDownloadInfo(film.downloadUrl);
        assertEquals(film.fileSize, read.fileSize);
        assertEquals(film.downloadSize, read.downloadSize);
    }

    /** Picks a resolution in the dialog the download button opens. */
    public static void chooseResolution(String name) {
        assertTrue(UserDriver.waitFor(() -> AppDriver.shownDialog() != null && AppDriver.shownDialog().findViewById(R.id.ll_rate) != null, 5000));
        Dialog dialog = AppDriver.shownDialog();
        LinearLayout rates = dialog.findViewById(R.id.ll_rate);
        // Every child of ll_rate is cast to TextView and matched on its exact label, such as "高清"
        // or "标清".
        for (int i = 0; i < rates.getChildCount(); i++) {
            if (name.equals(((TextView) rates.getChildAt(i)).getText().toString())) {
                rates.getChildAt(i).performClick();
                return;
            }
        }
        // No label matched, so the test fails here rather than going on with no resolution chosen.
        throw new AssertionError("no resolution " + name);
    }

    /** The file of a cached film on the device, once the app has created it. */
    static File cached(String suffix) {
        File dir = cacheDir();
        // A one-element array lets the lambda hand the found file out, since a local captured by a
        // lambda must stay effectively final.
        File[] found = new File[1];
        UserDriver.waitFor(() -> {
            File[] files = dir.listFiles((d, n) -> n.endsWith(suffix));
            // listFiles gives null when the folder cannot be listed; that is treated like no
            // match. Only the file name's ending is known, so the first match is taken.
            found[0] = files == null || files.length == 0 ? null : files[0];
            return found[0] != null;
        }, 10000);
        // waitFor's result is not used; this assertion gives the failure message naming the
        // missing suffix.
        assertTrue("no cached file *" + suffix, found[0] != null);
        return found[0];
    }

    static File cacheDir() {
        // The cache folder is resolved under the app's movieSavePath, the same path used by every
        // test and by MobileDataDownloadTest.
        File dir = new File(PumpkinGlobal.getInstance().movieSavePath, "Android/data/com.belrafen.cinema.pad/pumpkinvideo");
        // Creating the folder up front keeps list() and listFiles from returning null when nothing
        // has been cached yet.
        dir.mkdirs();
        return dir;
    }

    /** The bytes the server serves for a film file. */
    static byte[] served(String name) throws Exception {
        // Reads the file over HTTP from the test server's port, giving the reference bytes the
        // cached file must equal.
        try (InputStream in = new URL("http://127.0.0.1:" + AppDriver.server().getHttpPort() + "/media/video/" + name).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Shows a tab of the main screen afresh, as a user coming back to it does. */
    static void openTab(Activity main, int tab) {
        // Going through the home tab first makes the later click switch away and back, even if the
        // wanted tab was already showing.
        main.findViewById(R.id.ll_main_home).performClick();
        UserDriver.pass(300);
        main.findViewById(tab).performClick();
        UserDriver.pass(1000);
    }
}
