/*
 * Robolectric tests of the favourites and watch-history dialogs opened from Alice's mine tab, each
 * checking both the list on screen and what the shared server holds. favourite marks a film on its
 * detail screen and waits until the server has it, so a list opened afterwards loads it on its
 * first fetch. Tests then remove, clear or open rows through UserDriver.tapInRow and wait for the
 * server and the list to agree. Clearing takes two taps, the first only turning the button into a
 * confirmation, and that confirmation resets when the dialog regains focus and reloads.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.support.UserDriver;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favourites and watch history, opened from the mine tab, kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndHistoryTest {

    static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        // Called only so the server is up before the first test.
        AppDriver.server();
    }

    @Test
    public void favouritesListTheServersFilmsAndARemovedOneIsForgotten() {
        Activity main = UserDriver.mineTab(ALICE);
        // The favourite is on the server before the dialog opens, so the list's first load already
        // holds it.
        favourite(main, 1003);
        Dialog favourites = UserDriver.openFromMine(main, R.id.rl_collect, R.id.dialog_collect_list);
        RecyclerView list = favourites.findViewById(R.id.dialog_collect_list);
        assertTrue(UserDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("山间小屋"), 5000));

        // The assertion needs tapInRow to report that it reached the delete view of the row titled
        // 山间小屋.
        assertTrue(UserDriver.tapInRow(list, "山间小屋", R.id.txt_delete));
        assertTrue(UserDriver.waitFor(() -> !AppDriver.server().favoritesOf(ALICE).contains(1003), 5000));
        // Checked only after the server has dropped 1003, by which time the row is expected to be
        // gone.
        assertFalse(AppDriver.visibleTexts(list).contains("山间小屋"));
    }

    @Test
    public void clearingFavouritesAsksOnceMoreThenEmptiesTheListAndTheServer() {
        Activity main = UserDriver.mineTab(ALICE);
        favourite(main, 1004);
        Dialog favourites = UserDriver.openFromMine(main, R.id.rl_collect, R.id.dialog_collect_list);
        TextView clear = favourites.findViewById(R.id.text_clear_collect);
        assertTrue(UserDriver.waitFor(() -> AppDriver.visibleTexts(favourites.findViewById(R.id.dialog_collect_list)).contains("追风少年"), 5000));

        clear.performClick();
        assertTrue(clear.getText().toString().startsWith("确定"));
        // Half a second after the first tap the server must still hold 1004, because that tap only
        // asked.
        UserDriver.pass(500);
        assertTrue(AppDriver.server().favoritesOf(ALICE).contains(1004));

        clear.performClick();
        assertTrue(UserDriver.waitFor(() -> AppDriver.server().favoritesOf(ALICE).isEmpty(), 5000));
        assertTrue(UserDriver.waitFor(() -> favourites.findViewById(R.id.empty_view).isShown(), 3000));
        assertTrue(AppDriver.visibleTexts(favourites.findViewById(R.id.empty_view)).contains("暂无收藏"));
    }

    @Test
    public void afterTheListReloadsClearingFavouritesAsksAgain() {
        Activity main = UserDriver.mineTab(ALICE);
        favourite(main, 1004);
        Dialog favourites = UserDriver.openFromMine(main, R.id.rl_collect, R.id.dialog_collect_list);
        TextView clear = favourites.findViewById(R.id.text_clear_collect);
        assertTrue(UserDriver.waitFor(() -> AppDriver.visibleTexts(favourites.findViewById(R.id.dialog_collect_list)).contains("追风少年"), 5000));

        clear.performClick();
        assertTrue(clear.getText().toString().startsWith("确定"));
        // The user leaves the dialog and comes back to it: the list reloads, and the clear button asks again.
        favourites.onWindowFocusChanged(true);
        // The assertion's message is the label as it stands, so a failure shows what the button
        // read instead of 清空.
        assertTrue(clear.getText().toString(), UserDriver.waitFor(() -> "清空".equals(clear.getText().toString()), 5000));
        clear.performClick();
        // After the reset, one tap is again only a question, so half a second later the server
        // still holds 1004.
        UserDriver.pass(500);
        assertTrue(AppDriver.server().favoritesOf(ALICE).contains(1004));
    }

    @Test
    public void offlineAFavouriteCannotBeRemoved() {
        Activity main = UserDriver.mineTab(ALICE);
        favourite(main, 1008);
        Dialog favourites = UserDriver.openFromMine(main, R.id.rl_collect, R.id.dialog_collect_list);
        RecyclerView list = favourites.findViewById(R.id.dialog_collect_list);
        assertTrue(UserDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("老街往事"), 5000));

        // The network goes only after the list has loaded, so the delete tap is the first request
        // to fail.
        UserDriver.offline();
        assertTrue(UserDriver.tapInRow(list, "老街往事", R.id.txt_delete));
        assertTrue(UserDriver.waitFor(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 2000));
        UserDriver.pass(500);
        // Both the row and the server's record survive the failed delete.
        assertTrue(AppDriver.visibleTexts(list).contains("老街往事"));
        assertTrue(AppDriver.server().favoritesOf(ALICE).contains(1008));
    }

    @Test
    public void historyListsWhatWasWatchedOpensItAndForgetsARemovedRecord() {
        Activity main = UserDriver.mineTab(ALICE);
        Dialog history = UserDriver.openFromMine(main, R.id.rl_history, R.id.dialog_history_list);
        RecyclerView list = history.findViewById(R.id.dialog_history_list);
        assertTrue(UserDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("晨光之城"), 5000));
        // The history row also shows how far the film was watched, here five minutes.
        assertTrue(AppDriver.visibleTexts(list).contains("观看至 00:05:00"));

        assertTrue(UserDriver.tapInRow(list, "晨光之城", R.id.ll_content));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A missing MOVIE_ID would read as the default 0, so a detail intent without the film's id
        // fails this check.
        assertEquals(1001, detail.getIntExtra("MOVIE_ID", 0));

        assertTrue(UserDriver.tapInRow(list, "晨光之城", R.id.txt_delete));
        assertTrue(UserDriver.waitFor(() -> !AppDriver.server().historyOf(ALICE).contains(1001), 5000));
        // The empty view shows once the deleted record was the list's last.
        assertTrue(UserDriver.waitFor(() -> history.findViewById(R.id.empty_view).isShown(), 3000));
    }

    /** The user marks a film as a favourite on its detail screen, and the server has it. */
    private static void favourite(Activity main, int movieId) {
        Activity detail = UserDriver.detail(main, movieId, 1);
        detail.findViewById(R.id.ll_collect).performClick();
        assertTrue(UserDriver.waitFor(() -> AppDriver.server().favoritesOf(ALICE).contains(movieId), 5000));
        // The detail screen is closed and 300 ms pass, so the mine tab is in front again when the
        // caller opens a dialog from it.
        detail.finish();
        UserDriver.pass(300);
    }
}
