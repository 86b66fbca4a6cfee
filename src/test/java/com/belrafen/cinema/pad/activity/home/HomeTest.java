/*
 * Tests the home tab against the test server through BrowseSupport, which logs Alice in on its
 * first call in the process and on later calls reopens the main screen. Rows, type tabs,
 * categories and the history menu are checked by row titles and visible texts. Because each row's
 * data comes back asynchronously, checks poll the main looper with AppDriver.idleUntil. Two tests
 * build HomeProductsRecyclerAdapter directly on HomeEntity rows made by hand to check how tiles
 * bind. The young-mode test sets a stored flag and clears it again in finally.
 */
package com.belrafen.cinema.pad.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.view.home.HomeCategoryListView;
import com.belrafen.cinema.pad.view.home.HomeDailyView;
import com.belrafen.cinema.pad.view.home.list.AbsHomeListView;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab: its rows from the server, the type tabs and categories, the history menu, the young-mode home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void startServer() {
        // Alice's favourites are emptied on the server directly, once per class, so the favourites
        // row starts out absent; collectingTheDailyPickBringsTheFavouritesRow relies on that.
        BrowseSupport.server();
        // Alice has emptied her favourites on her phone before she opens the pad.
        AppDriver.server().callAs(BrowseSupport.ALICE, "DELETE", "user/user_movie_favorite/10001/delete_all", "", null);
    }

    @Test
    public void homeShowsServerRowsSwitchesToFilmsAndOpensDetail() {
        MainActivity main = BrowseSupport.main();
        assertTrue(AppDriver.visibleTexts(BrowseSupport.homeList(main)).contains("晨光之城"));
        // homeRowTitles starts from position 1, so these titles never include whatever sits at
        // position 0.
        assertTrue(BrowseSupport.homeRowTitles(main).containsAll(Arrays.asList("热门推荐", "最新上线", "热播剧集", "精彩预告")));

        assertEquals(View.VISIBLE, main.findViewById(R.id.view_home_title_film).getVisibility());
        // Switching to the films tab reloads the rows; the poll waits for the films row, and the
        // series row must then be gone.
        main.findViewById(R.id.view_home_title_film).performClick();
        assertTrue(AppDriver.idleUntil(() -> BrowseSupport.homeRow(main, "精选电影") != null, 10000));
        assertFalse(BrowseSupport.homeRowTitles(main).contains("热播剧集"));

        AbsHomeListView<?> films = BrowseSupport.homeRow(main, "精选电影");
        assertTrue(AppDriver.visibleTexts(films).contains("深海回声"));
        // The second laid-out tile of the films row is clicked. started() polls for the intent
        // without bringing the detail screen up, and its MOVIE_ID extra must be 1002.
        films.recyclerView.getChildAt(1).findViewById(R.id.view_home_default_image).performClick();
        Intent detail = BrowseSupport.started(main, 3000);
        assertEquals(NewMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getIntExtra("MOVIE_ID", 0));
    }

    @Test
    public void collectingTheDailyPickBringsTheFavouritesRow() {
        MainActivity main = BrowseSupport.main();
        // The rows have settled once the favourites row's empty answer has removed it.
        assertTrue(AppDriver.idleUntil(() -> {
            List<String> rows = BrowseSupport.homeRowTitles(main);
            // Both conditions are needed: the prevue row shows that the rows have loaded, and the
            // missing favourites row shows that its empty answer has already come back.
            return rows.contains("精彩预告") && !rows.contains("我的收藏");
        }, 10000));

        // Alice collects the daily pick.
        BrowseSupport.find(BrowseSupport.homeList(main), HomeDailyView.class).findViewById(R.id.home_daily_collect_btn).performClick();
        // The collect must first reach the server as favourite 1001; only then is the favourites
        // row expected on the home list.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().favoritesOf(BrowseSupport.ALICE).contains(1001), 10000));
        assertTrue(AppDriver.idleUntil(() -> BrowseSupport.homeRowTitles(main).contains("我的收藏"), 10000));
    }

    @Test
    public void chosenCategoryLoadsItsRows() {
        MainActivity main = BrowseSupport.main();
        main.findViewById(R.id.view_home_title_category).performClick();
        HomeCategoryListView list = main.findViewById(R.id.home_category_list_view_blur);
        assertEquals(View.VISIBLE, list.getVisibility());
        // A short settle lets the chooser lay out its items before their texts are read.
        AppDriver.settle(100);
        assertEquals(Arrays.asList("全部", "剧情", "动作", "悬疑", "儿童"), AppDriver.visibleTexts(list.findViewById(R.id.view_home_category_list)));

        // The item tagged 2 is clicked; the rows must then be exactly that category's single row.
        list.findViewById(R.id.view_home_category_list).findViewWithTag(2).performClick();
        assertTrue(AppDriver.idleUntil(() -> BrowseSupport.homeRowTitles(main).equals(Arrays.asList("动作大片")), 10000));
        // The row's films come by a request of their own.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(BrowseSupport.homeRow(main, "动作大片")).containsAll(Arrays.asList("追风少年", "极速追踪")), 10000));
        // The chooser hides once a category has been picked.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void historyMenuDeletesTheRecordOnTheServerSide() {
        MainActivity main = BrowseSupport.main();
        // A home refresh still on its way when the record goes would bring the row back.
        homeAtRest();
        AbsHomeListView<?> history = BrowseSupport.homeRow(main, "观看历史");
        history.findViewById(R.id.view_home_history_item_to_more).performClick();
        Dialog menu = AppDriver.shownDialog();
        assertEquals("晨光之城", ((android.widget.TextView) menu.findViewById(R.id.dialog_home_pop_title)).getText().toString());

        menu.findViewById(R.id.dialog_home_pop_remove_it).performClick();
        // The remove item opens a confirmation dialog, and its tv_enter button confirms.
        AppDriver.shownDialog().findViewById(R.id.tv_enter).performClick();
        // The deletion is checked among the MQTT messages the server received: a message's third
        // field must name delete_play_record and carry movie_id 1001 as a string.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().mqttReceived().stream()
                .anyMatch(m -> m[2].contains("delete_play_record") && m[2].contains("\"movie_id\":\"1001\"")), 10000));
        assertFalse(menu.isShowing());
        assertFalse(BrowseSupport.homeRowTitles(main).contains("观看历史"));
    }

    /**
     * Runs the main looper until the server has had no request for a second: the home's loads
     * (the first one, the update check's refresh and each row's) have all come back.
     */
    private static void homeAtRest() {
        // last[0] holds the request count last seen, starting at -1 so the first poll counts as a
        // change, and last[1] the time of the last change; arrays let the lambda update them.
        long[] last = {-1, 0};
        AppDriver.idleUntil(() -> {
            int count = AppDriver.server().requests().size();
            if (count != last[0]) {
                last[0] = count;
                last[1] = System.currentTimeMillis();
            }
            // Returns true once a full second passes with no new request. For example, if the
            // count stays at 12 from t=5000 ms, the first poll after 6000 ms returns true.
            return System.currentTimeMillis() - last[1] > 1000;
        }, 10000);
    }

    @Test
    public void youngModeHomeShowsOnlyChildrensFilmsAndDropsEmptyRows() {
        // Called only to make sure Alice is logged in; the young-mode home is launched on its own
        // below.
        BrowseSupport.main();
        // The young-mode home reads this flag. The finally block clears it so that later tests get
        // the standard home.
        SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL", true);
        try {
            Activity young = AppDriver.launch(YoungModelHomeNewActivity.class, new Intent()
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            assertTrue(AppDriver.idleUntil(() -> BrowseSupport.homeRow(young, null) != null, 10000));
            // The extra second lets the history and favourites rows come back empty and be removed
            // before the titles are read.
            AppDriver.settle(1000);
            // Alice's history and favourites hold no children's film: those rows come back empty and go.
            assertEquals(Arrays.asList("少儿天地"), BrowseSupport.homeRowTitles(young));
            assertTrue(AppDriver.visibleTexts(BrowseSupport.homeList(young)).contains("山间小屋"));
            assertEquals(View.VISIBLE, young.findViewById(R.id.view_home_title_exit_teenager).getVisibility());
        } finally {
            SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL", false);
        }
    }

    @Test
    public void reusedHistoryAndPrevueTilesDropTheLastTitlesScore() {
        MainActivity main = BrowseSupport.main();
        HomeEntity history = new HomeEntity();
        history.category_type = 10;
        History scored = new History();
        scored.movie_score = "9.1";
        History unscored = new History();
        unscored.movie_score = "";
        history.historyList = Arrays.asList(scored, unscored);
        // Only the first bind shows a score. The same tile, rebound to the title with an empty
        // score, must show no score text, so only 9.1 is collected.
        assertEquals(Arrays.asList("9.1"), scoresAfterRebinding(main, history, R.id.home_history_score));

        HomeEntity prevue = new HomeEntity();
        prevue.category_type = 5;
        HomeEntity.HomeDetailEntity scoredPrevue = prevue.new HomeDetailEntity();
        scoredPrevue.movie_score = "8.0";
        HomeEntity.HomeDetailEntity unscoredPrevue = prevue.new HomeDetailEntity();
        unscoredPrevue.movie_score = "";
        prevue.contents = Arrays.asList(scoredPrevue, unscoredPrevue);
        // The same check as above for the other row type, with its own score view.
        assertEquals(Arrays.asList("8.0"), scoresAfterRebinding(main, prevue, R.id.text_home_prevue_score));
    }

    /** The score shown by one tile bound to the row's first title, then reused for its second. */
    private static List<String> scoresAfterRebinding(MainActivity main, HomeEntity row, int scoreId) {
        // A single holder, created for position 0's view type, is bound to both positions in turn,
        // as a RecyclerView would reuse a tile.
        HomeProductsRecyclerAdapter adapter = new HomeProductsRecyclerAdapter(main, row);
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main, LinearLayoutManager.HORIZONTAL, false));
        // The RecyclerView only serves as the parent for onCreateViewHolder; it is never given the
        // adapter.
        RecyclerView.ViewHolder tile = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        List<String> scores = new ArrayList<>();
        for (int position = 0; position < 2; position++) {
            adapter.onBindViewHolder(tile, position);
            scores.addAll(AppDriver.visibleTexts(tile.itemView.findViewById(scoreId)));
        }
        return scores;
    }

    @Test
    public void favouritesAddedToARowLeaveItsFilmsInPlace() {
        MainActivity main = BrowseSupport.main();
        // A films row as the server sends it, with an empty favourites list beside its films.
        HomeEntity films = new HomeEntity();
        films.category_type = 1;
        // The empty favourites list beside the films matches what the server sends for a films
        // row.
        films.favoriteList = new ArrayList<>();
        films.contents = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HomeEntity.HomeDetailEntity film = films.new HomeDetailEntity();
            film.movie_name = "film " + i;
            films.contents.add(film);
        }
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main, LinearLayoutManager.HORIZONTAL, false));
        HomeProductsRecyclerAdapter adapter = new HomeProductsRecyclerAdapter(main, films);
        list.setAdapter(adapter);
        // Added to the screen at 2000 by 600 so that all three tiles are laid out and visible.
        main.addContentView(list, new ViewGroup.LayoutParams(2000, 600));
        AppDriver.settle(200);
        assertEquals(Arrays.asList("film 0", "film 1", "film 2"), AppDriver.visibleTexts(list));

        // Adding one favourite must leave the three films showing where they were.
        adapter.addFavoriteAll(Arrays.asList(new Favorite()));
        AppDriver.settle(200);
        assertEquals(Arrays.asList("film 0", "film 1", "film 2"), AppDriver.visibleTexts(list));
    }
}
