package com.belrafen.cinema.pad.activity.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: playing a series — the episode chosen, then the next one, then the next season. */
@RunWith(RobolectricTestRunner.class)
public class PlayEpisodeTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership("13800000001");
    }

    /** Alice has not watched 雾中侦探 yet: no play record of another test stays. */
    @Before
    public void noPlayRecord() {
        AppDriver.server().callAs("13800000001", "DELETE", "user/user_movie_play_record", null, "{\"movie_id\":\"1005\"}");
    }

    /** On the detail of 雾中侦探 the user taps an episode; the player opens as the app starts it. */
    private static PlayActivityNewPlayer playEpisode(String episode) {
        FilmJobs.logIn("13800000001");
        FilmJobs.network(true);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1005, 2);
        assertTrue(FilmJobs.shows(detail, episode));
        View item = FilmJobs.find(detail.getWindow().getDecorView(), v -> v instanceof TextView && episode.equals(((TextView) v).getText().toString()));
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        AppDriver.settle(2100); // a second tap on play within 2 s is ignored
        item.performClick();
        Intent intent = FilmJobs.started(detail, PlayActivityNewPlayer.class);
        assertNotNull(intent);
        return PlayJobs.openBehindCheck(intent);
    }

    @Test
    public void chosenEpisodePlaysAndTheNextFollows() {
        PlayActivityNewPlayer player = playEpisode("第2集 ：旧案");
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/300512-"), 10000));
        assertTrue(FilmJobs.shows(player, "雾中侦探第一季第2集"));
        // the stand-in player's sources last ten minutes
        assertTrue(PlayJobs.watchUntil(() -> PlayJobs.playing().contains("/media/video/300513-"), 602000));
        assertEquals(2, player.episodeIndex);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().historyOf("13800000001").contains(1005), 5000));
        // 第2集 was watched to the end: opened again from the detail, it starts at its beginning
        player.findViewById(R.id.status_cover_back).performClick();
        PlayActivityNewPlayer again = playEpisode("第2集 ：旧案");
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/300512-"), 10000));
        assertEquals(0, again.playPosition);
    }

    @Test
    public void nextEpisodeButtonSkipsAhead() {
        // on another device Alice stopped 第1集 at 6:05
        AppDriver.server().callAs("13800000001", "POST", "user/user_movie_play_record", null, "{\"movie_id\":\"1005\","
                + "\"movie_season_id\":20051,\"movie_season_series_id\":300511,\"movie_season_series_index\":1,\"play_length\":\"365000\"}");
        PlayActivityNewPlayer player = playEpisode("第1集 ：雾起");
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/300511-"), 10000));
        PlayJobs.watch(2000);
        // offline 下一集 stays on 第1集, and the next tap online plays 第2集
        ConnectivityManager manager = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        try {
            player.findViewById(R.id.status_cover_next).performClick();
            assertTrue(FilmJobs.toasted(player.getString(R.string.net_error_check_net)));
            assertEquals(0, player.episodeIndex);
        } finally {
            FilmJobs.network(true);
        }
        player.findViewById(R.id.status_cover_next).performClick();
        assertTrue(PlayJobs.watchUntil(() -> PlayJobs.playing().contains("/media/video/300512-"), 3000));
        // 第2集 starts at its own beginning, not where 第1集 stopped
        assertEquals(0, player.playPosition);
    }

    @Test
    public void episodeOpenedAgainFromTheDetailGoesOnWhereItStopped() {
        // on another device Alice stopped 第1集 at 4:13
        AppDriver.server().callAs("13800000001", "POST", "user/user_movie_play_record", null, "{\"movie_id\":\"1005\","
                + "\"movie_season_id\":20051,\"movie_season_series_id\":300511,\"movie_season_series_index\":1,\"play_length\":\"253500\"}");
        // here she watched 第2集 a while and went back: the history on the tablet keeps 第2集
        PlayActivityNewPlayer second = playEpisode("第2集 ：旧案");
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/300512-"), 10000));
        PlayJobs.watch(2000);
        second.findViewById(R.id.status_cover_back).performClick();
        assertTrue(second.isFinishing());
        PlayActivityNewPlayer first = playEpisode("第1集 ：雾起");
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/300511-"), 10000));
        assertEquals(253500, first.playPosition);
    }

    @Test
    public void lastEpisodeOfASeasonGoesOnWithTheNextSeason() {
        PlayActivityNewPlayer player = playEpisode("第3集 ：证人");
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/300513-"), 10000));
        assertTrue(PlayJobs.watchUntil(() -> PlayJobs.playing().contains("/media/video/300521-"), 602000));
        assertEquals(20052, player.seasonId);
    }
}
