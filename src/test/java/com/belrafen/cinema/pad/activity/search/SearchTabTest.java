/*
 * Drives the main screen's search tab against the browse test server, from the hot film list
 * through typed suggestions and results to the detail or player screen each one starts.
 * `searchTab()` waits until the hot list has loaded, and `typeInBox()` focuses the box before
 * setting the text. Each test checks the intent the screen starts, or the server's record of
 * wishes. The last test skips the server: it binds one top-list view holder to lists of different
 * lengths in turn.
 */
package com.belrafen.cinema.pad.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.BrowseSupport;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.search.fragments.TopListFragment;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.entity.search.SearchBroadListResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search tab: hot films, suggestions while typing, results, and asking for a film the service lacks. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

    @BeforeClass
    public static void startServer() {
        BrowseSupport.server();
    }

    /** The main screen with the search tab open and its hot films shown. */
    private static MainActivity searchTab() {
        MainActivity main = BrowseSupport.main();
        main.findViewById(R.id.ll_main_search).performClick();
        // The hot list view may not exist yet when the tab opens. The wait needs the view to be
        // present and to show 极速追踪, which proves the hot films have arrived.
        assertTrue(AppDriver.idleUntil(() -> main.findViewById(R.id.frg_new_search_hotlist) != null
                && AppDriver.visibleTexts(main.findViewById(R.id.frg_new_search_hotlist)).contains("极速追踪"), 10000));
        return main;
    }

    private static EditText typeInBox(MainActivity main, String text) {
        // The box is clicked before text is set so the search input is active. Setting the text is
        // what brings up suggestions.
        main.findViewById(R.id.ll_search_input_box).performClick();
        EditText box = main.findViewById(R.id.frg_search_et_main);
        box.setText(text);
        return box;
    }

    @Test
    public void typingSuggestsAndTheSuggestionFindsTheFilm() {
        MainActivity main = searchTab();
        typeInBox(main, "城");
        View suggestions = main.findViewById(R.id.frg_search_rv_expands);
        // Compares the whole list, so both the order and the absence of extra suggestions matter:
        // "城" must give exactly these two films.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(suggestions).equals(Arrays.asList("晨光之城", "城市之光")), 10000));

        ((View) BrowseSupport.find(suggestions, TextView.class).getParent()).performClick();
        View results = main.findViewById(R.id.frg_new_search_list);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(results).contains("晨光之城"), 10000));
        assertEquals(View.GONE, main.findViewById(R.id.frg_search_rv_expandsroot).getVisibility());

        // The first result row opens the film's detail screen. The found film has movie id 1001.
        results.findViewById(R.id.ll_hot_search).performClick();
        Intent detail = BrowseSupport.started(main, 3000);
        assertEquals(NewMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("MOVIE_ID", 0));
    }

    @Test
    public void noResultOffersToAskForTheFilmAndSendsTheWishOnce() {
        MainActivity main = searchTab();
        EditText box = typeInBox(main, "雪国列车");
        // Enter submits 雪国列车, which has no result, so the list offers to ask for the film instead.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View results = main.findViewById(R.id.frg_new_search_list);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(results).contains("想看这部影片"), 10000));

        View ask = results.findViewById(R.id.ll_no_search_content);
        ask.performClick();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(results).contains("已提交，上线后会通知你"), 10000));
        // The first click records exactly one wish on the server and changes the prompt to
        // "submitted".
        assertEquals(Collections.singletonList("雪国列车"), AppDriver.server().wishesOf(BrowseSupport.ALICE));

        // A second click must not send the wish again. It only shows a toast, and the server still
        // holds one wish.
        ask.performClick();
        AppDriver.settle(500);
        assertEquals("已提交，请勿重复提交", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDriver.server().wishesOf(BrowseSupport.ALICE).size());
    }

    @Test
    public void hotFilmPlayButtonStartsThePlayer() {
        MainActivity main = searchTab();
        // Uses the first play button found in the hot list. Its film id 1001 must reach the player
        // screen.
        main.findViewById(R.id.frg_new_search_hotlist).findViewById(R.id.search_hotitem_play).performClick();
        Intent play = BrowseSupport.started(main, 3000);
        assertEquals(PlayActivityNewPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(1001, play.getIntExtra("VIDEO_PLAY_MOVIE_ID", 0));
    }

    /**
     * Builds a top list whose films take `sort` values 0, 1, 2 and so on in the order given. The
     * row shows them numbered from 1.
     */
    private static SearchBroadListResult.ContentEntity topList(String name, String... films) {
        SearchBroadListResult.ContentEntity list = new SearchBroadListResult.ContentEntity();
        list.name = name;
        list.movie_list = new ArrayList<>();
        for (int i = 0; i < films.length; i++) {
            SearchBroadListResult.ContentEntity.Movie_listEntity film = new SearchBroadListResult.ContentEntity.Movie_listEntity();
            film.movie_name = films[i];
            film.sort = i;
            list.movie_list.add(film);
        }
        return list;
    }

    @Test
    public void aReusedTopListRowShowsExactlyTheFilmsOfItsNewList() {
        // One view holder is bound to four lists in turn, holding 3, 1, 4 and 0 films. A row that
        // shrank must keep no film views from its earlier list, and a row that grew must gain the
        // missing ones. A row for an empty list shows only its name.
        TopListFragment.TopListAdapter adapter = new TopListFragment.TopListAdapter();
        adapter.setDataList(Arrays.asList(topList("榜单甲", "晨光之城", "城市之光", "极速追踪"),
                topList("榜单乙", "雪国列车"), topList("榜单丙", "晨光之城", "城市之光", "极速追踪", "雪国列车"), topList("榜单丁")));
        TopListFragment.TopListViewHolder row = adapter.onCreateViewHolder(new LinearLayout(RuntimeEnvironment.getApplication()), 0);
        View films = row.itemView.findViewById(R.id.item_frg_top_list_container);

        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(Arrays.asList("榜单乙", "1.雪国列车"), AppDriver.visibleTexts(films));
        adapter.onBindViewHolder(row, 2);
        assertEquals(Arrays.asList("榜单丙", "1.晨光之城", "2.城市之光", "3.极速追踪", "4.雪国列车"), AppDriver.visibleTexts(films));
        adapter.onBindViewHolder(row, 3);
        assertEquals(Collections.singletonList("榜单丁"), AppDriver.visibleTexts(films));
    }
}
