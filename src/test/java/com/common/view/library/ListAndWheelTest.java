package com.common.view.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.persioncenter.PersonalInformationActivity;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.common.view.library.wheelview.WheelView;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The list and wheel views of the view library as the app's screens use them: a film's comments,
 * a page at a time as the list is dragged to its end and afresh when it is pulled down, and the
 * date wheel of the birthday on the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAndWheelTest {

    private static final String ALICE = "13800000001";
    private static final String CAROL = "13800000003";

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    /** Carol writes a comment on the film from her own device. */
    private static void carolComments(int movieId, String text) {
        AppDriver.server().callAs(CAROL, "POST", "criticism/add_or_del_content", null,
                "{\"type\":1,\"movie_id\":\"" + movieId + "\",\"comment_content\":\"" + text + "\"}");
    }

    /** The film's detail screen as Alice opens it, on its comments tab. */
    private static NewMovieDetailActivity comments(int movieId) {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(movieId, 1);
        FilmJobs.openTab(detail, "评论");
        assertTrue(AppDriver.waitFor(() -> shown(list(detail)) > 0, 10000));
        return detail;
    }

    private static LRecyclerView list(Activity detail) {
        return detail.findViewById(R.id.movie_detail_recycler);
    }

    /** The comments the list holds. */
    private static int shown(LRecyclerView list) {
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    private static long commentRequests() {
        return AppDriver.server().requests().stream().filter("POST /api/criticism/get_criticism_by_movie"::equals).count();
    }

    private static LoadingFooter footer(LRecyclerView list) {
        for (View v : ((LRecyclerViewAdapter) list.getAdapter()).getFooterViews()) {
            if (v instanceof LoadingFooter) {
                return (LoadingFooter) v;
            }
        }
        return null;
    }

    /** A slow drag of the finger by dy pixels, let go without a fling. */
    private static void drag(View view, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy < 0 ? view.getHeight() - 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        // The finger rests before it lets go, so the list does not fling.
        long rest = down + steps * 50;
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, rest + i * 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, rest + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void commentsComeAPageAtATimeUntilTheListIsAtItsEnd() {
        for (int i = 1; i <= 15; i++) {
            carolComments(1010, "第" + i + "条：月光下的约定，看了还想再看。");
        }
        LRecyclerView list = list(comments(1010));
        // The app asks for ten at a time.
        assertEquals(10, shown(list));
        drag(list, -3000);
        assertEquals(LoadingFooter.State.Loading, footer(list).getState());
        assertTrue(AppDriver.waitFor(() -> shown(list) == 15 && footer(list).getState() == LoadingFooter.State.Normal, 10000));
        // The next page comes back empty: the list is at its end, and a further drag asks no more.
        long asked = commentRequests();
        drag(list, -3000);
        assertTrue(AppDriver.waitFor(() -> commentRequests() == asked + 1, 10000));
        AppDriver.settle(500);
        drag(list, -3000);
        AppDriver.settle(1000);
        assertEquals(asked + 1, commentRequests());
        assertEquals(15, shown(list));
    }

    @Test
    public void pullingTheCommentsDownShowsOnesWrittenSince() {
        carolComments(1002, "深海的画面太震撼了，值得一看。");
        NewMovieDetailActivity detail = comments(1002);
        String later = "看第二遍才发现结尾的伏笔。";
        carolComments(1002, later);
        AppDriver.settle(500);
        assertFalse(FilmJobs.texts(detail.getWindow().getDecorView()).contains(later));

        drag(list(detail), 300);
        assertTrue(FilmJobs.shows(detail, later));
        assertEquals(2, shown(list(detail)));
    }

    @Test
    public void birthdayPickedOnTheWheelIsSavedOnTheServer() {
        FilmJobs.logIn(ALICE);
        // As the router (key 640001) starts it.
        Activity profile = AppDriver.launch(PersonalInformationActivity.class, new Intent());
        TextView birthday = profile.findViewById(R.id.txt_birthday);
        assertEquals("1992-04-01", birthday.getText().toString());
        birthday.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        View day = wheel.findViewById(R.id.day);
        assertTrue(AppDriver.waitFor(() -> day.getHeight() > 0, 2000));

        // Up by a little less than two and a half rows: the wheel comes to rest two days on.
        drag(day, -day.getHeight() / 3f * 2.4f);
        wheel.findViewById(R.id.txt_confirm).performClick();
        assertFalse(wheel.isShowing());
        assertEquals("1992-04-03", birthday.getText().toString());

        // The user looks at the page before saving (a save within 500 ms of the last click is dropped).
        AppDriver.waitFor(() -> false, 600);
        profile.findViewById(R.id.txt_right).performClick();
        assertTrue(AppDriver.waitFor(profile::isFinishing, 10000));
        String user = AppDriver.server().callAs(ALICE, "GET", "user/v2/10001", null, null);
        assertEquals("1992-04-03", JsonParser.parseString(user).getAsJsonObject()
                .getAsJsonObject("content").get("user_date_of_birth").getAsString());
    }

    @Test
    public void turningToAShorterMonthBringsTheDayIntoIt() {
        FilmJobs.logIn(ALICE);
        Activity profile = AppDriver.launch(PersonalInformationActivity.class, new Intent());
        TextView birthday = profile.findViewById(R.id.txt_birthday);
        birthday.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        // April the 30th of 1992, then the month back to February, which has 29 days that year.
        ((WheelView) wheel.findViewById(R.id.day)).setCurrentItem(29);
        ((WheelView) wheel.findViewById(R.id.month)).setCurrentItem(1);
        wheel.findViewById(R.id.txt_confirm).performClick();
        assertEquals("1992-02-29", birthday.getText().toString());
    }
}
