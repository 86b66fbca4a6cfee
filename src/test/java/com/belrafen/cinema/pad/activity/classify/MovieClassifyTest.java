/*
 * Tests the category film list reached through a type 5 push extra on the main screen.
 * openFromPush launches the main screen with that extra, checks that it starts the classify screen
 * and launches it with the same intent. Tests then read the adapter's films, click one, refresh
 * after going offline, or drive SubClassifyFragment alone. subPageRequests counts the server's
 * sub-category list requests, so a test can see whether a refresh reached the server. RxJava's IO
 * scheduler is swapped for a TestScheduler and the network is switched off in try/finally blocks,
 * so later steps run online with the default scheduler.
 */
package com.belrafen.cinema.pad.activity.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.BrowseSupport;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.common.view.library.precyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** A category's films, opened as the app does from a push message (type 5, the category id). */
@RunWith(RobolectricTestRunner.class)
public class MovieClassifyTest {

    @BeforeClass
    public static void startServer() {
        BrowseSupport.server();
    }

    /** The classify screen as a category push opens it over the main screen. */
    private static MovieClassifyActivity openFromPush(String categoryId) {
        BrowseSupport.main();
        // With no id the extra carries only "t", which is the case where the classify screen
        // closes with a toast.
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent().putExtra("extraMap",
                categoryId == null ? "{\"t\":\"5\"}" : "{\"t\":\"5\",\"v\":\"" + categoryId + "\"}"));
        // Checks that the main screen started the classify screen within 3000 ms, then launches
        // that screen from the exact intent it sent.
        Intent intent = BrowseSupport.started(main, 3000);
        assertEquals(MovieClassifyActivity.class.getName(), intent.getComponent().getClassName());
        return AppDriver.launch(MovieClassifyActivity.class, intent);
    }

    private static List<Integer> shownIds(MovieClassifyActivity classify) {
        List<Integer> ids = new ArrayList<>();
        for (Favorite f : classify.movieAdapter.getDataList()) {
            ids.add(f.movie_id);
        }
        return ids;
    }

    @Test
    public void categoryPushShowsItsFilmsAndOpensOne() {
        MovieClassifyActivity classify = openFromPush("3");
        assertTrue(AppDriver.idleUntil(() -> classify.movieAdapter.getItemCount() > 0, 10000));
        // Category 3 yields films 1004 and 1009 in this order; the scores 7.8 and 7.5 must also be
        // on screen.
        assertEquals(Arrays.asList(1004, 1009), shownIds(classify));
        assertTrue(AppDriver.visibleTexts(classify.recyclerView).containsAll(Arrays.asList("7.8", "7.5")));

        // Adapter position 2 opens film 1009, the second of the two ids, so the list's positions
        // run one ahead of the data indexes.
        classify.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = BrowseSupport.started(classify, 3000);
        assertEquals(NewMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1009, detail.getIntExtra("MOVIE_ID", 0));
    }

    @Test
    public void offlineShowsTheEmptyViewAndRetryLoadsOnceOnline() {
        MainActivity main = BrowseSupport.main();
        BrowseSupport.network(main, false);
        MovieClassifyActivity classify;
        // classify is assigned inside the try; if openFromPush throws, the test ends there, so it
        // is always set when used after the finally.
        try {
            classify = openFromPush("1");
            AppDriver.settle(500);
            assertEquals(View.VISIBLE, classify.findViewById(R.id.empty_view).getVisibility());
            assertEquals(0, classify.movieAdapter.getItemCount());
        } finally {
            // The network is turned back on in finally so the retry below, and any later test,
            // runs online even if an assertion fails.
            BrowseSupport.network(main, true);
        }
        classify.findViewById(R.id.btn_refresh).performClick();
        assertTrue(AppDriver.idleUntil(() -> classify.movieAdapter.getItemCount() > 0, 10000));
        // After the retry, category 1 shows films 1001, 1005, 1006, 1008 and 1012, and the empty
        // view is gone.
        assertEquals(Arrays.asList(1001, 1005, 1006, 1008, 1012), shownIds(classify));
        assertEquals(View.GONE, classify.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void pushWithoutACategoryClosesWithAToast() {
        MovieClassifyActivity classify = openFromPush(null);
        assertTrue(classify.isFinishing());
        assertEquals("数据异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    private static long subPageRequests() {
        // Counts, across all requests the server has seen, those to the sub-category list
        // endpoint; tests compare counts before and after an action.
        return AppDriver.server().requests().stream().filter(r -> r.contains("category/get_phone_category_movie_list/")).count();
    }

    @Test
    public void aFailedSubCategoryRefreshLetsTheNextOneRun() {
        MainActivity main = BrowseSupport.main();
        SubClassifyFragment page = new SubClassifyFragment();
        page.setSubClassifyData("1", "剧情", "1", false);
        long before = subPageRequests();
        // commitNow adds the fragment synchronously, so getView() below is not null.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        LRecyclerView list = page.getView().findViewById(R.id.recyclerview_subclassify);
        // The first load must both send a request and fill the list beyond two items before the
        // refresh scenario starts.
        assertTrue(AppDriver.idleUntil(() -> subPageRequests() > before && list.getAdapter().getItemCount() > 2, 10000));

        // The user pulls to refresh; the connection drops before the request goes out.
        long loaded = subPageRequests();
        // With the IO scheduler replaced, the refresh's IO work waits until triggerActions, so the
        // network can be cut between the pull and the request.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            list.setRefreshing(true);
            BrowseSupport.network(main, false);
            io.triggerActions();
        } finally {
            BrowseSupport.network(main, true);
            // Passing null restores RxJava's default IO scheduler for the rest of the test.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        AppDriver.settle(300);
        // An unchanged count shows no request reached the server while offline.
        assertEquals(loaded, subPageRequests());

        // Back online, the next pull asks the server again.
        list.setRefreshing(true);
        // A second pull must reach the server, so the failed refresh did not leave the fragment
        // blocking later ones.
        assertTrue(AppDriver.idleUntil(() -> subPageRequests() > loaded, 5000));
    }
}
