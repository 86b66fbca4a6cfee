/*
 * Robolectric tests of an actor's page, reached the way a user reaches it: from film 1001's
 * detail, by tapping 陈默 in the cast list. openChenMo performs that path. Because Robolectric only
 * records started activities, it takes the recorded intent and launches MoviePersonDetailActivity
 * with it. rowWith climbs from a label to its list row, so the tests can tap a poster or thumbnail
 * within that row. The tests check the page's texts, the detail intent a film poster starts, and
 * the data source the shared SinglePlayer receives for a trailer.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: an actor's page, reached from a film's cast: who they are, their films and videos. */
@RunWith(RobolectricTestRunner.class)
public class MoviePersonTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    /** The row of a list that shows this text. */
    private static View rowWith(View root, String text) {
        // Matches the whole text exactly, and the text itself names a failed lookup.
        View view = FilmJobs.find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertNotNull(text, view);
        // Stops at the direct child of a RecyclerView, the list row; the label must lie inside a
        // RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** From the detail of 晨光之城, the user taps 陈默's photo in the cast. */
    private static MoviePersonDetailActivity openChenMo() {
        FilmJobs.logIn("13800000001");
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        assertTrue(FilmJobs.shows(detail, "陈默"));
        // The search is limited to 陈默's row in the detail's info list, and the first view found
        // there that has a click listener is tapped, which is the photo.
        FilmJobs.find(rowWith(detail.findViewById(R.id.recyclerview_detail_info), "陈默"), View::hasOnClickListeners).performClick();
        Intent page = FilmJobs.started(detail, MoviePersonDetailActivity.class);
        assertNotNull(page);
        return AppDriver.launch(MoviePersonDetailActivity.class, page);
    }

    @Test
    public void castMemberOpensActorPageWithFilmsVideosAndProfile() {
        MoviePersonDetailActivity person = openChenMo();
        for (String text : List.of("陈默", "Chen Mo", "中国 1985-11-02", "作品", "视频", "人物资料",
                // films by year, trailers of those films, the profile and actors seen with him
                "2020", "追风少年", "晨光之城 预告", "默哥", "180cm", "苏青")) {
            assertTrue(text, FilmJobs.shows(person, text));
        }
        // The profile sentence is only part of a longer text, so a substring match is used rather
        // than shows.
        assertTrue(FilmJobs.texts(person.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("擅长文艺片，代表作《老街往事》。")));
    }

    @Test
    public void filmOfTheActorOpensItsDetail() {
        MoviePersonDetailActivity person = openChenMo();
        assertTrue(FilmJobs.shows(person, "追风少年"));
        // the film's poster in the row of its year
        rowWith(person.getWindow().getDecorView(), "追风少年").findViewById(R.id.person_prodution_item_img).performClick();
        Intent detail = FilmJobs.started(person, NewMovieDetailActivity.class);
        assertNotNull(detail);
        // The poster of 追风少年 opens that film's detail, film 1004.
        assertEquals(1004, detail.getIntExtra("MOVIE_ID", 0));
    }

    @Test
    public void videoOfTheActorPlaysOnThePage() {
        MoviePersonDetailActivity person = openChenMo();
        assertTrue(FilmJobs.shows(person, "追风少年 预告"));
        rowWith(person.getWindow().getDecorView(), "追风少年 预告").findViewById(R.id.iv_thumb).performClick();
        // The trailer plays on the page itself: the test waits until the SinglePlayer has a data
        // source whose data mentions film 1004.
        assertTrue(AppDriver.idleUntil(() -> SinglePlayer.get().getMDataSource() != null
                && String.valueOf(SinglePlayer.get().getMDataSource().getData()).contains("1004"), 5000));
    }
}
