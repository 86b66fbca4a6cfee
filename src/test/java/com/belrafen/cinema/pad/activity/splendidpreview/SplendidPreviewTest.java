/*
 * Robolectric tests of the trailers browser. Every test enters it through openFromHome, which taps
 * the home trailer row, takes the intent the home starts, and launches the browser from that
 * intent with the network the test chose. filmIds and current then read the browser's own fields
 * (movieList, currentIndex, previewRecycler, videoView), so the assertions depend on those fields
 * keeping their meaning.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.BrowseSupport;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.view.home.list.AbsHomeListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trailers browser, opened from the home page's trailer row. */
@RunWith(RobolectricTestRunner.class)
public class SplendidPreviewTest {

    /**
     * The server is set up once for the class, so state and tap timing carry over from one test to
     * the next.
     */
    @BeforeClass
    public static void startServer() {
        BrowseSupport.server();
    }

    /**
     * The browser as a tap on the second film of the home trailer row opens it, on a tablet on
     * Wi-Fi or offline; the system tells it the connection state once it listens.
     */
    private static SplendidPreviewActivity openFromHome(boolean onWifi) {
        MainActivity main = BrowseSupport.main();
        // The home goes online first so its row loads and the tap goes through; the state the test
        // asked for is applied only after the intent is captured.
        BrowseSupport.network(main, true);
        AbsHomeListView<?> row = BrowseSupport.homeRow(main, "精彩预告");
        // The home drops a tap on an item within 800 ms of the last one (an earlier test's).
        AppDriver.settle(900);
        // Child 1 is the second film of the row, which is why the browser is expected to open at
        // index 1.
        row.recyclerView.getChildAt(1).findViewById(R.id.home_preview_horizontal_item_layout).performClick();
        Intent intent = BrowseSupport.started(main, 3000);
        assertEquals(SplendidPreviewActivity.class.getName(), intent.getComponent().getClassName());
        BrowseSupport.network(main, onWifi);
        // The home's intent is only recorded, so the test starts the browser with it.
        SplendidPreviewActivity preview = AppDriver.launch(SplendidPreviewActivity.class, intent);
        // Sent after launch, so the browser's receiver is registered and learns the state set just
        // before.
        preview.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return preview;
    }

    /**
     * Only entries with item_type 1 count as films; entries of other types are skipped, so the
     * expected list holds three ids.
     */
    private static List<String> filmIds(SplendidPreviewActivity preview) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < preview.movieList.size(); i++) {
            if (preview.movieList.get(i).item_type == 1) {
                ids.add(preview.movieList.get(i).getMovie_id());
            }
        }
        return ids;
    }

    /**
     * Relies on the holder at currentIndex being laid out; an unbound position gives no holder.
     */
    private static View current(SplendidPreviewActivity preview) {
        return preview.previewRecycler.findViewHolderForAdapterPosition(preview.currentIndex).itemView;
    }

    @Test
    public void trailerRowOpensTheChosenTrailerPlayingAndItsDetail() {
        SplendidPreviewActivity preview = openFromHome(true);
        assertTrue(AppDriver.idleUntil(() -> preview.videoView != null && shadowOf(preview.videoView).getVideoURIString() != null, 10000));
        // Example: ids 1002, 1009, 1012 with currentIndex 1 select 1009, whose trailer address is
        // checked next.
        assertEquals(Arrays.asList("1002", "1009", "1012"), filmIds(preview));
        assertEquals(1, preview.currentIndex);
        assertTrue(shadowOf(preview.videoView).getVideoURIString().contains("/media/video/1009-trailer"));

        current(preview).findViewById(R.id.image_splendid_preview_detail).performClick();
        Intent detail = BrowseSupport.started(preview, 3000);
        assertEquals(NewMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail takes the id as an int extra, although the list holds ids as strings.
        assertEquals(1009, detail.getIntExtra("MOVIE_ID", 0));
    }

    @Test
    public void collectingATrailerSendsTheFavouriteOfItsFilm() {
        SplendidPreviewActivity preview = openFromHome(true);
        assertTrue(AppDriver.idleUntil(() -> preview.videoView != null, 10000));
        current(preview).findViewById(R.id.image_splendid_preview_collect).performClick();
        // m[2] is the message text: it must name collection_movie, film 1009 and state 1.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().mqttReceived().stream()
                .anyMatch(m -> m[2].contains("collection_movie") && m[2].contains("\"movie_id\":\"1009\"") && m[2].contains("\"state\":\"1\"")), 10000));
    }

    @Test
    public void offlineShowsTheEmptyViewAndRefreshLoadsOnceOnline() {
        SplendidPreviewActivity preview = openFromHome(false);
        // Gives the offline load time to fail before the empty view is checked.
        AppDriver.settle(500);
        assertEquals(View.VISIBLE, preview.emptyView.getVisibility());
        assertEquals(0, preview.movieList.size());

        // Set on the browser itself, so the refresh below sees the network as online.
        BrowseSupport.network(preview, true);
        preview.findViewById(R.id.btn_refresh).performClick();
        assertTrue(AppDriver.idleUntil(() -> preview.movieList.size() > 0, 10000));
        assertEquals(Arrays.asList("1002", "1009", "1012"), filmIds(preview));
        assertEquals(View.GONE, preview.emptyView.getVisibility());
    }

    /** Offline at the start, then on mobile data: a refresh asks before it plays over mobile data. */
    @Test
    public void refreshOnMobileDataAfterAnOfflineStartAsksFirst() {
        SplendidPreviewActivity preview = openFromHome(false);
        AppDriver.settle(500);
        FilmJobs.network(false);
        preview.findViewById(R.id.btn_refresh).performClick();
        // assertSame checks that the shown dialog is the browser's own mobile-data dialog, not
        // just any dialog.
        assertSame(preview.mobileNetDialog, AppDriver.shownDialog());
    }
}
